/*
 * Assigns the three text views of a wallet transaction holder from its item view and sets them
 * back to null on unbind.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class WalletTransactionsAdapter$CustomerWalletViewHolder_ViewBinding implements Unbinder {
    public WalletTransactionsAdapter.CustomerWalletViewHolder target;

    public WalletTransactionsAdapter$CustomerWalletViewHolder_ViewBinding(WalletTransactionsAdapter.CustomerWalletViewHolder customerWalletViewHolder, View view) {
        this.target = customerWalletViewHolder;
        // findRequiredViewAsType throws when an id is missing or its view has another type, so the
        // transaction row layout needs all three ids as TextViews.
        customerWalletViewHolder.txtTransAmount = Utils.findRequiredViewAsType(view, R.id.txt_trans_amount, "field 'txtTransAmount'", TextView.class);
        customerWalletViewHolder.txtTransId = Utils.findRequiredViewAsType(view, R.id.txt_trans_id, "field 'txtTransId'", TextView.class);
        customerWalletViewHolder.txtTransDate = Utils.findRequiredViewAsType(view, R.id.txt_trans_date, "field 'txtTransDate'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletTransactionsAdapter.CustomerWalletViewHolder customerWalletViewHolder = this.target;
        if (customerWalletViewHolder != null) {
            // target is cleared first, so a second unbind reaches the IllegalStateException.
            this.target = null;
            customerWalletViewHolder.txtTransAmount = null;
            customerWalletViewHolder.txtTransId = null;
            customerWalletViewHolder.txtTransDate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
