/*
 * Connects the code-verification screen's layout views to the fields of a VerifyOtpActivity and
 * routes clicks on five of them to its handlers. The constructor resolves each id in the root
 * view, fills the activity's fields, and keeps its own references to the clickable views. unbind()
 * releases both the fields and the listeners, and may be called only once.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * ViewBinder for VerifyOtpActivity.
 */
public class VerifyOtpActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind(); a second unbind() sees null here and throws.
     */
    public VerifyOtpActivity target;

    /**
     * Kept separately so the listeners can still be removed after the activity's own fields are
     * cleared.
     */
    public View viewTxtResend;
    public View viewTxtCountryCode;
    public View viewTxtLogin;
    public View viewBtnSendOtp;
    public View viewBtnContinue;

    public VerifyOtpActivity_ViewBinding(final VerifyOtpActivity target, View source) {
        this.target = target;

        View view;
        // Views that need a click handler are resolved untyped and then cast, each with a
        // description naming both the field and the handler, so a layout mismatch reports exactly
        // which one failed.
        view = Utils.findRequiredView(source, R.id.txt_resend, "field 'txtResend' and method 'resendOtp'");
        target.txtResend = Utils.castView(view, R.id.txt_resend, "field 'txtResend'", TextView.class);
        viewTxtResend = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not start
        // two OTP requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.resendOtp();
            }
        });
        // Tapping the country code text opens the picker through getCountryCode.
        view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txtCountryCode' and method 'getCountryCode'");
        target.txtCountryCode = Utils.castView(view, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
        viewTxtCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getCountryCode();
            }
        });
        target.txtAlreadyAccount = Utils.findRequiredViewAsType(source, R.id.txt_already_account, "field 'txtAlreadyAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'goToLoginScreen'");
        target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
        viewTxtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToLoginScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOtp' and method 'sendOtp'");
        target.btnSendOtp = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOtp'", Button.class);
        viewBtnSendOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendOtp();
            }
        });
        // The two text inputs get no click handler here. Their text watchers and focus listener
        // are added by the activity itself.
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'verifyOtp'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        viewBtnContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.verifyOtp();
            }
        });
        target.clVerifyOtp = Utils.findRequiredViewAsType(source, R.id.cl_verify, "field 'clVerifyOtp'", ConstraintLayout.class);
        target.nsMain = Utils.findRequiredViewAsType(source, R.id.ns_main, "field 'nsMain'", NestedScrollView.class);
        target.txtCreateAccount = Utils.findRequiredViewAsType(source, R.id.txt_create_account, "field 'txtCreateAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is cleared before the fields are nulled
        // through it.
        VerifyOtpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // After these assignments the activity's view fields are null. The activity's sendOtp
            // callback checks etMobileNumber for null to detect that unbind has already run.
            target.txtResend = null;
            target.txtCountryCode = null;
            target.txtAlreadyAccount = null;
            target.txtLogin = null;
            target.btnSendOtp = null;
            target.etMobileNumber = null;
            target.etOtp = null;
            target.btnContinue = null;
            target.clVerifyOtp = null;
            target.nsMain = null;
            target.txtCreateAccount = null;

            // Each anonymous listener captures the activity, so it is removed before the view
            // reference is dropped.
            viewTxtResend.setOnClickListener(null);
            viewTxtResend = null;
            viewTxtCountryCode.setOnClickListener(null);
            viewTxtCountryCode = null;
            viewTxtLogin.setOnClickListener(null);
            viewTxtLogin = null;
            viewBtnSendOtp.setOnClickListener(null);
            viewBtnSendOtp = null;
            viewBtnContinue.setOnClickListener(null);
            viewBtnContinue = null;
        }
    }
}
