/*
 * Lists BuyMeItem entries, each row showing a name, a price text and a cancel icon.
 * onBindViewHolder hands off to the holder's bindItem, which reads the item at getAdapterPosition.
 * It picks the texts from the item's flags and the adapter-wide editable and status values. The
 * cancel icon reports the item's id and the current count through OnCancelListener, then refreshes
 * every row.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.BuyMeItem;
import com.obmelor.utils.ui.AbstractActivity;

import java.text.DecimalFormat;
import java.util.List;

public class BuyMeItemListAdapter extends RecyclerView.Adapter<BuyMeItemListAdapter.BuyMeItemListViewHolder> {

    public Context context;
    public List<BuyMeItem> items;
    public boolean editable;
    /**
     * Compared with "Pending" and "Accepted" on every bind, so it must not be null.
     */
    public String status;
    public OnCancelListener listener;
    /**
     * Groups thousands and keeps two decimals using the default locale's symbols; with an English
     * locale 1234.5 becomes "1,234.50".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");

    public BuyMeItemListAdapter(Context context, List<BuyMeItem> items, boolean editable, String status, OnCancelListener cancelListener) {
        this.editable = editable;
        this.status = status;
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        this.listener = cancelListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BuyMeItemListViewHolder holder, int position) {
        holder.bindItem();
    }

    @Override
    public BuyMeItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.buy_me_item_list, viewGroup, false);
        return new BuyMeItemListViewHolder(itemView);
    }

    public interface OnCancelListener {
        void onCancel(String bookingItemId, int currentSize);
    }

    public class BuyMeItemListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name) public TextView itemName;
        @BindView(R.id.price) public TextView itemPrice;
        @BindView(R.id.btn_cancel) public ImageView btnCancel;

        public BuyMeItemListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem() {
            Log.d("ActivityName:::", context.getClass().getSimpleName());

            // Alternative items are named by their substitute. In the editable pending case, the
            // original name follows in brackets with the not_available text, giving "AltName\n
            // [Name <not_available>]".
            if (items.get(getAdapterPosition()).isAlternative()) {
                //Normal alternative flow
                if (editable && status.equals("Pending")) {
                    // Visibility depends only on adapter-wide values and the context's class name,
                    // so all rows of one adapter agree; this method only ever shows the icon, so
                    // its hidden state comes from the layout.
                    if (context.getClass().getSimpleName().equalsIgnoreCase("BuyMeDetailsActivity"))
                        btnCancel.setVisibility(View.VISIBLE);
                    String text = items.get(getAdapterPosition()).getAlternativeName()
                            + "\n [" + items.get(getAdapterPosition()).getName() + " " + context.getResources().getString(R.string.not_available) + "]";
                    itemName.setText(text);

                } else {
                    itemName.setText(items.get(getAdapterPosition()).getAlternativeName());
                }

            } else {
                if (editable && status.equals("Pending")) {
                    if (context.getClass().getSimpleName().equalsIgnoreCase("BuyMeDetailsActivity"))
                        btnCancel.setVisibility(View.VISIBLE);
                }
                itemName.setText(items.get(getAdapterPosition()).getName());
            }

            // Price text is chosen in this order. A positive price when editable shows the
            // currency string and the formatted price. Otherwise, an unavailable item shows
            // not_available when editable and not accepted. Otherwise, an accepted status shows
            // the tenant currency with 0.00. Anything else shows price_not_specified. Example:
            // price 0, unavailable, editable and status Pending gives not_available.
            if (items.get(getAdapterPosition()).getPrice() > 0 && editable) {
                itemPrice.setText(String.format("%s %s", context.getResources().getString(R.string.currency), priceFormat.format(items.get(getAdapterPosition()).getPrice())));
            } else if (!items.get(getAdapterPosition()).isAvailable() && editable && !status.equals("Accepted")) {
                itemPrice.setText(context.getResources().getString(R.string.not_available));
            } else if (status.equals("Accepted")) {
                // Only this branch needs the context to be an AbstractActivity, for the tenant
                // currency; the others use the currency string resource.
                itemPrice.setText(((AbstractActivity) context).getTenantConfig().getDefaultCurrency() + " " + priceFormat.format(0));
            } else {
                itemPrice.setText(context.getResources().getText(R.string.price_not_specified));
            }

            // Raises the icon above its sibling views in the row.
            btnCancel.bringToFront();

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder has no position while detached or during a pending layout, and
                    // the click is then ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    String bookingItemId = items.get(getAdapterPosition()).getId();
                    // The adapter's list is not changed here; the refresh that follows shows
                    // whatever the list holds after onCancel returns.
                    listener.onCancel(bookingItemId, getItemCount());
                    notifyDataSetChanged();
                }
            });
        }
    }


}
