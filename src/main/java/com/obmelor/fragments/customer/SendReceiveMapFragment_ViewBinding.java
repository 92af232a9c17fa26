/*
 * Connects the views of a SendReceiveMapFragment layout to that fragment's fields, and sends taps
 * on eight of those views to fragment methods. The constructor finds each view by resource id
 * under the given root view. It assigns the view to its fragment field and, for tappable views,
 * also stores it here and attaches a listener. unbind reverses this. It clears every fragment
 * field and then removes each stored listener. The target field is what makes a second unbind
 * throw rather than run twice.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.obmelor.utils.customeviews.StateProgressBar;

public class SendReceiveMapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call; a null value means the bindings
   * are already cleared.
   */
  public SendReceiveMapFragment target;

  /**
   * The view fields keep their own references to the tappable views, so unbind can still remove
   * the listeners after the matching fragment fields have been nulled.
   */
  public View viewTxtPickup;

  public View viewTxtDelivery;

  public View viewImgDeliveryFavourite;

  public View viewImgPickupFavourite;

  public View viewBtnContinue;

  public View viewTxtDateTime;

  public View viewIbtnLeft;

  public View viewImgCurrentLocation;

  /**
   * Every lookup is required, so the constructor fails as soon as one id is missing under source
   * or a view has the wrong class. The quoted text names the field or method that needed the view,
   * for use in that error.
   */
  public SendReceiveMapFragment_ViewBinding(final SendReceiveMapFragment target, View source) {
    this.target = target;

    View view;
    target.imgAddressPinPickup = Utils.findRequiredViewAsType(source, R.id.img_address_pin_pickup, "field 'imgAddressPinPickup'", ImageView.class);
    target.imgAddressPinDropoff = Utils.findRequiredViewAsType(source, R.id.img_address_pin_drop_off, "field 'imgAddressPinDropoff'", ImageView.class);
    // The lookup and the cast are done in two steps because one view serves both as the txtPickup
    // field and as the target of pickUpClicked.
    view = Utils.findRequiredView(source, R.id.txt_pickup, "field 'txtPickup' and method 'pickUpClicked'");
    target.txtPickup = Utils.castView(view, R.id.txt_pickup, "field 'txtPickup'", TextView.class);
    viewTxtPickup = view;
    // The debouncing listener ignores further taps until its reset runs on the main thread, so a
    // quick double tap calls pickUpClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delivery, "field 'txtDelivery' and method 'deliveryClicked'");
    target.txtDelivery = Utils.castView(view, R.id.txt_delivery, "field 'txtDelivery'", TextView.class);
    viewTxtDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delivery_favourite, "field 'imgDeliveryFavourite' and method 'deliveryFavouriteClicked'");
    target.imgDeliveryFavourite = Utils.castView(view, R.id.img_delivery_favourite, "field 'imgDeliveryFavourite'", ImageView.class);
    viewImgDeliveryFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryFavouriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pickup_favourite, "field 'imgPickupFavourite' and method 'pickUpFavouriteClicked'");
    target.imgPickupFavourite = Utils.castView(view, R.id.img_pickup_favourite, "field 'imgPickupFavourite'", ImageView.class);
    viewImgPickupFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickUpFavouriteClicked();
      }
    });
    target.imgPickup = Utils.findRequiredViewAsType(source, R.id.img_pickup, "field 'imgPickup'", ImageView.class);
    target.imgDelivery = Utils.findRequiredViewAsType(source, R.id.img_delivery, "field 'imgDelivery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    target.txtHeaderBookingId = Utils.findRequiredViewAsType(source, R.id.txt_header_booking_id, "field 'txtHeaderBookingId'", TextView.class);
    // The divider fields are plain View, so no cast is needed.
    target.viewPickupDivider = Utils.findRequiredView(source, R.id.view_pickup_divider, "field 'viewPickupDivider'");
    target.viewDeliveryDivider = Utils.findRequiredView(source, R.id.view_delivery_divider, "field 'viewDeliveryDivider'");
    // A tap on the date-time text calls target.getDateTime().
    view = Utils.findRequiredView(source, R.id.txt_date_time, "field 'txtDateTime' and method 'getDateTime'");
    target.txtDateTime = Utils.castView(view, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    viewTxtDateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDateTime();
      }
    });
    target.clDateTime = Utils.findRequiredViewAsType(source, R.id.constraintLayoutTime, "field 'clDateTime'", ConstraintLayout.class);
    target.clPickup = Utils.findRequiredViewAsType(source, R.id.constraintLayoutPickup, "field 'clPickup'", ConstraintLayout.class);
    target.clDelivery = Utils.findRequiredViewAsType(source, R.id.constraintLayoutDelivery, "field 'clDelivery'", ConstraintLayout.class);
    // The field is named ibnBack but is bound from id ibtn_left; the stored view keeps the id's
    // name.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibnBack' and method 'btnBackClicked'");
    target.ibnBack = Utils.castView(view, R.id.ibtn_left, "field 'ibnBack'", ImageButton.class);
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    target.llVechileTypes = Utils.findRequiredViewAsType(source, R.id.vechile_layout, "field 'llVechileTypes'", LinearLayout.class);
    target.stateProgress = Utils.findRequiredViewAsType(source, R.id.state_progress, "field 'stateProgress'", StateProgressBar.class);
    target.oneWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_one_way_trip, "field 'oneWayTrip'", Button.class);
    target.twoWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_two_way_trip, "field 'twoWayTrip'", Button.class);
    target.clTripTypeGroupButton = Utils.findRequiredViewAsType(source, R.id.constraintLayoutRoundOrOneWay, "field 'clTripTypeGroupButton'", ConstraintLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.vwMiddleView = Utils.findRequiredView(source, R.id.vw_middle_view, "field 'vwMiddleView'");
    target.vwParentView = Utils.findRequiredView(source, R.id.vw_parent_view, "field 'vwParentView'");
    // This image has no fragment field and is bound only for its tap handler, so unbind clears
    // just the stored view and its listener.
    view = Utils.findRequiredView(source, R.id.img_current_location, "method 'currentLocationClicked'");
    viewImgCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentLocationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind reaches the IllegalStateException instead of nulling fields again.
    SendReceiveMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment stops holding the views of the layout it was bound to.
    target.imgAddressPinPickup = null;
    target.imgAddressPinDropoff = null;
    target.txtPickup = null;
    target.txtDelivery = null;
    target.imgDeliveryFavourite = null;
    target.imgPickupFavourite = null;
    target.imgPickup = null;
    target.imgDelivery = null;
    target.btnContinue = null;
    target.txtHeaderBookingId = null;
    target.viewPickupDivider = null;
    target.viewDeliveryDivider = null;
    target.txtDateTime = null;
    target.clDateTime = null;
    target.clPickup = null;
    target.clDelivery = null;
    target.ibnBack = null;
    target.llVechileTypes = null;
    target.stateProgress = null;
    target.oneWayTrip = null;
    target.twoWayTrip = null;
    target.clTripTypeGroupButton = null;
    target.clParent = null;
    target.vwMiddleView = null;
    target.vwParentView = null;

    // Each listener is removed before its stored view is dropped, so the view no longer holds a
    // listener that captures the fragment.
    viewTxtPickup.setOnClickListener(null);
    viewTxtPickup = null;
    viewTxtDelivery.setOnClickListener(null);
    viewTxtDelivery = null;
    viewImgDeliveryFavourite.setOnClickListener(null);
    viewImgDeliveryFavourite = null;
    viewImgPickupFavourite.setOnClickListener(null);
    viewImgPickupFavourite = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewTxtDateTime.setOnClickListener(null);
    viewTxtDateTime = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewImgCurrentLocation.setOnClickListener(null);
    viewImgCurrentLocation = null;
  }
}
