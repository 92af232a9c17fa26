/*
 * Finds the three views of MyTransactionFragment in its inflated layout, stores them in the
 * fragment's fields and clears them again on unbind. After unbind the fragment's rvTransactions is
 * null, which is what its request callback checks to avoid updating a page that is gone.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * Binds the range text, the transactions list and the empty text of MyTransactionFragment; there
 * are no click handlers, so unbind just nulls fields.
 */
public class MyTransactionFragment_ViewBinding implements Unbinder {
    public MyTransactionFragment target;

    public MyTransactionFragment_ViewBinding(MyTransactionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at bind time.
        target.txtDateRange = Utils.findRequiredViewAsType(source, R.id.txt_date_range, "field 'txtDateRange'", TextView.class);
        target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rvTransactions'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTransactionFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDateRange = null;
        target.rvTransactions = null;
        target.txtNoData = null;
    }
}
