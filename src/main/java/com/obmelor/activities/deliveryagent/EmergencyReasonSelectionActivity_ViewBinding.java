package com.obmelor.activities.deliveryagent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import f.c.c_2;

/**
 * Binds the reason list of EmergencyReasonSelectionActivity.
 */
public class EmergencyReasonSelectionActivity_ViewBinding implements Unbinder {
    public EmergencyReasonSelectionActivity target;

    public EmergencyReasonSelectionActivity_ViewBinding(EmergencyReasonSelectionActivity target, View source) {
        this.target = target;

        target.rvEmergencyReason = c_2.b(source, R.id.rv_emergency_reason, "field 'rvEmergencyReason'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmergencyReasonSelectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvEmergencyReason = null;
    }
}
