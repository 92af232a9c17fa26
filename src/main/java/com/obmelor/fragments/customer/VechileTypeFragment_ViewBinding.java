/*
 * Assigns VechileTypeFragment's rvVehicle field from R.id.rv_vehicle under the given root, failing
 * if that id is missing. unbind nulls the field once; a second call throws because target is
 * already null.
 */
package com.obmelor.fragments.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class VechileTypeFragment_ViewBinding implements Unbinder {
  public VechileTypeFragment target;

  public VechileTypeFragment_ViewBinding(VechileTypeFragment target, View source) {
    this.target = target;

    target.rvVehicle = Utils.findRequiredViewAsType(source, R.id.rv_vehicle, "field 'rvVehicle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VechileTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicle = null;
  }
}
