/*
 * Binds SendReceiveActivity's back image button from the source view, and clears it on unbind,
 * which throws if called a second time.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SendReceiveActivity_ViewBinding implements Unbinder {
    public SendReceiveActivity target;

    public SendReceiveActivity_ViewBinding(SendReceiveActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'btnBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SendReceiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
    }
}
