/*
 * Connects a job-list row's views to the fields of JobDetailsAdapter.JobsViewHolder, and sends
 * taps on its track, details and call buttons to the holder's handler methods. The constructor
 * finds each view by id in the inflated row and fills the holder's fields. For each of the three
 * buttons it also keeps the view and attaches a debouncing click listener. unbind reverses this by
 * nulling the holder's fields and detaching those listeners. A second unbind throws because target
 * is already null.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class JobDetailsAdapter$JobsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public JobDetailsAdapter.JobsViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  public View btnTrackView;

  public View btnViewDetailsView;

  public View btnCallView;

  public JobDetailsAdapter$JobsViewHolder_ViewBinding(final JobDetailsAdapter.JobsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtOrderBookingId = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'txtOrderBookingId'", TextView.class);
    target.txtOrderBookingStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtOrderBookingStatus'", TextView.class);
    target.txtOrderBookingDate = Utils.findRequiredViewAsType(source, R.id.txt_booking_date, "field 'txtOrderBookingDate'", TextView.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtOrderPrice'", TextView.class);
    target.txtOrderPackage = Utils.findRequiredViewAsType(source, R.id.txt_package, "field 'txtOrderPackage'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_track, "field 'btnOrderTrack' and method 'gotoToTrackScreen'");
    target.btnOrderTrack = Utils.castView(view, R.id.btn_track, "field 'btnOrderTrack'", Button.class);
    btnTrackView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so a quick double tap opens tracking once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoToTrackScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_details, "field 'btnOrderViewDetails' and method 'gotoToShipmentDetailsScreen'");
    target.btnOrderViewDetails = Utils.castView(view, R.id.btn_view_details, "field 'btnOrderViewDetails'", Button.class);
    btnViewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoToShipmentDetailsScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'phoneCallDialog'");
    // Cast to TextView rather than Button, which matches the holder's btnCall field type.
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneCallDialog();
      }
    });
    // The dividers are bound as plain Views; they need no cast or listener because bind and its
    // helpers only toggle their visibility.
    target.btnChaseDivider = Utils.findRequiredView(source, R.id.line_divider_chase, "field 'btnChaseDivider'");
    target.btnDetailsDivider = Utils.findRequiredView(source, R.id.line_divider_details, "field 'btnDetailsDivider'");
  }

  @Override
  public void unbind() {
    JobDetailsAdapter.JobsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderBookingId = null;
    target.txtOrderBookingStatus = null;
    target.txtOrderBookingDate = null;
    target.txtOrderPrice = null;
    target.txtOrderPackage = null;
    target.btnOrderTrack = null;
    target.btnOrderViewDetails = null;
    target.btnCall = null;
    target.btnChaseDivider = null;
    target.btnDetailsDivider = null;

    // Listeners are removed through the saved views, because the holder's button fields were
    // already set to null above.
    btnTrackView.setOnClickListener(null);
    btnTrackView = null;
    btnViewDetailsView.setOnClickListener(null);
    btnViewDetailsView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
