/*
 * Binds OrderTypeFragment's view pager and custom tab layout from the given root view, failing if
 * either is absent or of another type. unbind sets both fields back to null after clearing target,
 * so a second call throws IllegalStateException.
 */
package com.obmelor.fragments.customer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.obmelor.utils.customeviews.CustomTabLayout;

public class OrderTypeFragment_ViewBinding implements Unbinder {
  public OrderTypeFragment target;

  public OrderTypeFragment_ViewBinding(OrderTypeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tlPackRestaurant = Utils.findRequiredViewAsType(source, R.id.tl_package_restaurant, "field 'tlPackRestaurant'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    OrderTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tlPackRestaurant = null;
  }
}
