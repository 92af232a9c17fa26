/*
 * Binds a CustomerHomeFragment to its view hierarchy. The constructor walks the layout in a fixed
 * order, looking up each required view by id and assigning typed references to the fragment's
 * public fields. For eight clickable ids it also attaches debounced listeners that call the
 * fragment's handler methods. Views with listeners are held in this object's fields, which unbind
 * uses to detach them after nulling the fragment's fields. The constructor must run before unbind,
 * and unbind may run only once, since target serves as the already-unbound marker.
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

public class CustomerHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings have been released.
   */
  public CustomerHomeFragment target;

  /**
   * One field per clickable id, kept even when the fragment also has a field for the same view,
   * because unbind needs this reference to remove the listener.
   */
  public View txtDeliveryView;

  public View imgPickupFavouriteView;

  public View imgDeliveryFavouriteView;

  public View txtPickupView;

  public View btnContinueView;

  public View ibnBackView;

  public View txtDateTimeView;

  public View imgCurrentLocationView;

  /**
   * A failure part-way leaves the fragment fields bound so far assigned, since each assignment
   * happens as soon as its view is found.
   */
  public CustomerHomeFragment_ViewBinding(final CustomerHomeFragment target, View source) {
    this.target = target;

    View view;
    target.imgAddressPin = Utils.findRequiredViewAsType(source, R.id.img_address_pin, "field 'imgAddressPin'", ImageView.class);
    // Views that are both a field and a click target are found once, untyped, and then cast for
    // the field. findRequiredView throws when the id is absent, and castView throws
    // IllegalStateException naming the field if, say, txt_pickup is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_pickup, "field 'txtPickup' and method 'pickUpClicked'");
    target.txtPickup = Utils.castView(view, R.id.txt_pickup, "field 'txtPickup'", TextView.class);
    txtPickupView = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling the fragment after unbind clears this.target, until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delivery, "field 'txtDelivery' and method 'deliveryClicked'");
    target.txtDelivery = Utils.castView(view, R.id.txt_delivery, "field 'txtDelivery'", TextView.class);
    txtDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliveryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delivery_favourite, "field 'imgDeliveryFavourite' and method 'deliveryFavouriteClicked'");
    target.imgDeliveryFavourite = Utils.castView(view, R.id.img_delivery_favourite, "field 'imgDeliveryFavourite'", ImageView.class);
    imgDeliveryFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliveryFavouriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pickup_favourite, "field 'imgPickupFavourite' and method 'pickUpFavouriteClicked'");
    target.imgPickupFavourite = Utils.castView(view, R.id.img_pickup_favourite, "field 'imgPickupFavourite'", ImageView.class);
    imgPickupFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickUpFavouriteClicked();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call.
    target.imgPickup = Utils.findRequiredViewAsType(source, R.id.img_pickup, "field 'imgPickup'", ImageView.class);
    target.imgDelivery = Utils.findRequiredViewAsType(source, R.id.img_delivery, "field 'imgDelivery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueClicked();
      }
    });
    target.txtHeaderBookingId = Utils.findRequiredViewAsType(source, R.id.txt_header_booking_id, "field 'txtHeaderBookingId'", TextView.class);
    // The dividers are declared as plain View, so no type check applies and any view with these
    // ids is accepted.
    target.viewPickupDivider = Utils.findRequiredView(source, R.id.view_pickup_divider, "field 'viewPickupDivider'");
    target.viewDeliveryDivider = Utils.findRequiredView(source, R.id.view_delivery_divider, "field 'viewDeliveryDivider'");
    view = Utils.findRequiredView(source, R.id.txt_date_time, "field 'txtDateTime' and method 'getDateTime'");
    target.txtDateTime = Utils.castView(view, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    txtDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDateTime();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'tvHeader'", TextView.class);
    target.clDateTime = Utils.findRequiredViewAsType(source, R.id.constraintLayoutTime, "field 'clDateTime'", ConstraintLayout.class);
    target.clPickup = Utils.findRequiredViewAsType(source, R.id.constraintLayoutPickup, "field 'clPickup'", ConstraintLayout.class);
    target.clDelivery = Utils.findRequiredViewAsType(source, R.id.constraintLayoutDelivery, "field 'clDelivery'", ConstraintLayout.class);
    // The back control must be an ImageButton; its click calls btnBackClicked.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibnBack' and method 'btnBackClicked'");
    target.ibnBack = Utils.castView(view, R.id.ibtn_left, "field 'ibnBack'", ImageButton.class);
    ibnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    target.llVechileTypes = Utils.findRequiredViewAsType(source, R.id.vechile_layout, "field 'llVechileTypes'", LinearLayout.class);
    target.stateProgress = Utils.findRequiredViewAsType(source, R.id.state_progress, "field 'stateProgress'", StateProgressBar.class);
    target.oneWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_one_way_trip, "field 'oneWayTrip'", Button.class);
    target.twoWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_two_way_trip, "field 'twoWayTrip'", Button.class);
    target.clTripTypeGroupButton = Utils.findRequiredViewAsType(source, R.id.constraintLayoutRoundOrOneWay, "field 'clTripTypeGroupButton'", ConstraintLayout.class);
    // This view is bound only for its click handler, so imgCurrentLocationView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.img_current_location, "method 'currentLocationClicked'");
    imgCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentLocationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerHomeFragment target = this.target;
    // Checking target first makes a repeated unbind throw instead of calling setOnClickListener on
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment field, in the same order they were bound, drops the fragment's
    // references to the old view hierarchy.
    target.imgAddressPin = null;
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
    target.tvHeader = null;
    target.clDateTime = null;
    target.clPickup = null;
    target.clDelivery = null;
    target.ibnBack = null;
    target.llVechileTypes = null;
    target.stateProgress = null;
    target.oneWayTrip = null;
    target.twoWayTrip = null;
    target.clTripTypeGroupButton = null;

    // Each of the eight listeners is removed so no view keeps the fragment reachable through the
    // anonymous callback it captured.
    txtPickupView.setOnClickListener(null);
    txtPickupView = null;
    txtDeliveryView.setOnClickListener(null);
    txtDeliveryView = null;
    imgDeliveryFavouriteView.setOnClickListener(null);
    imgDeliveryFavouriteView = null;
    imgPickupFavouriteView.setOnClickListener(null);
    imgPickupFavouriteView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    txtDateTimeView.setOnClickListener(null);
    txtDateTimeView = null;
    ibnBackView.setOnClickListener(null);
    ibnBackView = null;
    imgCurrentLocationView.setOnClickListener(null);
    imgCurrentLocationView = null;
  }
}
