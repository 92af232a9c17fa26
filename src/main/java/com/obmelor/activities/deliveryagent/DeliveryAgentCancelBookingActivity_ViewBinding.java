/*
 * Connects DeliveryAgentCancelBookingActivity to its layout: the reason list and the submit button
 * are looked up and assigned, and taps on submit go to onViewClicked, with rapid repeats dropped.
 * unbind clears both fields, removes the listener and throws if called a second time.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class DeliveryAgentCancelBookingActivity_ViewBinding implements Unbinder {
    public DeliveryAgentCancelBookingActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's btnSubmit field has been
     * nulled.
     */
    public View btnSubmitView;

    public DeliveryAgentCancelBookingActivity_ViewBinding(final DeliveryAgentCancelBookingActivity target, View source) {
        this.target = target;

        target.rvCancelBooking = Utils.findRequiredViewAsType(source, R.id.rv_cancel_booking, "field 'rvCancelBooking'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryAgentCancelBookingActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCancelBooking = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
