/*
 * Connects BuyMeDeliveryInfo's bound fields and click handlers to views found in the given source
 * view, and detaches them again in unbind. The constructor looks up each required view by id and
 * assigns six fields. Taps on the country code and continue views go to onViewClicked, and taps on
 * the OTP row go to showVerifyOTPSheet, each through a debounced listener. The three clickable
 * views are kept so unbind can remove their listeners. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyMeDeliveryInfo_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public BuyMeDeliveryInfo target;

    public View viewContinue;
    public View viewCountryCodeReceiver;
    public View viewVerifyOtp;

    public BuyMeDeliveryInfo_ViewBinding(final BuyMeDeliveryInfo target, View source) {
        this.target = target;

        View view;
        target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
        target.etContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no_deliver_to, "field 'etContactNo'", EditText.class);
        // This view is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.txt_country_code_receiver, "field 'txtCountryCodeReceiver' and method 'onViewClicked'");
        target.txtCountryCodeReceiver = Utils.castView(view, R.id.txt_country_code_receiver, "field 'txtCountryCodeReceiver'", TextView.class);
        viewCountryCodeReceiver = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession across the
        // bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvLastThree = Utils.findRequiredViewAsType(source, R.id.rv_last_three, "field 'rvLastThree'", RecyclerView.class);
        target.tilPersonName = Utils.findRequiredViewAsType(source, R.id.til_person_name, "field 'tilPersonName'", TextInputLayout.class);
        target.txtVerifyOTPValue = Utils.findRequiredViewAsType(source, R.id.val_verify_otp, "field 'txtVerifyOTPValue'", TextView.class);


        // Continue shares onViewClicked with the country code view; that method tells them apart
        // by id.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
        viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_verify_otp, "method 'showVerifyOTPSheet'");
        viewVerifyOtp =  view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showVerifyOTPSheet();
            }
        });
    }

    @Override
    public void unbind() {
        BuyMeDeliveryInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPersonName = null;
        target.etContactNo = null;
        target.txtCountryCodeReceiver = null;
        target.rvLastThree = null;
        target.tilPersonName = null;
        target.txtVerifyOTPValue = null;

        // Removing the listeners means the views no longer call back into the cleared target.
        viewCountryCodeReceiver.setOnClickListener(null);
        viewCountryCodeReceiver = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewVerifyOtp.setOnClickListener(null);
        viewVerifyOtp = null;

    }
}
