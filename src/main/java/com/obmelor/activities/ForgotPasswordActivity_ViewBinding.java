/*
 * Connects ForgotPasswordActivity's annotated fields and click handler to the views under a given
 * root. The constructor finds each view by id and stores it in the target's field. It also gives
 * the country code and continue views debounced click listeners that both call onViewClicked.
 * unbind undoes this once: it nulls the fields, removes both listeners and throws if called again.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    public ForgotPasswordActivity target;

    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    public View countryCodeView;
    public View continueView;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.imgAppLogo = Utils.findRequiredViewAsType(source, R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.imgNotificationBell = Utils.findRequiredViewAsType(source, R.id.img_notification_bell, "field 'imgNotificationBell'", ImageView.class);
        target.txtNewPasswordGet = Utils.findRequiredViewAsType(source, R.id.txt_new_password_get, "field 'txtNewPasswordGet'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast on its own and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txtCountryCode' and method 'onViewClicked'");
        target.txtCountryCode = Utils.castView(view, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
        countryCodeView = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.ivMiddle = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivMiddle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAppLogo = null;
        target.txtHeader = null;
        target.imgNotificationBell = null;
        target.txtNewPasswordGet = null;
        target.txtCountryCode = null;
        target.etMobileNumber = null;
        target.ivMiddle = null;
        target.btnContinue = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
