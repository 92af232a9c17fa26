/*
 * Shows a list of invoice estimation items, one row per item, with its label and its amount in the
 * tenant's default currency. onCreateViewHolder inflates item_bill_details, and the holder binds
 * its two text views through ButterKnife. onBindViewHolder then fills them from the list entry at
 * that position.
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

public class BillDetailsAdapter extends RecyclerView.Adapter<BillDetailsAdapter.FareTypeViewHolder> {

    /**
     * Must be an AbstractActivity: onBindViewHolder casts it to read the tenant currency, so any
     * other Context fails with ClassCastException when a row binds.
     */
    public final Context context;
    public final List<EstimationInvoiceDetailsItem> fares;

    public BillDetailsAdapter(Context context, List<EstimationInvoiceDetailsItem> fares) {
        this.context = context;
        this.fares = fares;
    }

    @Override
    public void onBindViewHolder(FareTypeViewHolder holder, final int position) {
        holder.txtFareType.setText(String.format("%s", fares.get(position).getItemLabel()));

        // The leading space in the format separates currency from amount; if the currency is "USD"
        // and formatTwoDecimals returns "12.50", the row reads "USD 12.50".
        String formattedFareValue = String.format(" %s", NumberUtils.formatTwoDecimals(fares.get(position).getAmount()));
        String fareOnly = String.format("%s%s", ((AbstractActivity) context).getTenantConfig().getDefaultCurrency(), formattedFareValue);
        holder.txtFareValue.setText(fareOnly);
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never asked to read
        // from it.
        return fares == null || fares.isEmpty() ? 0 : fares.size();
    }

    @Override
    public FareTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_bill_details, viewGroup, false);
        return new FareTypeViewHolder(itemView);
    }

    public class FareTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_fare_type) public TextView txtFareType;
        @BindView(R.id.txt_fare_value) public TextView txtFareValue;

        public FareTypeViewHolder(View itemView) {
            super(itemView);
            // Fills both text fields from the inflated row; onBindViewHolder relies on them being
            // set.
            ButterKnife.bind(this, itemView);
        }

    }

}
