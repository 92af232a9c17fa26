/*
 * Connects CustomerReceivedOrdersFragment to its layout through ButterKnife. The constructor finds
 * the shipment list and the no-data text in the given root view and stores them in the fragment's
 * fields. unbind clears those fields again.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class CustomerReceivedOrdersFragment_ViewBinding implements Unbinder {
  public CustomerReceivedOrdersFragment target;

  public CustomerReceivedOrdersFragment_ViewBinding(CustomerReceivedOrdersFragment target,
      View source) {
    this.target = target;

    target.rvShipment = Utils.findRequiredViewAsType(source, R.id.rv_shipment, "field 'rvShipment'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerReceivedOrdersFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind fails here and does not run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShipment = null;
    target.tvNoData = null;
  }
}
