/*
 * Holds the views and click handlers of a map screen. CustomerHomeFragment_ViewBinding finds each
 * view by resource id, fills these fields and calls the handlers by name. A field or handler
 * renamed here must therefore match that class, and the fields are non-null only between binding
 * and unbinding. The fragment also acts as the callback that receives a GoogleMap once it is
 * ready.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.utils.customeviews.StateProgressBar;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.ui.BaseFragment;

/**
 * Home Fragment to set pickup and delivery location.
 */

public class CustomerHomeFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Every field here is required: binding fails with IllegalStateException if the layout lacks
     * its id or the view is of another type.
     */
    @BindView(R.id.img_address_pin)
    public ImageView imgAddressPin;
    @BindView(R.id.txt_pickup)
    public TextView txtPickup;
    @BindView(R.id.txt_delivery)
    public TextView txtDelivery;
    @BindView(R.id.img_delivery_favourite)
    public ImageView imgDeliveryFavourite;
    @BindView(R.id.img_pickup_favourite)
    public ImageView imgPickupFavourite;
    @BindView(R.id.img_pickup)
    public ImageView imgPickup;
    @BindView(R.id.img_delivery)
    public ImageView imgDelivery;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.txt_header_booking_id)
    public TextView txtHeaderBookingId;
    @BindView(R.id.view_pickup_divider)
    public View viewPickupDivider;
    @BindView(R.id.view_delivery_divider)
    public View viewDeliveryDivider;
    @BindView(R.id.txt_date_time)
    public TextView txtDateTime;
    @BindView(R.id.txt_header)
    public TextView tvHeader;
    @BindView(R.id.constraintLayoutTime)
    public ConstraintLayout clDateTime;
    @BindView(R.id.constraintLayoutPickup)
    public ConstraintLayout clPickup;
    @BindView(R.id.constraintLayoutDelivery)
    public ConstraintLayout clDelivery;
    @BindView(R.id.ibtn_left)
    public ImageButton ibnBack;
    @BindView(R.id.vechile_layout)
    public LinearLayout llVechileTypes;
    @BindView(R.id.state_progress)
    public StateProgressBar stateProgress;
    @BindView(R.id.btn_one_way_trip)
    public Button oneWayTrip;
    @BindView(R.id.btn_two_way_trip)
    public Button twoWayTrip;
    @BindView(R.id.constraintLayoutRoundOrOneWay)
    public ConstraintLayout clTripTypeGroupButton;

    @OnClick(R.id.ibtn_left)
    public void btnBackClicked() {
        throw null;
    }

    @OnClick(R.id.btn_continue)
    public void continueClicked() {
        throw null;
    }

    /**
     * img_current_location is bound only for this handler; no field holds that view.
     */
    @OnClick(R.id.img_current_location)
    public void currentLocationClicked() {
        throw null;
    }

    @OnClick(R.id.txt_delivery)
    public void deliveryClicked() {
        throw null;
    }

    @OnClick(R.id.img_delivery_favourite)
    public void deliveryFavouriteClicked() {
        throw null;
    }

    @OnClick(R.id.txt_date_time)
    public void getDateTime() {
        throw null;
    }

    @OnClick(R.id.txt_pickup)
    public void pickUpClicked() {
        throw null;
    }

    @OnClick(R.id.img_pickup_favourite)
    public void pickUpFavouriteClicked() {
        throw null;
    }

    /**
     * Called with the GoogleMap instance once a map this fragment was registered with is ready for
     * use.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        throw null;
    }
}
