/*
 * Connects the sign-up screen's layout to SignUpActivity: the constructor finds each required view
 * by id, assigns it to the activity's field, and sends taps on the register button to
 * registerUser. unbind clears those fields and detaches the listener once; a second call throws.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  public SignUpActivity target;

  /**
   * Kept so unbind can remove the listener after target.btnRegister has been nulled.
   */
  public View viewRegister;

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TextView.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.constraintMain = Utils.findRequiredViewAsType(source, R.id.constraint_main, "field 'constraintMain'", ConstraintLayout.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the debouncing click listener that calls registerUser.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'registerUser'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerUser();
      }
    });
    target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'scrollViewMain'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Null target means unbind already ran, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.constraintMain = null;
    target.btnRegister = null;
    target.scrollViewMain = null;

    // Uses the stored reference because the activity's button field was already cleared above.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
