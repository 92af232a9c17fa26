/*
 * ButterKnife binding for AllTransactionsActivity: looks up the RecyclerView and the no-record
 * text in the root view and assigns them to the activity, and unbind clears both fields. No click
 * listeners are attached.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class AllTransactionsActivity_ViewBinding implements Unbinder {
    public AllTransactionsActivity target;

    public AllTransactionsActivity_ViewBinding(AllTransactionsActivity target, View source) {
        this.target = target;

        target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rvTransactions'", RecyclerView.class);

        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txtNoRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        AllTransactionsActivity target = this.target;
        // Fails on a second call, since the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvTransactions = null;
        target.txtNoRecord = null;
    }
}
