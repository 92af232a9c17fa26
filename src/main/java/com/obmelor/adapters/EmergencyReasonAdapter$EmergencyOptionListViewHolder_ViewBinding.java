/*
 * Binds the option text and the selection image of one emergency-reason row by id to the holder's
 * fields, and clears both on unbind. A missing view or a view of the wrong type makes the lookup
 * throw when the holder is created.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class EmergencyReasonAdapter$EmergencyOptionListViewHolder_ViewBinding implements Unbinder {
  public EmergencyReasonAdapter.EmergencyOptionListViewHolder target;

  public EmergencyReasonAdapter$EmergencyOptionListViewHolder_ViewBinding(
      EmergencyReasonAdapter.EmergencyOptionListViewHolder target, View source) {
    this.target = target;

    target.txtEmergencyOptionValue = Utils.findRequiredViewAsType(source, R.id.txt_emergency_option_value, "field 'txtEmergencyOptionValue'", TextView.class);
    target.imgSelectEmergencyOption = Utils.findRequiredViewAsType(source, R.id.img_select_emergency_option, "field 'imgSelectEmergencyOption'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmergencyReasonAdapter.EmergencyOptionListViewHolder target = this.target;
    // Unbinding is allowed once: the null check makes a repeat call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmergencyOptionValue = null;
    target.imgSelectEmergencyOption = null;
  }
}
