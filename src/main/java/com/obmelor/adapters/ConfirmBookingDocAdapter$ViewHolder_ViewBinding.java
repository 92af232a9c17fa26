/*
 * Finds the photo ImageView of one document row by id and assigns it to the holder, then nulls it
 * on unbind. The lookup throws if the layout has no such view or the view is not an ImageView. A
 * second unbind throws IllegalStateException.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ConfirmBookingDocAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConfirmBookingDocAdapter.ViewHolder target;

  public ConfirmBookingDocAdapter$ViewHolder_ViewBinding(ConfirmBookingDocAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmBookingDocAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
  }
}
