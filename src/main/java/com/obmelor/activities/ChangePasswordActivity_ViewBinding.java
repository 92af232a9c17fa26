/*
 * Wires the change-password screen's old and new password fields and its save button into the
 * activity, and sends each save tap to onChangePasswordClicked. The constructor fills the
 * activity's fields, and unbind clears them along with the button's listener; unbind may run only
 * once.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * Binds the two password fields and the save button of ChangePasswordActivity, and releases them
 * again in unbind.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    public ChangePasswordActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View changePasswordView;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        // The lookup fails with the quoted description when the layout has no such button.
        View view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onChangePasswordClicked'");
        target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", Button.class);
        changePasswordView = view;
        // The debounced listener drops a tap that arrives before the previous debounced tap has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChangePasswordClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call to unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.btnChangePassword = null;

        // The listener holds the activity, so it is removed before the view reference is dropped.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
