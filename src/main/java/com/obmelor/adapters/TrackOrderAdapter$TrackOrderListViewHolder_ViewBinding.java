/*
 * Connects a TrackOrderAdapter status row to its layout. The constructor finds the two connector
 * lines, the circle, the status text, the arrow image and the row container by id, and assigns
 * them to the holder. It also routes taps on the arrow to the holder's onViewClicked. unbind
 * reverses this by nulling the fields and detaching the click listener.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class TrackOrderAdapter$TrackOrderListViewHolder_ViewBinding implements Unbinder {
  public TrackOrderAdapter.TrackOrderListViewHolder target;

  /**
   * Kept so unbind can remove the click listener set on the arrow view.
   */
  public View arrowClickView;

  public TrackOrderAdapter$TrackOrderListViewHolder_ViewBinding(
      final TrackOrderAdapter.TrackOrderListViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewLineUp = Utils.findRequiredView(source, R.id.view_line_up, "field 'viewLineUp'");
    target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // A single lookup serves both the field and the click method, so the same view is cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.img_arrow_up_down, "field 'imgArrowUpDown' and method 'onViewClicked'");
    target.imgArrowUpDown = Utils.castView(view, R.id.img_arrow_up_down, "field 'imgArrowUpDown'", ImageView.class);
    arrowClickView = view;
    // The debouncing listener drops further taps that arrive before the main thread has handled
    // the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewLineBelow = Utils.findRequiredView(source, R.id.view_line_below, "field 'viewLineBelow'");
    target.clItemTrackOrder = Utils.findRequiredViewAsType(source, R.id.cl_item_track_order, "field 'clItemTrackOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TrackOrderAdapter.TrackOrderListViewHolder target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineUp = null;
    target.viewCircle = null;
    target.txtStatus = null;
    target.imgArrowUpDown = null;
    target.viewLineBelow = null;
    target.clItemTrackOrder = null;

    arrowClickView.setOnClickListener(null);
    arrowClickView = null;
  }
}
