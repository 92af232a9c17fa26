/*
 * Fills SupportActivity's five TextView fields from the source view by id. Each lookup fails with
 * an error naming the field if the view is missing or is not a TextView. unbind nulls the same
 * five fields on the activity and drops its own reference, which is what lets a late response in
 * loadSupportInfo see a null view and skip binding. A second unbind throws IllegalStateException.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SupportActivity_ViewBinding implements Unbinder {
  public SupportActivity target;

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.txtAddressValue = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressValue'", TextView.class);
    target.txtPhoneValue = Utils.findRequiredViewAsType(source, R.id.txt_phone_value, "field 'txtPhoneValue'", TextView.class);
    target.txtFaxValue = Utils.findRequiredViewAsType(source, R.id.txt_fax_value, "field 'txtFaxValue'", TextView.class);
    target.txtFax = Utils.findRequiredViewAsType(source, R.id.txt_fax, "field 'txtFax'", TextView.class);
    target.txtEmailValue = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'txtEmailValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressValue = null;
    target.txtPhoneValue = null;
    target.txtFaxValue = null;
    target.txtFax = null;
    target.txtEmailValue = null;
  }
}
