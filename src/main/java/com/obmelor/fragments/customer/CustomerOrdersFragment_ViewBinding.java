/*
 * Assigns the orders fragment's view pager and tab layout by id, throwing IllegalStateException if
 * either is missing or of another type; unbind nulls them again.
 */
package com.obmelor.fragments.customer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

public class CustomerOrdersFragment_ViewBinding implements Unbinder {
  public CustomerOrdersFragment target;

  public CustomerOrdersFragment_ViewBinding(CustomerOrdersFragment target, View source) {
    this.target = target;

    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerOrder'", ViewPager.class);
    target.tlShipments = Utils.findRequiredViewAsType(source, R.id.tl_shipments, "field 'tlShipments'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CustomerOrdersFragment target = this.target;
    // target doubles as the bound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerOrder = null;
    target.tlShipments = null;
  }
}
