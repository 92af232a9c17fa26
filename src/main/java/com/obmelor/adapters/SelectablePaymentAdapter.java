/*
 * Shows a list of payment types in a RecyclerView, marks one as selected and reports that choice
 * to the hosting activity as JSON plus its position. Each bind reads the night-mode flag, fills
 * the row's name and wallet balance, applies selected or unselected colours and the tick, and sets
 * a click listener. A click stores the new position and model, dispatches them and redraws every
 * row. The shared selectedPosition and selectedPaymentType fields carry the choice between binds,
 * and flowType decides which activity receives it.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.customer.BookingShipmenDetailsActivity;
import com.obmelor.activities.customer.BuyMeDetailsActivity;
import com.obmelor.models.PaymentTypeModel;
import com.google.gson.Gson;

import java.util.List;

public class SelectablePaymentAdapter  extends RecyclerView.Adapter<SelectablePaymentAdapter.PaymentModeViewHolder> implements View.OnClickListener {

    public final List<PaymentTypeModel> payments;
    public final Context context;
    public int selectedPosition;
    public int flowType;
    public String walletBalance;
    public PaymentTypeModel selectedPaymentType;
    public View inflatedView;
    public boolean isDarkMode;

    /**
     * position seeds selectedPosition; a negative value means no row starts selected and nothing
     * is dispatched until a click.
     */
    public SelectablePaymentAdapter(Context context, List<PaymentTypeModel> payments, int position, int flowType, String walletBalance) {
        this.context = context;
        this.payments = payments;
        this.selectedPosition = position;
        this.flowType = flowType;
        this.walletBalance = walletBalance;
    }

    @Override
    public PaymentModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_payment_mode, null);

        return new PaymentModeViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final PaymentModeViewHolder holder, int position) {

        // Only the night bits of uiMode are compared; when they are neither NO nor YES, isDarkMode
        // keeps its previous value, which starts as false.
        switch (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                isDarkMode = false;
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                isDarkMode = true;
                break;
        }

        holder.bindPaymentMode();

        // With a single payment type, the colours and tick stay as the layout defines them, so no
        // highlight is applied.
        if (getItemCount() > 1) {
            if (selectedPosition == holder.getAdapterPosition()) {

                holder.txtWalletBalance.setTextColor(isDarkMode ? context.getResources().getColor(R.color.accent_color_dark_mode) : context.getResources().getColor(R.color.accent_color));
                holder.txtPaymentMode.setTextColor(isDarkMode ? context.getResources().getColor(R.color.accent_color_dark_mode) : context.getResources().getColor(R.color.accent_color));
                holder.imageTick.setVisibility(View.VISIBLE);
            } else {

                holder.txtWalletBalance.setTextColor(isDarkMode ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.text_grey_color));
                holder.txtPaymentMode.setTextColor(isDarkMode ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.text_grey_color));
                holder.imageTick.setVisibility(View.GONE);
            }
        }

        // notifyDataSetChanged rebinds every row, which moves the tick and accent colour from the
        // old row to the clicked one.
        holder.clPaymentWrapper.setOnClickListener(view1 -> {
            selectedPosition = holder.getAdapterPosition();
            selectedPaymentType = payments.get(selectedPosition);
            dispatchSelection();
            notifyDataSetChanged();
        });

        // Runs on every bind, so the host activity receives the current selection again each time
        // any row is bound or redrawn.
        dispatchSelection();
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    // Passes the selected payment type to the hosting activity of the current flow
    public final void dispatchSelection() {
        // selectedPaymentType is taken from the list only while it is null, so later binds resend
        // the same model until a click replaces it. The context must be the activity matching
        // flowType: flowType 20 with selectedPosition 1 sends the JSON of payments.get(1) and 1 to
        // BuyMeDetailsActivity, and any flowType other than 10 or 20 sends nothing.
        if (selectedPosition >= 0) {
            if (selectedPaymentType == null)
                selectedPaymentType = payments.get(selectedPosition);
            switch (flowType) {
                case 10:
                    ((BookingShipmenDetailsActivity) context).onPaymentMethodSelected(new Gson().toJson(selectedPaymentType), selectedPosition);
                    break;
                case 20:
                    ((BuyMeDetailsActivity) context).onPaymentTypeSelected(new Gson().toJson(selectedPaymentType), selectedPosition);
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Non-static so that bindPaymentMode can read the adapter's payments, context and
     * walletBalance.
     */
    public class PaymentModeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_payment_wrapper)
        public ConstraintLayout clPaymentWrapper;
        @BindView(R.id.txt_mode)
        public TextView txtPaymentMode;
        @BindView(R.id.img_tick)
        public ImageView imageTick;
        @BindView(R.id.txt_desc)
        public TextView txtPaymentDesc;
        @BindView(R.id.txt_wallet_balance)
        public TextView txtWalletBalance;

        public PaymentModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPaymentMode() {
            txtPaymentMode.setText(payments.get(getAdapterPosition()).getPaymentType());

            // The wallet row is recognised by comparing its displayed name with the wallet string,
            // ignoring case, and its balance appears only when one was supplied.
            if (txtPaymentMode.getText().toString().equalsIgnoreCase(context.getString(R.string.wallet)) && walletBalance != null) {
                txtWalletBalance.setVisibility(View.VISIBLE);
                txtWalletBalance.setText(walletBalance);
            } else
                txtWalletBalance.setVisibility(View.GONE);
        }
    }
}
