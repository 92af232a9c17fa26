/*
 * Binds the reason text and the tick image of an emergency-report row by id into the holder's
 * public fields, then nulls them on unbind. The lookup throws if either view is absent from the
 * row or of another type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class EmergencyReportAdapter$EmergencyReportListViewHolder_ViewBinding implements Unbinder {
  public EmergencyReportAdapter$EmergencyReportListViewHolder target;

  public EmergencyReportAdapter$EmergencyReportListViewHolder_ViewBinding(
      EmergencyReportAdapter$EmergencyReportListViewHolder target, View source) {
    this.target = target;

    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason_content, "field 'txtReason'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick_emergency, "field 'imgTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmergencyReportAdapter$EmergencyReportListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws rather than clearing the
    // fields again.
    this.target = null;

    target.txtReason = null;
    target.imgTick = null;
  }
}
