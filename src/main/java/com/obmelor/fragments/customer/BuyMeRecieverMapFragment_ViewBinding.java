/*
 * Connects a BuyMeRecieverMapFragment to its inflated layout: the constructor finds each required
 * view by id, stores typed references in the fragment's fields and attaches debounced click
 * listeners that call the fragment's handler methods. Views that carry listeners are also kept
 * here so unbind can detach them. Unbind may run once, after construction, and leaves the
 * fragment's view fields null.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BuyMeRecieverMapFragment_ViewBinding implements Unbinder {
  public BuyMeRecieverMapFragment target;

  public View btnContinueView;

  public View txtDeliveryView;

  public View imgDeliveryFavouriteView;

  public View imgCurrentLocationView;

  public BuyMeRecieverMapFragment_ViewBinding(final BuyMeRecieverMapFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException, quoting the field or method description, when the
    // id is missing from source or the view has the wrong type, so a mismatched layout fails at
    // bind time.
    target.imgAddressPin = Utils.findRequiredViewAsType(source, R.id.img_address_pin, "field 'imgAddressPin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_delivery, "field 'txtDelivery' and method 'deliveryClicked'");
    target.txtDelivery = Utils.castView(view, R.id.txt_delivery, "field 'txtDelivery'", TextView.class);
    txtDeliveryView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap normally calls
    // the handler once.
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
    // This view is bound only for its click handler and has no fragment field, so the reference
    // kept here is the only one unbind can use to detach the listener.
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
    BuyMeRecieverMapFragment target = this.target;
    // A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddressPin = null;
    target.txtDelivery = null;
    target.imgDeliveryFavourite = null;
    target.btnContinue = null;
    target.txtHeaderBookingId = null;

    // Removing the anonymous listeners, which capture the fragment, stops the views from keeping
    // it reachable after unbinding.
    txtDeliveryView.setOnClickListener(null);
    txtDeliveryView = null;
    imgDeliveryFavouriteView.setOnClickListener(null);
    imgDeliveryFavouriteView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    imgCurrentLocationView.setOnClickListener(null);
    imgCurrentLocationView = null;
  }
}
