/*
 * The constructor looks up each required view under the given root, writes it into LoginActivity's
 * public fields, and keeps separate references to the six clickable views. Those references let
 * unbind detach their listeners later. unbind works once: it nulls target first, so a second call
 * finds it cleared and throws, and it then clears every field it set on the activity.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds LoginActivity's views and routes the six clickable views to onViewClicked. A missing id
 * or a wrong view type throws while binding.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  public LoginActivity target;

  /**
   * Held only so unbind can remove the click listener; the Google and Facebook buttons have no
   * matching activity field, so this is their only reference.
   */
  public View viewCountryCode;

  public View viewLogin;

  public View viewForgotPassword;

  public View viewRegister;

  public View viewGoogleSignIn;

  public View viewFacebookSignIn;

  /**
   * Each clickable view is looked up once and used twice, cast into the activity field and given a
   * listener, so the field and the listener always refer to the same view.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_country_code, "field 'txtCountryCode' and method 'onViewClicked'");
    target.txtCountryCode = Utils.castView(view, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked, for
    // example a double tap on login starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'onViewClicked'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDontHaveAccount = Utils.findRequiredViewAsType(source, R.id.txt_dont_have_account, "field 'txtDontHaveAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onViewClicked'");
    target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two buttons are looked up only to attach listeners; no field on the activity holds
    // them.
    view = Utils.findRequiredView(source, R.id.btn_google_sign_in, "method 'onViewClicked'");
    viewGoogleSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook_sign_in, "method 'onViewClicked'");
    viewFacebookSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind, such as from a second onDestroy path, fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCountryCode = null;
    target.etMobileNumber = null;
    target.btnLogin = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.txtForgotPassword = null;
    target.txtDontHaveAccount = null;
    target.txtRegister = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGoogleSignIn.setOnClickListener(null);
    viewGoogleSignIn = null;
    viewFacebookSignIn.setOnClickListener(null);
    viewFacebookSignIn = null;
  }
}
