/*
 * Fills the photo, clear-button and container fields of NestedBookingDocAdapter.ViewHolder from
 * the row's view ids. unbind nulls these three fields and throws if run again, since target is
 * already null by then.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class NestedBookingDocAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; that null is how a second unbind is refused.
   */
  public NestedBookingDocAdapter.ViewHolder target;

  public NestedBookingDocAdapter$ViewHolder_ViewBinding(NestedBookingDocAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.clDocument = Utils.findRequiredViewAsType(source, R.id.cl_document, "field 'clDocument'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NestedBookingDocAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgClear = null;
    target.clDocument = null;
  }
}
