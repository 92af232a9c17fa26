/*
 * Looks up the emergency-reason RecyclerView in the given root, checks its type and stores it on
 * EmergencyReasonSelectionActivity; unbind nulls that field and throws if called again.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.Utils;

public class EmergencyReasonSelectionActivity_ViewBinding implements Unbinder {
    public EmergencyReasonSelectionActivity target;

    public EmergencyReasonSelectionActivity_ViewBinding(EmergencyReasonSelectionActivity target, View source) {
        this.target = target;

        target.rvEmergencyReason = Utils.findRequiredViewAsType(source, R.id.rv_emergency_reason, "field 'rvEmergencyReason'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the field so that a second call is caught by the null
        // check.
        EmergencyReasonSelectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvEmergencyReason = null;
    }
}
