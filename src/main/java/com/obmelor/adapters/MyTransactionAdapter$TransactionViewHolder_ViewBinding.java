/*
 * Fills the four TextView fields of MyTransactionAdapter.TransactionViewHolder from the row's view
 * ids. It attaches no listeners, so unbind only nulls those fields. It throws if unbind is called
 * a second time, since target has already been cleared.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class MyTransactionAdapter$TransactionViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  public MyTransactionAdapter.TransactionViewHolder target;

  public MyTransactionAdapter$TransactionViewHolder_ViewBinding(
      MyTransactionAdapter.TransactionViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTrips = Utils.findRequiredViewAsType(source, R.id.txt_trips, "field 'txtTrips'", TextView.class);
    target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarning'", TextView.class);
    target.txtStar = Utils.findRequiredViewAsType(source, R.id.txt_star, "field 'txtStar'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTransactionAdapter.TransactionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.txtDate = null;
    target.txtTrips = null;
    target.txtEarning = null;
    target.txtStar = null;
  }
}
