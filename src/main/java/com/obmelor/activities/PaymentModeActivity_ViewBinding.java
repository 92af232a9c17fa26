/*
 * Binds the payment screen's single RecyclerView into PaymentModeActivity's field; unbind clears
 * that field and throws if called a second time.
 */
package com.obmelor.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PaymentModeActivity_ViewBinding implements Unbinder {
  public PaymentModeActivity target;

  public PaymentModeActivity_ViewBinding(PaymentModeActivity target, View source) {
    this.target = target;

    target.rvSelectionList = Utils.findRequiredViewAsType(source, R.id.selection_list, "field 'rvSelectionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentModeActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectionList = null;
  }
}
