/*
 * Wires a SubBookingsNoListAdapter row holder to its layout. The constructor looks up the name
 * text view and the row container by id and stores them in the holder's fields. unbind later
 * clears both references so the holder no longer holds the row views.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SubBookingsNoListAdapter$SubBookingsNoListViewHolder_ViewBinding implements Unbinder {
  public SubBookingsNoListAdapter.SubBookingsNoListViewHolder target;

  public SubBookingsNoListAdapter$SubBookingsNoListViewHolder_ViewBinding(
      SubBookingsNoListAdapter.SubBookingsNoListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout and the fields must stay in step.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.name, "field 'itemName'", TextView.class);
    target.clBuyMeItemList = Utils.findRequiredViewAsType(source, R.id.cl_buy_me_item_list, "field 'clBuyMeItemList'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SubBookingsNoListAdapter.SubBookingsNoListViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.clBuyMeItemList = null;
  }
}
