/*
 * Lists a delivery agent's transaction summaries, one row each for date, trip count, earnings and
 * average rating. The adapter keeps the list it is given. Each row's holder reads its entry by
 * position when bound, so any change to that list shows after the caller notifies the adapter.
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
import com.obmelor.models.deliveryagent.MyTransactionResponseModel;

import app.common.DateUtils;
import app.common.NumberUtils;

import java.util.List;

public class MyTransactionAdapter extends RecyclerView.Adapter<MyTransactionAdapter.TransactionViewHolder> {

    public Context context;
    /**
     * Stored by reference as passed in; null is allowed and counts as no rows.
     */
    public List<MyTransactionResponseModel> transactions;

    public MyTransactionAdapter(Context context, List<MyTransactionResponseModel> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so bind is never called without an entry.
        return (transactions != null && !transactions.isEmpty()) ? transactions.size() : 0;
    }

    @Override
    public void onBindViewHolder(final TransactionViewHolder holder, int position) {
        // The holder reads its own entry from transactions, so only the position is passed.
        holder.bind(position);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, attaching the row to
        // parent only for layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transactions, parent, false);
        return new TransactionViewHolder(view);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_date)
        public TextView txtDate;
        @BindView(R.id.txt_trips)
        public TextView txtTrips;
        @BindView(R.id.txt_earning)
        public TextView txtEarning;
        @BindView(R.id.txt_star)
        public TextView txtStar;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The fields are boxed before formatting, so NumberUtils.integerToString or doubleToString
         * takes them. The date is formatted with an empty pattern.
         */
        public void bind(int position) {
            MyTransactionResponseModel myTransactionResponseModel = transactions.get(position);
            txtDate.setText(DateUtils.formatDateEnglish(myTransactionResponseModel.getDate(), ""));
            txtTrips.setText(NumberUtils.integerToString(Integer.valueOf(myTransactionResponseModel.getTotalBooking())));
            txtEarning.setText(NumberUtils.doubleToString(Double.valueOf(myTransactionResponseModel.getTotalAmount())));
            txtStar.setText(NumberUtils.doubleToString(Double.valueOf(myTransactionResponseModel.getDeliveryAgentAverageRating())));
        }
    }
}
