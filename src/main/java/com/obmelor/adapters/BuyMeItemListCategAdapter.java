/*
 * Shows booking items grouped into orders. Each row has a header with the order name and total,
 * plus a nested list of that order's items driven by a BuyMeItemListAdapter with no cancel
 * listener. Every bind starts the nested list collapsed. Tapping the header either expands it with
 * a fade-in or starts a fade-out handled by CollapseAnimationListener. The nested lists of all
 * rows take child holders from one shared view pool.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.BookingBuyMeItemsViewModel;

import app.buyme.adapter.CollapseAnimationListener;

import java.text.DecimalFormat;
import java.util.List;

public class BuyMeItemListCategAdapter extends RecyclerView.Adapter<BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder> {
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    /**
     * Shared by every nested list, so item rows scrolled out of one order can be reused in
     * another; all of them use BuyMeItemListAdapter's single row type.
     */
    public RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public Context context;
    public List<BookingBuyMeItemsViewModel> items;
    public boolean editable;
    public String status;

    public BuyMeItemListCategAdapter(Context context, List<BookingBuyMeItemsViewModel> items, boolean editable, String status) {
        this.editable = editable;
        this.status = status;
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BuyMeItemListCategViewHolder holder, int position) {
        final BookingBuyMeItemsViewModel obj = items.get(position);
        holder.txtOrderName.setText(obj.getOrderName());
        // Totals of zero or below show price_not_specified; a total of 1500 shows the currency
        // string, then "1,500.00".
        if (obj.getTotalAmount() > 0)
            holder.txtTotalAmount.setText(String.format("%s %s",context.getResources().getString(R.string.currency), priceFormat.format(obj.getTotalAmount())));
        else
            holder.txtTotalAmount.setText(context.getResources().getText(R.string.price_not_specified));

        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.rv_child.getContext(), RecyclerView.VERTICAL, false);
        // Lets the nested list prepare all its items when prefetched inside the parent, e.g. 3 for
        // an order of 3 items.
        layoutManager.setInitialPrefetchItemCount(obj.getBookingItems().size());

        // A new child adapter is made on every bind, with the same editable and status values and
        // a null cancel listener.
        BuyMeItemListAdapter buyMeItemListAdapter = new BuyMeItemListAdapter(context, obj.getBookingItems(), editable, status, null);

        holder.rv_child.setLayoutManager(layoutManager);
        holder.rv_child.setAdapter(buyMeItemListAdapter);
        holder.rv_child.setRecycledViewPool(recycledViewPool);

        // Reset on each bind so a recycled holder from an expanded row does not appear open; the
        // arrow is reset to match.
        holder.rv_child.setVisibility(View.GONE);

        holder.expandableArrow.setImageResource(R.drawable.down_arrow);

        holder.clParent.setOnClickListener(view -> {

            if (holder.rv_child.getVisibility() == View.VISIBLE) {
                holder.expandableArrow.setImageResource(R.drawable.down_arrow);
                int finalX = 0;

                // finalX is 0, so only alpha changes; the collapse listener receives this adapter,
                // the holder and the tapped view.
                holder.rv_child.animate().translationY(finalX)
                        .alpha(0.0f).setListener(new CollapseAnimationListener(this, holder, view));
            } else {
                holder.expandableArrow.setImageResource(R.drawable.up_arrow);
                // Made visible at alpha 0 before animating, so it fades in instead of flashing.
                // setListener(null) drops the collapse listener, which the view's animator would
                // otherwise reuse for this animation too.
                holder.rv_child.setVisibility(View.VISIBLE);
                holder.rv_child.setAlpha(0.0f);
                holder.rv_child.animate().translationY(0)
                        .alpha(1.0f).setListener(null);
            }
        });
    }

    @Override
    public BuyMeItemListCategViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.buy_me_item_list_categorized, viewGroup, false);
        return new BuyMeItemListCategViewHolder(itemView);
    }


    public class BuyMeItemListCategViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgArrow) public ImageView expandableArrow;
        @BindView(R.id.txt_category_name) public TextView txtOrderName;
        @BindView(R.id.txtTotalAmount) public TextView txtTotalAmount;
        @BindView(R.id.rv_buy_me_RecyclerView_Child) public RecyclerView rv_child;
        @BindView(R.id.clParent) public ConstraintLayout clParent;


        public BuyMeItemListCategViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
