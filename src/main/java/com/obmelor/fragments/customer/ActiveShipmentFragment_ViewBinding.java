/*
 * Binds the fragment's RecyclerView and empty-state TextView from the inflated layout and fails if
 * either id is missing. unbind sets both fields to null, and a second call throws.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.Utils;

public class ActiveShipmentFragment_ViewBinding implements Unbinder {
  public ActiveShipmentFragment target;

  public ActiveShipmentFragment_ViewBinding(ActiveShipmentFragment target, View source) {
    this.target = target;

    target.rvActiveShipment = Utils.findRequiredViewAsType(source, R.id.rv_shipment, "field 'rvActiveShipment'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveShipmentFragment target = this.target;
    // After this the fragment sees null views, which loadPage's success path checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActiveShipment = null;
    target.tvNoData = null;
  }
}
