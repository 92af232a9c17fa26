/*
 * Binds WeeklyTransactionFragment's single RecyclerView field from a view and clears it again on
 * unbind.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class WeeklyTransactionFragment_ViewBinding implements Unbinder {
    public WeeklyTransactionFragment target;

    /**
     * The view with id rv_transactions must exist and be a RecyclerView, otherwise the lookup
     * fails.
     */
    @UiThread
    public WeeklyTransactionFragment_ViewBinding(WeeklyTransactionFragment target, View source) {
        this.target = target;

        target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field \'rvTransactions\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeeklyTransactionFragment target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTransactions = null;
    }
}
