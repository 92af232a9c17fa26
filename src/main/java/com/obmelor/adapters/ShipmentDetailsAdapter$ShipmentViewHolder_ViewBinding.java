/*
 * Connects a ShipmentViewHolder to the views of its row layout. The constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it on the
 * holder. For the four buttons it also installs a debouncing click listener that forwards to a
 * holder method. Those four button views are kept in fields so that unbind can detach their
 * listeners after clearing every holder field. unbind may be called only once per binding.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.obmelor.adapters.ShipmentDetailsAdapter.ShipmentViewHolder;

public class ShipmentDetailsAdapter$ShipmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  public ShipmentViewHolder target;

  /**
   * Button views whose listeners unbind must clear: view holds the cancel button, view2 track,
   * view3 edit and view4 details, in the order the constructor assigns them.
   */
  public View view;

  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ShipmentDetailsAdapter$ShipmentViewHolder_ViewBinding(
      final ShipmentViewHolder target, View source) {
    this.target = target;

    // This local shadows the field of the same name, which is why the cancel button is stored
    // through this.view further down.
    View view;
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'txtBookingId'", TextView.class);
    target.txtBookingStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtBookingStatus'", TextView.class);
    target.txtBookingDate = Utils.findRequiredViewAsType(source, R.id.txt_booking_date, "field 'txtBookingDate'", TextView.class);
    target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'txtPaymentStatus'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPackage = Utils.findRequiredViewAsType(source, R.id.txt_package, "field 'txtPackage'", TextView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // found view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_track, "field 'btnTrack' and method 'gotoToTrackScreen'");
    target.btnTrack = Utils.castView(view, R.id.btn_track, "field 'btnTrack'", Button.class);
    view2 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoToTrackScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'goToHomePage'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHomePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_details, "field 'btnViewDetails' and method 'gotoToShipmentDetailsScreen'");
    target.btnViewDetails = Utils.castView(view, R.id.btn_view_details, "field 'btnViewDetails'", Button.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoToShipmentDetailsScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'gotoCancelBooking'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCancelBooking();
      }
    });
    // Dividers are bound as plain View, so no cast is needed.
    target.btnEditDivider = Utils.findRequiredView(source, R.id.line_divider_edit, "field 'btnEditDivider'");
    target.btnTrackDivider = Utils.findRequiredView(source, R.id.line_divider_track, "field 'btnTrackDivider'");
    target.btnDetailsDivider = Utils.findRequiredView(source, R.id.line_divider_details, "field 'btnDetailsDivider'");
  }

  @Override
  public void unbind() {
    ShipmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBookingId = null;
    target.txtBookingStatus = null;
    target.txtBookingDate = null;
    target.txtPaymentStatus = null;
    target.txtPrice = null;
    target.txtPackage = null;
    target.btnTrack = null;
    target.btnEdit = null;
    target.btnViewDetails = null;
    target.btnCancel = null;
    target.btnEditDivider = null;
    target.btnTrackDivider = null;
    target.btnDetailsDivider = null;

    // Detaching the listeners stops the views from reaching the holder through the anonymous
    // classes, which capture target.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view.setOnClickListener(null);
    view = null;
  }
}
