/*
 * ButterKnife binding for AddCreditActivity. The constructor looks up the amount field, continue
 * button, WebView and info layout in the given root view, stores them on the activity, and routes
 * continue-button clicks to onViewClicked. unbind reverses this once, clearing the fields and the
 * click listener.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class AddCreditActivity_ViewBinding implements Unbinder {
    public AddCreditActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    public View continueButtonView;

    public AddCreditActivity_ViewBinding(final AddCreditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout, naming the field in
        // the message.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueButtonView = view;
        // Debounced, so rapid repeat taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

        target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AddCreditActivity target = this.target;
        // A second unbind throws, since the first set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAmount = null;
        target.btnContinue = null;
        target.webView = null;
        target.clInfo = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
    }
}
