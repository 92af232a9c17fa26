/*
 * Lists promo codes in a RecyclerView using one row layout. onCreateViewHolder inflates a row,
 * onBindViewHolder asks the holder to fill itself, and the holder reads its code and description
 * from the shared list by adapter position. Taps report that position to the listener, which can
 * resolve the chosen code from the same list.
 */
package com.obmelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.PromoCodeModel;

import java.util.List;

public class SelectPromocodeAdapter extends RecyclerView.Adapter<SelectPromocodeAdapter.PromocodeListViewHolder> {

    public final List<PromoCodeModel> promoCodes;
    public final PromocodeSelectListener listener;

    public SelectPromocodeAdapter(List<PromoCodeModel> promoCodes, PromocodeSelectListener listener) {
        this.promoCodes = promoCodes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        if(promoCodes != null)
            return promoCodes.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(PromocodeListViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public PromocodeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_promocode, parent, false);
        return new PromocodeListViewHolder(view);
    }

    public class PromocodeListViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_promocode) public TextView txtPromocodeCode;
        @BindView(R.id.txt_promocode_detail) public TextView txtPromocodeDetail;

        public PromocodeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if the
            // row is tapped while it has no adapter position.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(getAdapterPosition());
            });
        }

        public void bind()
        {
            String code = promoCodes.get(getAdapterPosition()).getPromoCode();
            String detail = promoCodes.get(getAdapterPosition()).getDescription();

            txtPromocodeCode.setText(code);
            txtPromocodeDetail.setText(detail);

        }
    }

    public interface PromocodeSelectListener
    {
        void onItemClick(int pos);
    }
}
