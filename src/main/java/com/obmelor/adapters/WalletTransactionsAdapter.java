/*
 * Lists wallet transactions and can show a loading row at the end. showProgressItem appends a
 * blank model and marks the last position as view type 1, which inflates item_progress.
 * hideProgressItem clears the mark and removes the last entry. Normal rows show the service type
 * with a capital first letter, a signed amount with two decimals plus the tenant's default
 * currency, and a time. The activity must be an AbstractActivity, because bindTransaction casts it
 * to read the currency.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WalletTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setTransactions stores the caller's list itself, so the progress add and remove calls change
     * that list, and it must allow add and remove.
     */
    private List<UserTransactionsListModel> transactions = new ArrayList<>();
    private boolean hasProgressItem;
    private DecimalFormat amountFormat;
    private final Activity activity;
    private boolean darkMode;

    public WalletTransactionsAdapter(Activity activity) {
        // For example, 1234.5 formats as "1,234.50", using the default locale's symbols.
        amountFormat = new DecimalFormat("#,##0.00");
        this.activity=activity;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Only the last position is type 1, and only while the flag is set; with 5 entries and a
        // progress row, position 4 is the progress row.
        if(position == transactions.size() - 1 && hasProgressItem) {
            type = 1;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The night-mode bits are read on every bind; an undefined mode keeps the previous value,
        // which starts as false.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                this.darkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                this.darkMode = true;
                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        // Progress rows have nothing to bind, and the bounds check skips positions outside the
        // list.
        if(getItemViewType(position) == 0){
            if(transactions != null){
                if(position >= 0 && position < transactions.size()){
                    if(holder instanceof CustomerWalletViewHolder){
                        (( CustomerWalletViewHolder)holder).bindTransaction();
                    }

                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // View type 0 gives a transaction row and 1 a progress row, matching getItemViewType.
        switch (viewType) {
            case 0:
                View transactionViewHolder = inflater.inflate(R.layout.item_wallet_transaction_history,parent,false);
                holder = new CustomerWalletViewHolder(transactionViewHolder);
                break;

            case 1:
                View progressViewHolder = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new ProgressViewHolder(progressViewHolder);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * hasProgressItem is not changed here, so while it is set, the last entry of the new list is
     * treated as the progress row.
     */
    public void setTransactions(List<UserTransactionsListModel> transactions) {
        this.transactions = transactions;
        this.notifyDataSetChanged();
    }

    /**
     * The blank model is what occupies the progress slot; notifyItemInserted reports its index,
     * the new last one.
     */
    public void showProgressItem() {
        hasProgressItem = true;
        addTransaction(new UserTransactionsListModel());
    }

    /**
     * Removes the last entry whatever it holds, provided the list is not empty; with 6 entries,
     * index 5 is removed.
     */
    public void hideProgressItem() {
        hasProgressItem = false;
        int lastItemPos = transactions.size() - 1;
        if(lastItemPos >= 0 && getTransaction(lastItemPos) != null) {
            transactions.remove(lastItemPos);
            notifyItemRemoved(lastItemPos);
        }
    }

    private void addTransaction(UserTransactionsListModel model) {
        transactions.add(model);
        notifyItemInserted(transactions.size() - 1);
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    private UserTransactionsListModel getTransaction(int pos) {
        return transactions.get(pos);
    }

    public class CustomerWalletViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_trans_amount)
        TextView txtTransAmount;
        @BindView(R.id.txt_trans_id)
        TextView txtTransId;
        @BindView(R.id.txt_trans_date)
        TextView txtTransDate;
        /**
         * Created only by onCreateViewHolder for view type 0.
         */
        private CustomerWalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTransaction() {
            String type = transactions.get(getAdapterPosition()).getTranServiceType();
            // Produces " 1,234.50 <currency>" with a leading space; the sign is added before it
            // further down.
            String amount = String.format("%s %s",String.format(" %s",amountFormat.format(transactions.get(getAdapterPosition()).getAmount())),((AbstractActivity) activity).getTenantConfig().getDefaultCurrency());
            String time = DateUtils.formatDateEnglish(transactions.get(getAdapterPosition()).getCreatedAt(),"hh:mm aa");
            String tranType = transactions.get(getAdapterPosition()).getType();

            if (!TextUtils.isEmpty(type)) {
                // Upper-cases only the first character, so "topup" becomes "Topup".
                txtTransId.setText(String.format("%s%s", type.substring(0, 1).toUpperCase(), type.substring(1)));
            }
            if (!TextUtils.isEmpty(amount)){
                // Any type other than "credit", in any letter case, is shown with a minus sign and
                // the emergency colour.
                if (tranType.equalsIgnoreCase("credit")){
                    // darkMode was set at the start of onBindViewHolder, just before this method
                    // ran.
                    txtTransAmount.setTextColor(darkMode? activity.getResources().getColor(R.color.accent_color_dark_mode) : activity.getResources().getColor(R.color.accent_color));
                    txtTransAmount.setText(String.format("%s%s","+",amount));
                }else {
                    txtTransAmount.setTextColor(activity.getResources().getColor(R.color.emergency_color));
                    txtTransAmount.setText(String.format("%s%s","-",amount));

                }
            }
            if (!TextUtils.isEmpty(time)){
                txtTransDate.setText(time);
            }
        }
    }

    /**
     * Holds only the inflated item_progress view and binds no data.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

    }
}
