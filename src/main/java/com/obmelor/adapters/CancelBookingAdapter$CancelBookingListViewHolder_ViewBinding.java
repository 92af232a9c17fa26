/*
 * Looks up the reason text and the tick image of one cancellation-reason row by id and stores them
 * in the holder's fields. unbind clears them again. Utils.findRequiredViewAsType throws if the row
 * layout lacks either view or a view has the wrong type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class CancelBookingAdapter$CancelBookingListViewHolder_ViewBinding implements Unbinder {
  public CancelBookingAdapter.CancelBookingListViewHolder target;

  public CancelBookingAdapter$CancelBookingListViewHolder_ViewBinding(CancelBookingAdapter.CancelBookingListViewHolder target,
      View source) {
    this.target = target;

    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason_content, "field 'txtReason'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick_cancel_booking, "field 'imgTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    CancelBookingAdapter.CancelBookingListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReason = null;
    target.imgTick = null;
  }
}
