/*
 * Finds the one RecyclerView that DeliveryAgentInvoiceCancelActivity needs, stores it on the
 * activity, and clears it again on unbind, which throws if called a second time.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.Utils;

public class DeliveryAgentInvoiceCancelActivity_ViewBinding implements Unbinder {
    public DeliveryAgentInvoiceCancelActivity target;

    public DeliveryAgentInvoiceCancelActivity_ViewBinding(DeliveryAgentInvoiceCancelActivity target, View source) {
        this.target = target;

        target.rvBillDetails = Utils.findRequiredViewAsType(source, R.id.rv_bill_details, "field 'rvBillDetails'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying and then clearing this.target before nulling the field is what makes a repeat
        // call fail with IllegalStateException.
        DeliveryAgentInvoiceCancelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvBillDetails = null;
    }
}
