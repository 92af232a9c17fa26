/*
 * Lists invoice detail items as label and amount rows, using one of two row layouts for the whole
 * list. getItemViewType returns the stored viewType for every position, and onCreateViewHolder
 * writes the type it receives back into that field. onBindViewHolder then reads the field to
 * choose which holder to cast to. Both kinds of row show the item label and the amount formatted
 * to two decimals, prefixed by the tenant's default currency.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.NumberUtils;

import java.util.List;

public class FareTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an AbstractActivity, because binding casts it to reach the tenant configuration. Any
     * other Context makes binding throw ClassCastException.
     */
    final         Context                           context;
    private final List<EstimationInvoiceDetailsItem> items;
    /**
     * A single type for every row, set by the constructor and overwritten each time a holder is
     * created.
     */
    private       int viewType;

    public FareTypeAdapter(Context context, List<EstimationInvoiceDetailsItem> items,
            int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;

        // 220 selects the fare row layout, any other type the bill details row
        if (viewType == 220) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_fare, parent, false);
            return new FareTypeOneViewHolder(itemView);

        } else {
            View itemView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.item_bill_details, parent, false);

            return new FareTypeTwoViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This branch matches the one taken at creation only because every position reports the
        // same type. Otherwise the cast below could fail.
        if (viewType == 220) {
            FareTypeOneViewHolder vh = (FareTypeOneViewHolder) holder;
            vh.txtFareTypeOne.setText(items.get(position).getItemLabel());

            // The two format calls join the currency, one space and the price. For example,
            // currency "USD" and price "12.50" give "USD 12.50".
            String price = NumberUtils.formatTwoDecimals(items.get(position).getAmount());

            vh.txtFareValueOne.setText(
                    String.format("%s%s", ((AbstractActivity) context).getTenantConfig().getDefaultCurrency(),
                            String.format(" %s", price))
            );
        } else {
            FareTypeTwoViewHolder vh = (FareTypeTwoViewHolder) holder;
            vh.txtFareTypeTwo.setText(items.get(position).getItemLabel());

            String price = NumberUtils.formatTwoDecimals(items.get(position).getAmount());

            vh.txtFareValueTwo.setText(
                    String.format("%s%s", ((AbstractActivity) context).getTenantConfig().getDefaultCurrency(),
                            String.format(" %s", price))
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores the position, so one list never mixes the two layouts.
        return viewType;
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (items != null && !items.isEmpty()) {
            return items.size();
        }

        return 0;
    }

    /**
     * Both holder classes bind the same two ids, which each layout provides.
     */
    public class FareTypeTwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fare_type)
        public TextView txtFareTypeTwo;
        @BindView(R.id.txt_fare_value)
        public TextView txtFareValueTwo;

        public FareTypeTwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FareTypeOneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fare_type)
        public TextView txtFareTypeOne;
        @BindView(R.id.txt_fare_value)
        public TextView txtFareValueOne;

        public FareTypeOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
