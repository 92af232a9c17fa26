/*
 * Runs a customer booking flow on a map in three steps: pick-up, drop-off, then vehicle choice.
 * validateLocationStep, onContinue and goBack tell the steps apart by comparing the header text
 * and the continue button's text with string resources. Camera idle events go to
 * CameraAddressListener, which reverse-geocodes the map centre through the host AbstractActivity
 * and writes the result into the pick-up or drop-off fields, depending on isPickupMode and
 * isSelectingDelivery. Addresses picked on other screens come back through onActivityResult and
 * set isLocationSelected, so the next camera idle does not overwrite them. After drop-off is
 * confirmed, one estimation is requested per goods type, the replies are counted, and the
 * successful ones go to the vehicle list fragment. When the arguments carry a booking id, that
 * booking is loaded and an edit request goes to DeliveryInfoActivity instead.
 */
package com.obmelor.fragments.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.FavLocationMapActivity;
import com.obmelor.activities.customer.DeliveryInfoActivity;
import com.obmelor.activities.customer.SelectLocationActivity;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.TimeSettingsModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.UserRoleModel;
import com.obmelor.models.customer.AddAddressInputModel;
import com.obmelor.models.customer.EstimationBookingInfoModel;
import com.obmelor.models.customer.EstimationRequestModel;
import com.obmelor.models.customer.EstimationResponseModel;
import com.obmelor.models.customer.GetUserAddressOutputModel;
import com.obmelor.models.customer.ReceiverInfoModel;
import com.obmelor.models.customer.SenderInfoModel;
import com.obmelor.utils.customeviews.StateProgressBar;
import com.obmelor.utils.services.location.LocationTracker;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.core.content.ContextCompat;

import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.ui.BaseFragment;
import app.common.AppLogger;
import app.common.DateUtils;
import app.common.LocationHelper;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.callbacks.AddressCallback;
import app.dialogs.DateTimePickerDialog;
import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OnMapReadyCallback so initCommonElements can register itself with getMapAsync. Almost
 * all state is in public fields shared by the outer class and its two inner listener classes.
 */
public class SendReceiveMapFragment extends BaseFragment implements OnMapReadyCallback{

    //region Variables

    public Activity activity;
    /**
     * Set when an address arrives from another screen. The next camera idle skips reverse
     * geocoding once and clears it, so the chosen address name is kept rather than replaced by a
     * geocoded one.
     */
    public boolean isLocationSelected;
    /**
     * Written by the camera listener, by the onActivityResult handlers and by loadBookingDetails;
     * whichever runs last decides the value.
     */
    public double pickupLatitude;
    public double pickupLongitude;
    public double deliveryLatitude;
    public double deliveryLongitude;
    /**
     * Milliseconds, set only by setPickupTime. It stays 0 until then, even though updateTimeLabel
     * already shows a default time, and onContinue forwards it as it is.
     */
    public long pickupTime;

    public String pickupLocation,pickupPlaceId,pickupStreetNumber;
    /**
     * Id of a saved address chosen for pick-up. It is reset to 0 when a geocoded camera address
     * replaces it outside edit mode.
     */
    public long pickupLocationId;
    public String deliveryLocation,deliveryPlaceId,deliveryStreetNumber;
    public long deliveryLocationId;
    /**
     * True from onViewCreated in edit mode until the first geocoded address arrives. While it is
     * true, that address keeps the booking's favourite location ids.
     */
    public boolean isEditingBooking;
    /**
     * Stays true for the whole edit session, so goBack closes the screen from any step other than
     * drop-off.
     */
    public boolean isExistingBooking = false;
    /**
     * True only during the drop-off step. onAddressAdded writes drop-off fields only when this is
     * set and isPickupMode is false.
     */
    public boolean isSelectingDelivery;

    public GoogleMap map;
    /**
     * Selects which fields onAddressAdded fills. validateLocationStep clears it when leaving the
     * pick-up step, and goBack and resetPickupView set it again.
     */
    public boolean isPickupMode = true;
    /**
     * Holds the last request built by fetchEstimations. Each loop iteration overwrites it after
     * passing it to its own call.
     */
    public EstimationRequestModel estimationRequest;

    public List<ServiceModel> services;
    public ServiceModel selectedService;
    public ServiceModel oneWayService;
    public ServiceModel twoWayService;

    /**
     * Top map padding in pixels, computed after layout in onViewCreated and reapplied whenever the
     * pick-up step is shown.
     */
    public int mapShift;
    /**
     * Set from the night-mode bits in initCommonElements. It chooses the map style and the look of
     * the trip-type buttons.
     */
    public boolean isDarkMode;
    public GoodsTypeModel goodsType;
    public EstimationResponseModel estimation;

    @BindView(R.id.txt_pickup)
    public TextView txtPickup;
    @BindView(R.id.txt_delivery)
    public TextView txtDelivery;
    @BindView(R.id.txt_date_time)
    public TextView txtDateTime;
    @BindView(R.id.img_pickup)
    public ImageView imgPickup;
    @BindView(R.id.img_delivery)
    public ImageView imgDelivery;

    @BindView(R.id.stateProgressBar)
    public StateProgressBar stateProgress;

    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.cl_pickup)
    public ConstraintLayout clPickup;
    @BindView(R.id.cl_delivery)
    public ConstraintLayout clDelivery;
    @BindView(R.id.vw_middle_view)
    public View vwMiddleView;
    /**
     * Shows the step title in the normal flow and the booking id in edit mode. goBack and
     * validateLocationStep compare its text to find the active step.
     */
    @BindView(R.id.txt_header_booking_id)
    public TextView txtHeaderBookingId;
    @BindView(R.id.cl_trip_type_group_button)
    public ConstraintLayout clTripTypeGroupButton;
    @BindView(R.id.one_way_trip)
    public Button oneWayTrip;
    @BindView(R.id.two_way_trip)
    public Button twoWayTrip;
    @BindView(R.id.ll_vechile_types)
    public LinearLayout llVechileTypes;
    /**
     * Its text (confirm pick-up, confirm drop-off or continue) tells onContinue which action to
     * run.
     */
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.cl_date_time)
    public ConstraintLayout clDateTime;
    @BindView(R.id.img_pickup_favourite)
    public ImageView imgPickupFavourite;
    @BindView(R.id.img_delivery_favourite)
    public ImageView imgDeliveryFavourite;

    @BindView(R.id.vw_parent_view)
    public View vwParentView;
    @BindView(R.id.view_pickup_divider)
    public View viewPickupDivider;
    @BindView(R.id.view_delivery_divider)
    public View viewDeliveryDivider;
    /**
     * Pick-up and drop-off pin overlays, shown one at a time to match the current step.
     */
    @BindView(R.id.vw_pickup_marker)
    public ImageView imgAddressPinPickup;
    @BindView(R.id.vw_delivery_marker)
    public ImageView imgAddressPinDropoff;

    @BindView(R.id.ibn_back)
    public ImageButton ibnBack;

    /**
     * Rebuilt by loadUserAddresses. It stays null until the first successful load and is passed to
     * SelectLocationActivity as an extra.
     */
    public ArrayList<GetUserAddressOutputModel> favouriteAddresses;
    /**
     * Map markers for confirmed points, added by validateLocationStep and removed by goBack and
     * resetPickupView.
     */
    public Marker pickupMarker;
    public Marker deliveryMarker;
    /**
     * Set when the pick-up marker is added. goBack and resetPickupView treat non-null as the sign
     * that pickupMarker exists.
     */
    public LatLng pickupLatLng;
    public LatLng deliveryLatLng;

    /**
     * Reply counters for fetchEstimations. Their sum reaching the number of goods types marks the
     * end of the batch.
     */
    public int errorCount;
    public int responseCount;

    public BookingDetailsOutputModel bookingDetails;
    /**
     * Parallel lists filled in reply order, so index i of estimationResponses belongs to index i
     * of goodsTypes.
     */
    public List<EstimationResponseModel> estimationResponses;
    public List<GoodsTypeModel> goodsTypes;
    /**
     * Full goods-type list from loadGoodsTypes. It stays null until that call succeeds, and
     * fetchEstimations depends on it.
     */
    public List<GoodsTypeModel> originalGoodsTypes;

    //endregion Variables

    //region Override
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity field is used by getLastKnownLocation, buildEstimationRequest and the
        // network loaders. It stays null if the context is not an Activity.
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }
    }
    @Override
    public void onMapReady(final GoogleMap map) {
        // All map setup is delegated so that the permission checks and listener wiring live in one
        // place.
        setupMap(map);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes any loading dialog before the result is handled, whether or not data came back.
        dismissLoadingDialog();
        // resultCode is not checked; any result that carries data is applied.
        if(data != null) {
            switch (requestCode) {
                // 223 and 224 are the codes used by openPickupFavourites and
                // openDeliveryFavourites. After the address is applied, the favourite list is
                // reloaded.
                case 223:
                    Log.d("onActivityResult","FAVOURITE_PICKUP_LOCATION_REQUEST_CODE");
                    handlePickupResult(data);
                    loadUserAddresses();
                    break;
                case 224:
                    handleDeliveryResult(data);
                    Log.d("onActivityResult","FAVOURITE_DELIVERY_LOCATION_REQUEST_CODE");
                    loadUserAddresses();
                    break;

                // 262 and 263 come from openPickupSelection and openDeliverySelection; these
                // results only apply the chosen address.
                case 262:
                    Log.d("onActivityResult","REQUEST_PICKUP_LOCATION");
                    handlePickupResult(data);
                    break;
                case 263:
                    handleDeliveryResult(data);
                    Log.d("onActivityResult","REQUEST_DELIVERY_LOCATION");
                    break;
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_send_receive_map, container, false);
        // Binding must come first, because initCommonElements and the trip-type listeners use the
        // bound views.
        ButterKnife.bind(this, view);
        initCommonElements(view);
        // Location permission is checked on every view creation, and tracking starts only when the
        // check allows it.
        checkLocationPermission();
        // Runs after initCommonElements, so isDarkMode is already known when the listeners read
        // it.
        setupTripTypeButtons();
        return view;
    }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Edit mode: this argument key switches the whole screen into editing an existing booking.
        if (getArguments() != null && getArguments().containsKey("EXTRA_BOOKING_ID")) {
            txtHeaderBookingId.setVisibility(View.VISIBLE);
            // The header shows the BOOKING_ID argument, while EXTRA_BOOKING_ID is the id sent to
            // the server. Because this text matches no step title, validateLocationStep returns
            // true straight away and onContinue takes the edit branch.
            txtHeaderBookingId.setText(getArguments().getString("BOOKING_ID"));
            isEditingBooking = true;
            isExistingBooking=true;
            isPickupMode=true;
            // Trip type and pick-up time are fixed for an existing booking. Only the addresses can
            // change.
            oneWayTrip.setEnabled(false);
            twoWayTrip.setEnabled(false);
            imgDeliveryFavourite.setVisibility(View.VISIBLE);
            loadBookingDetails(getArguments().getString("EXTRA_BOOKING_ID"));
            // Edit mode shows two progress states instead of the normal flow's vehicle step.
            stateProgress.setMaxStateNumber(StateProgressBar.StateNumber.TWO);
            stateProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
            txtDateTime.setEnabled(false);
        }

        // Posted so it runs after layout, when getHeight returns measured sizes instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    Log.d("vwParentView:::", String.valueOf(vwParentView.getHeight()));
                    Log.d("vwMiddleView/2:::", String.valueOf(vwMiddleView.getHeight() / 2));
                    Log.d("vwMiddleView:::", String.valueOf(vwMiddleView.getHeight()));

                    // For example, a parent height of 800 and a middle view height of 200 give 2 ×
                    // (800 − 100) = 1400 pixels of top padding.
                    mapShift = 2*(vwParentView.getHeight()-(vwMiddleView.getHeight() / 2));
                    Log.d("mapShift:::", String.valueOf(mapShift));

                    // The map may become ready before or after this runnable. setupMap applies
                    // mapShift as well, so whichever runs second leaves the computed padding in
                    // place.
                    if (map != null) {
                        map.setPadding(0, mapShift, 0, 0);
                    }
                }
            }
        });
    }

    //endregion Override

    //region Events

    @OnClick(R.id.ibn_back)
    public void btnBackClicked() {
        goBack();
    }

    @OnClick(R.id.btn_continue)
    public void continueClicked() {
        onContinue();
    }

    @OnClick(R.id.btn_current_location)
    public void currentLocationClicked() {
        moveToCurrentLocation();
    }

    @OnClick(R.id.cl_date_time)
    public void getDateTime() {
        showDateTimePicker();
    }
    @OnClick(R.id.cl_pickup)
    public void pickUpClicked() {
        openPickupSelection();
    }
    @OnClick(R.id.cl_delivery)
    public void deliveryClicked() {
        openDeliverySelection();
    }
    @OnClick(R.id.img_pickup_favourite)
    public void pickUpFavouriteClicked() {
        openPickupFavourites();
    }
    @OnClick(R.id.img_delivery_favourite)
    public void deliveryFavouriteClicked() {
        openDeliveryFavourites();
    }

    //endregion Events

    //region General Methods
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    @Override
    public void initCommonElements(View view) {
        super.initCommonElements(view);
        //obtain list of services
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // The literal arguments choose which services are returned. Of those, the service with id
        // "1" becomes the one-way trip and the one with the other fixed id becomes the two-way
        // trip.
        services =  MetaDataModel.fetchServiceModels(getActivity(), "1", 1);
        for (ServiceModel service : services) {
            if (service.getId().equals("1")) {
                oneWayService = service;
            }

            if (service.getId().equals("306882756326540992")) {
                twoWayService = service;
            }
        }
        if (getActivity() != null){
            // Masks uiMode down to the night bits. An undefined night mode leaves isDarkMode at
            // false.
            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    isDarkMode=true;
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    isDarkMode=false;
                    break;
            }
        }
        // One-way is the default until a trip-type button is tapped.
        selectedService = oneWayService;
        // The trip-type toggle appears only when a two-way service was found.
        if (twoWayService!=null){
            clTripTypeGroupButton.setVisibility(View.VISIBLE);
        }
        // Registered after isDarkMode is set, because setupMap styles the map from it.
        fragment.getMapAsync(this);
        updateTimeLabel();
        // Starts loading goods types early so the list is ready by the time estimations are
        // fetched.
        loadGoodsTypes();
    }
    /**
     * A favourite address shows the filled icon and can't be tapped again; any other address shows
     * the outline icon, which opens the favourite screen. The null check guards calls made before
     * the views are bound.
     */
    public void setPickupFavourite(boolean isFavourite) {
        if (imgPickupFavourite != null) {
            if (isFavourite ) {
                imgPickupFavourite.setImageResource(R.drawable.favourite_selected);
                imgPickupFavourite.setClickable(false);
            }
            else {
                imgPickupFavourite.setImageResource(R.drawable.favourite);
                imgPickupFavourite.setClickable(true);
            }
        }
    }
    /**
     * Same rule as setPickupFavourite, applied to the drop-off icon.
     */
    public void setDeliveryFavourite(boolean isFavourite) {
        if (imgDeliveryFavourite != null) {
            if (isFavourite ) {
                imgDeliveryFavourite.setImageResource(R.drawable.favourite_selected);
                imgDeliveryFavourite.setClickable(false);
            }
            else {
                imgDeliveryFavourite.setImageResource(R.drawable.favourite);
                imgDeliveryFavourite.setClickable(true);
            }
        }
    }

    public void setPickupTime(long timeInMilli) {
        // Formats with the tenant's default time format and keeps the raw milliseconds, which
        // onContinue forwards as pickupTime.
        txtDateTime.setText(DateUtils.formatDateEnglish(timeInMilli, getTenantConfig().getDefaultTimeFormat()));
        this.pickupTime =timeInMilli;
    }

    //endregion General Methods

    //region Logic Methods
    public final void updateTimeLabel() {
        // Shows now plus the book-later minimum, which is added to currentTimeMillis as
        // milliseconds. For example, "3600000" displays the time one hour ahead. Only the label
        // changes, and pickupTime is left as it is.
        TimeSettingsModel bookLaterMinimumTimeModel = MetaDataModel.fetchTimeSetting(getContext());
        if (bookLaterMinimumTimeModel != null) {
            // If the setting or its value is missing, the label keeps whatever text it already
            // has.
            if (bookLaterMinimumTimeModel.getBookLaterMinimumTime() == null) {
                return;
            }
            long bookLaterTime = NumberUtils.parseLong(bookLaterMinimumTimeModel.getBookLaterMinimumTime());
            long defaultTimeMills = System.currentTimeMillis() + (bookLaterTime);
            String defaultDateTime = DateUtils.formatDateEnglish(defaultTimeMills, "hh:mm aa");
            txtDateTime.setText(defaultDateTime);
        }
    }
    public final boolean validateLocationStep() {
        // Pick-up step: confirm the pick-up and switch the screen to drop-off selection.
        if (txtHeaderBookingId.getText().toString().equals(getString(R.string.title_select_location_pickup))) {
            if (txtPickup.getText().toString().isEmpty()) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.select_pickup_location), MessageType.ERROR);
                return false;
            }
            // From here the camera listener fills drop-off fields instead of pick-up ones.
            isPickupMode = false;
            isSelectingDelivery = true;

            imgAddressPinPickup.setVisibility(View.GONE);
            btnContinue.setText(R.string.confirm_dropof_btn);
            btnContinue.setBackgroundResource(R.drawable.shape_square_selector);
            txtHeaderBookingId.setText(R.string.title_select_location_delivery);
            clPickup.setVisibility(View.GONE);
            clDelivery.setVisibility(View.VISIBLE);
            clTripTypeGroupButton.setVisibility(View.GONE);
            clDateTime.setVisibility(View.GONE);
            // The pick-up point is frozen as a marker, because the centre pin now tracks drop-off.
            pickupLatLng = new LatLng(pickupLatitude, pickupLongitude);
            MarkerOptions options = new MarkerOptions();
            options.position(pickupLatLng);
            options.title(getString(R.string.title_select_location_pickup));
            options.icon(toBitmapDescriptor(getResources().getDrawable(R.drawable.pickup_marker)));
            pickupMarker = map.addMarker(options);
            // Padding is removed so the drop-off camera centres on the full map.
            map.setPadding(0,0,0,0);
            if(deliveryMarker != null){
                deliveryMarker.remove();
            }

            CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
            // Starts the drop-off camera 0.001 degrees south and east of the pick-up point, so the
            // first drop-off geocode is not taken at the pick-up marker's position.
            cpbuilder.target(new LatLng((pickupLatitude-0.001), pickupLongitude+0.001));
            cpbuilder.zoom(16);
            cpbuilder.bearing(0);
            CameraPosition newCP = cpbuilder.build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));

            imgAddressPinDropoff.setVisibility(View.VISIBLE);
            // Returns false so onContinue stops here. The button text now routes the next press to
            // the drop-off branch.
            return false;
        }
        else if (txtHeaderBookingId.getText().toString().equals(getString(R.string.title_select_location_delivery))) {
            if (txtDelivery.getText().toString().isEmpty()) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.select_delivery_location), MessageType.ERROR);
                return false;
            }
            isPickupMode = false;
            isSelectingDelivery = false;



            deliveryLatLng = new LatLng(deliveryLatitude, deliveryLongitude);
            MarkerOptions options = new MarkerOptions();
            options.position(deliveryLatLng);
            options.title(getString(R.string.title_select_location_delivery));
            options.icon(toBitmapDescriptor(getResources().getDrawable(R.drawable.delivery_marker)));
            deliveryMarker = map.addMarker(options);

        }
        // Also reached when the header matches neither title, as at the vehicle step or in edit
        // mode. onContinue then decides from its other checks.
        return true;
    }

    public final void goBack() {
        // From drop-off: restore the pick-up step UI and remove the pick-up marker so the centre
        // pin takes over again.
        if (txtHeaderBookingId.getText().toString().equals(getString(R.string.title_select_location_delivery))) {
            isPickupMode = true;
            isSelectingDelivery = false;
            map.setPadding(0,mapShift,0,0);
            clPickup.setVisibility(View.VISIBLE);
            clDateTime.setVisibility(View.VISIBLE);
            clDelivery.setVisibility(View.GONE);
            llVechileTypes.setVisibility(View.GONE);
            if (twoWayService!=null){
                clTripTypeGroupButton.setVisibility(View.VISIBLE);
            }

            imgAddressPinPickup.setVisibility(View.VISIBLE);
            imgAddressPinDropoff.setVisibility(View.GONE);
            btnContinue.setText(R.string.confirm_pickup_btn);
            txtHeaderBookingId.setText(R.string.title_select_location_pickup);
            btnContinue.setBackgroundResource(R.drawable.shape_square_orange_selector);
            // pickupMarker exists whenever pickupLatLng is set, because validateLocationStep
            // assigns both together.
            if(pickupLatLng != null){
                    CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
                    cpbuilder.target(new LatLng(pickupLatitude, pickupLongitude));
                    cpbuilder.zoom(16);
                    cpbuilder.bearing(0);
                    CameraPosition newCP = cpbuilder.build();
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
                    pickupMarker.remove();

            }

        }
        else if (txtHeaderBookingId.getText().toString().equals(getString(R.string.title_select_location_pickup)) || isExistingBooking) {
            closeScreen();
        }
        else if (txtHeaderBookingId.getText().toString().equals(getString(R.string.select_vehicle))) {
            isSelectingDelivery = true;
            isPickupMode = false;

            llVechileTypes.setVisibility(View.GONE);
            clDelivery.setVisibility(View.VISIBLE);
            clTripTypeGroupButton.setVisibility(View.GONE);
            stateProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
            imgAddressPinDropoff.setVisibility(View.VISIBLE);
            imgAddressPinPickup.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.confirm_dropof_btn));
            txtHeaderBookingId.setText(getString(R.string.title_select_location_delivery));

            if(deliveryLatLng != null){
                CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
                cpbuilder.target(new LatLng(deliveryLatitude, deliveryLongitude));
                cpbuilder.zoom(16);
                cpbuilder.bearing(0);
                CameraPosition newCP = cpbuilder.build();
                map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
                deliveryMarker.remove();

        }

        }
    }
    public final void onContinue() {
        // Leaving the pick-up step, or a missing address, stops here. The step switch itself
        // happens inside validateLocationStep.
        if (!validateLocationStep()) {
            return;
        }
        else if (getArguments() != null && getArguments().containsKey("EXTRA_BOOKING_ID")) {
            // Does nothing until loadBookingDetails has filled bookingDetails.
            if (bookingDetails!=null && bookingDetails.getBookingInfoModel() !=null){
                SenderInfoModel senderInfoModel = new SenderInfoModel();
                ReceiverInfoModel receiverInfoModel = new ReceiverInfoModel();

                Intent intent = new Intent(activity, DeliveryInfoActivity.class);
                intent.putExtra("pickupLatitude", pickupLatitude);
                intent.putExtra("pickupLongitude", pickupLongitude);
                intent.putExtra("pickupLocation", pickupLocation);
                intent.putExtra("deliveryLocation", deliveryLocation);
                intent.putExtra("deliveryLatitude", deliveryLatitude);
                intent.putExtra("deliveryLongitude", deliveryLongitude);
                intent.putExtra("EXTRA_EDIT_ADDRESS", true);

                // Sender and receiver models combine the current coordinates and names with the
                // contact details stored on the loaded booking.
                senderInfoModel.setPickupLatitude(pickupLatitude);
                senderInfoModel.setPickupLongitude(pickupLongitude);
                senderInfoModel.setPickupLocation(pickupLocation);
                senderInfoModel.setSenderFlatNumber(bookingDetails.getBookingInfoModel().getSenderFlatNum());
                senderInfoModel.setSenderContactPerson(bookingDetails.getBookingInfoModel().getSenderName());
                senderInfoModel.setSenderContactPersonNumber(bookingDetails.getBookingInfoModel().getSenderPhoneNum());
                senderInfoModel.setSenderLandmark(bookingDetails.getBookingInfoModel().getSenderLandmark());
                senderInfoModel.setSenderCountryCode(bookingDetails.getBookingInfoModel().getSenderCountryCode());

                receiverInfoModel.setDeliveryLatitude(deliveryLatitude);
                receiverInfoModel.setDeliveryLongitude(deliveryLongitude);
                receiverInfoModel.setDeliveryLocation(deliveryLocation);
                receiverInfoModel.setReceiverFlatNumber(bookingDetails.getBookingInfoModel().getReceiverFlatNum());
                receiverInfoModel.setReceiverContactPerson(bookingDetails.getBookingInfoModel().getReceiverName());
                receiverInfoModel.setReceiverContactPersonNumber(bookingDetails.getBookingInfoModel().getReceiverPhoneNum());
                receiverInfoModel.setReceiverLandmark(bookingDetails.getBookingInfoModel().getReceiverLandmark());
                receiverInfoModel.setReceiverCountryCode(bookingDetails.getBookingInfoModel().getReceiverCountryCode());

                intent.putExtra("dateTime", txtDateTime.getText().toString());
                intent.putExtra("pickupTime", pickupTime);
                intent.putExtra("SERVICE_MODEL", selectedService);
                // Writes the current location ids back into the booking model before it is
                // serialised, so the next screen receives the ids of any address chosen here.
                bookingDetails.getBookingInfoModel().setFavouriteDeliveryLocationId(NumberUtils.longToString(deliveryLocationId));
                bookingDetails.getBookingInfoModel().setFavouritePickupLocationId(NumberUtils.longToString(pickupLocationId));
                intent.putExtra("senderModel", new Gson().toJson( senderInfoModel));
                intent.putExtra("receiverModel", new Gson().toJson( receiverInfoModel));
                intent.putExtra("EXTRA_BOOKING_DETAIL_MODEL", new Gson().toJson(bookingDetails));
                startActivity(intent);
            }
        }

        else if (btnContinue.getText().toString().equalsIgnoreCase(getString(R.string.confirm_dropof_btn))) {
            txtHeaderBookingId.setText(getString(R.string.select_vehicle));
            // Hidden until showVehicleTypes has results. The new text routes the next press to the
            // final branch.
            btnContinue.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.continue_btn));
            imgAddressPinPickup.setVisibility(View.GONE);
            imgAddressPinDropoff.setVisibility(View.GONE);
            clDelivery.setVisibility(View.GONE);
            clTripTypeGroupButton.setVisibility(View.GONE);
            stateProgress.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);

            fetchEstimations();
        } else if (btnContinue.getText().toString().equalsIgnoreCase(getString(R.string.continue_btn))) {

            Bundle dataBundle = new Bundle();
            dataBundle.putString("dateTime", txtDateTime.getText().toString());
            dataBundle.putLong("pickupTime", pickupTime);
            dataBundle.putString("pickupLocation", pickupLocation);
            dataBundle.putDouble("pickupLatitude", pickupLatitude);
            dataBundle.putDouble("pickupLongitude", pickupLongitude);
            dataBundle.putString("deliveryLocation", deliveryLocation);
            dataBundle.putDouble("deliveryLatitude", deliveryLatitude);
            dataBundle.putDouble("deliveryLongitude", deliveryLongitude);
            // A location id of 0 means the address was not a saved one.
            dataBundle.putLong("DELIVERY_LOCATION_ID", deliveryLocationId);
            dataBundle.putLong("PICKUP_LOCATION_ID", pickupLocationId);
            dataBundle.putParcelable("SERVICE_MODEL", selectedService);
            // goodsType and estimation are set only by restoreEstimation. Until then they are
            // null, which Gson serialises as the text "null".
            dataBundle.putString("goods", new Gson().toJson(goodsType));
            dataBundle.putString("estimate", new Gson().toJson(estimation));

            openActivity(getActivity(), DeliveryInfoActivity.class, dataBundle);
        }
    }
    public final void openPickupSelection() {
        // Passes the current label text and the favourite list, and the result comes back with
        // code 262. openDeliverySelection does the same for drop-off with 263.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
            intent.putExtra("LOCATION ADDRESS", txtPickup.getText().toString());
            intent.putExtra("FAV_LOCATION_ADDRESS_LIST", favouriteAddresses);
            intent.putExtra("IS_PICKUP", true);
            startActivityForResult(intent, 262);
        }
    }
    public final void openDeliverySelection() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
            intent.putExtra("LOCATION ADDRESS", txtDelivery.getText().toString());
            intent.putExtra("FAV_LOCATION_ADDRESS_LIST", favouriteAddresses);
            intent.putExtra("IS_PICKUP", false);
            startActivityForResult(intent, 263);
        }
    }
    public final void openDeliveryFavourites() {
        // Resets the icon to unselected before opening. The returned address sets it again through
        // setDeliveryFavourite, and the result code is 224.
        imgDeliveryFavourite.setImageResource(R.drawable.favourite);
        Intent intent = new Intent(getActivity(), FavLocationMapActivity.class);
        intent.putExtra("latitude", deliveryLatitude);
        intent.putExtra("longitude", deliveryLongitude);
        intent.putExtra("LOCATION", deliveryLocation);
        intent.putExtra("LOCATION_STREET_NUMBER", deliveryStreetNumber);
        intent.putExtra("placesId", deliveryPlaceId);
        intent.putExtra("IS_PICKUP", false);
        startActivityForResult(intent, 224);
    }
    public final void openPickupFavourites() {
        // Sends the current pick-up point, street number and place id to the favourite screen, and
        // the result code is 223.
        imgPickupFavourite.setImageResource(R.drawable.favourite);
        Intent intent = new Intent(getActivity(), FavLocationMapActivity.class);
        intent.putExtra("latitude", pickupLatitude);
        intent.putExtra("longitude", pickupLongitude);
        intent.putExtra("LOCATION", pickupLocation);
        intent.putExtra("LOCATION_STREET_NUMBER", pickupStreetNumber);
        intent.putExtra("placesId", pickupPlaceId);
        intent.putExtra("IS_PICKUP", true);
        startActivityForResult(intent, 223);
    }
    public final void startLocationTracking() {
        if(getActivity()!=null){
            // If GPS is off, the user is asked to enable it and the service is not started here.
            if (!LocationHelper.isGpsEnabled(getActivity())) {
                LocationHelper.enableLocation(getActivity());
            }
            else {
                Log.d("start above","");
                startLocationService();
            }
        }
    }
    public final void startLocationService(){
        try{
            // The loading dialog opened here is closed by a later dismissLoadingDialog, such as
            // the one in setupMap.
            showLoadingDialog(getString(R.string.fetching_location));
            // Stopping first makes this a restart of the tracker rather than a second start.
            stopLocationService();
            Log.d("start service","");
            if (getActivity() != null) {
                Intent i = new Intent(getActivity(), LocationTracker.class);
                getActivity().startService(i);
            }
        }catch (Exception ex){
            if(ex.getMessage() != null) {
                Log.d("wooooow", ex.getMessage());
            }
        }
    }

    public final void stopLocationService(){

        try{
            // Stops the LocationTracker service, and any exception is only logged.
            if (getActivity() != null) {
                Intent i = new Intent(getActivity(), LocationTracker.class);
                getActivity().stopService(i);
            }
        }catch (Exception ex){
            if(ex.getMessage() != null) {
                Log.e("stoooop", ex.getMessage());
            }
        }
    }
    public final void checkLocationPermission() {
        Log.d("entered","permission");
        // Stops when the Play Services check fails. The listener passed here finishes the activity
        // when its dialog is cancelled.
        if (!LocationHelper.checkPlayServices(getActivity(), new CancelDialogListener())) return;
        // Before API 23, permissions are granted at install time, so tracking starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocationTracking();
        } else{
            requestLocationPermission();
        }

    }
    public final void requestLocationPermission() {
        sessionManager = PermissionManager.getInstance();
        // The codes are passed to PermissionManager as they are. A false return starts tracking at
        // once; otherwise nothing more happens in this method.
        if(!sessionManager.requestPermissionsByCode(getActivity(), new int[]{
                113
        },130)){
            startLocationTracking();
        }
    }
    
    public void resetDeliveryFields() {
        // Clears the drop-off label, resets both favourite icons to unselected and hides the
        // drop-off favourite button.
        txtDelivery.setText("");
        setPickupFavourite(false);
        setDeliveryFavourite(false);
        imgDeliveryFavourite.setVisibility(View.GONE);
    }

    /**
     * Map Methods
     */

    public final void setupMap(GoogleMap pmap) {

        // Ignored if the fragment is already detached.
        if (pmap == null || getActivity() == null) return;

        map = pmap;
        // mapShift may still be 0 here. The runnable posted in onViewCreated reapplies it once
        // layout is measured.
        map.setPadding(0, mapShift, 0, 0);
        applyMapStyle();

        // Without either location permission the method returns here. The my-location layer, the
        // camera listener, the first camera move and the address load are then all skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        map.setMyLocationEnabled(true);
        // Every camera idle now triggers reverse geocoding of the map centre.
        map.setOnCameraIdleListener(new CameraAddressListener(getActivity(), pmap));
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // Hides the continue button when the user starts moving the map, except at the vehicle
        // step. onAddressAdded or moveCameraTo shows it again.
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                if (!btnContinue.getText().toString().equalsIgnoreCase(getString(R.string.continue_btn))) {
                    btnContinue.setVisibility(View.INVISIBLE);
                }
            }
        });
        moveToCurrentLocation();
        dismissLoadingDialog();
        // Loads favourites only after the map is ready, so the selection screens can receive them.
        loadUserAddresses();
    }
    public final void applyMapStyle() {
        if (getActivity() != null){
            // Chooses the raw style resource from isDarkMode, so the mode must be set before the
            // map is ready.
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), isDarkMode?R.raw.map_style_black:R.raw.map_style_grey));
        }
    }
    public final void moveToCurrentLocation() {
        // Falls back to fixed coordinates when no location is known yet.
        Location currentLocation = getLastKnownLocation();
        if (currentLocation != null) {
            double lat = currentLocation.getLatitude();
            double lon = currentLocation.getLongitude();
            moveCameraToCurrent(lat, lon);
        } else {
            moveCameraToCurrent(15.5872528, 32.5254827);
        }
    }
    public final void moveCameraToCurrent(double lat, double lon) {
        // Rejects a latitude or longitude of exactly 0 and a missing map.
        if (lat == 0.0 || lon == 0.0 || map == null) return;

        // A known device location overrides the arguments, so the fixed fallback applies only when
        // no location is known.
        Location currentLocation = getLastKnownLocation();
        if(currentLocation != null){
            lat = currentLocation.getLatitude();
            lon = currentLocation.getLongitude();
        }

        LatLng target = new LatLng(lat, lon);
        CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
        cpbuilder.target(target);
        cpbuilder.zoom(16);
        cpbuilder.bearing(0);
        CameraPosition newCP = cpbuilder.build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
    }
    public final void moveCameraTo(double lat, double lon) {
        // Unlike moveCamera, this skips the zero and null checks and shows the continue button,
        // because the address is already known.
        LatLng target = new LatLng(lat, lon);
        CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
        cpbuilder.target(target);
        cpbuilder.zoom(16);
        cpbuilder.bearing(0);
        CameraPosition newCP = cpbuilder.build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
        btnContinue.setVisibility(View.VISIBLE);
    }

    public final void moveCamera(double lat, double lon) {
        // Used for loaded booking coordinates; it skips the move when either coordinate is 0 or
        // the map is missing.
        if (lat == 0.0 || lon == 0.0 || map == null) return;

        LatLng target = new LatLng(lat, lon);
        CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
        cpbuilder.target(target);
        cpbuilder.zoom(16);
        cpbuilder.bearing(0);
        CameraPosition newCP = cpbuilder.build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));

    }
    public final Location getLastKnownLocation() {
        // Returns null when neither location permission is granted. It uses the activity field, so
        // it needs onAttach to have run with an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        try {
            // Sources are tried in order: the map's my-location layer, then the GPS provider's
            // last fix, then the best enabled provider for fine accuracy.
            if (map != null && map.isMyLocationEnabled() && map.getMyLocation() != null) {
                return map.getMyLocation();
            }
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location location =  locationManager != null ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location == null && locationManager != null) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                location = locationManager.getLastKnownLocation(Objects.requireNonNull(locationManager).getBestProvider(criteria, true));
            }

            return location;
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Extends ClusterManager, though only the camera-idle and address callbacks are used here.
     * Each idle stores the camera target, and the geocoded reply lands in onAddressAdded.
     */
    public class CameraAddressListener extends com.google.maps.android.clustering.ClusterManager implements GoogleMap.OnCameraIdleListener, AddressCallback {
        public LatLng cameraTarget;
        public CameraAddressListener(final Context context, final GoogleMap map) {
            super(context, map);
        }

        @Override
        public void onCameraIdle() {
            // The target is stored so onAddressAdded can use the exact coordinates that were
            // geocoded.
            cameraTarget = map.getCameraPosition().target;
            requestCameraAddress();
        }
        @Override
        public void onAddressSelected(String address) {
            AppLogger.logInfo(address);
        }

        @Override
        public void onAddressAdded(AddAddressInputModel addAddressInputModel) {
            // Replies without a model, or those arriving before the views are bound, are ignored.
            if (addAddressInputModel != null && txtPickup != null) {
                Log.d("a","Entered ");
                // Shows the button hidden on camera move again, now that the label matches the map
                // centre.
                btnContinue.setVisibility(View.VISIBLE);

                // At the vehicle step both flags are false, so a geocoded reply changes no
                // location.
                if (isPickupMode ) {
                    Log.d("a","Entered2 ");
                    Log.d("on geo code","");
                    txtPickup.setText(addAddressInputModel.getLocationName());
                    Log.d("name:",addAddressInputModel.getLocationName());
                    pickupLocation = addAddressInputModel.getLocationName();
                    pickupLatitude = cameraTarget.latitude;
                    pickupLongitude = cameraTarget.longitude;
                    Log.d("latlong",pickupLongitude+"%%%%%"+pickupLatitude);
                    pickupPlaceId = addAddressInputModel.getPlaceId();
                    pickupStreetNumber = addAddressInputModel.getStreetNum();
                    // Outside edit mode, a geocoded address is not a saved one, so its id is
                    // cleared and the favourite icon is reset.
                    if (!isEditingBooking) {
                        pickupLocationId = 0;
                        setPickupFavourite(false);
                    }
                }
                else if (isSelectingDelivery) {
                    Log.d("txtDelivery","Entered ");
                    txtDelivery.setText(addAddressInputModel.getLocationName());
                    deliveryLocation = addAddressInputModel.getLocationName();
                    deliveryLatitude = cameraTarget.latitude;
                    deliveryLongitude = cameraTarget.longitude;
                    deliveryStreetNumber = addAddressInputModel.getStreetNum();
                    deliveryPlaceId = addAddressInputModel.getPlaceId();

                    if (!isEditingBooking) {
                        deliveryLocationId = 0;
                        setDeliveryFavourite(false);
                    }
                }
                // Clearing these means later geocodes reset favourite ids, and the skip set by an
                // address from another screen does not carry over.
                isEditingBooking = false;
                isLocationSelected = false;
            }
        }

        public final void requestCameraAddress() {
            // Skips one geocode after an address comes from another screen, so the label keeps
            // that address's name.
            if (!isLocationSelected) {
                if (getActivity() != null) {
                    ((AbstractActivity)getActivity()).requestAddressAt(cameraTarget.latitude, cameraTarget.longitude, 1, this);
                }
            }

            // Cleared either way, so only one idle is skipped.
            isLocationSelected = false;
        }
    }

    public final BitmapDescriptor toBitmapDescriptor(Drawable vectorDrawable) {
        // Draws the drawable at its intrinsic size onto an ARGB bitmap. Bitmap.createBitmap
        // rejects non-positive sizes, so the drawable must report a positive width and height.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    
    //endregion Logic Methods

    //region Helper Methods
    public final void handlePickupResult(Intent data) {
        // The address arrives as JSON under the "LOCATION ADDRESS" extra and is parsed with Gson.
        String stringData = data.getStringExtra("LOCATION ADDRESS");
        final GetUserAddressOutputModel userAddressInputModel = new Gson().fromJson(stringData, new TypeToken<GetUserAddressOutputModel>() {}.getType());
        pickupLatitude = NumberUtils.parseDouble(userAddressInputModel.getAddressLatitude());
        pickupLongitude = NumberUtils.parseDouble(userAddressInputModel.getAddressLongitude());
        pickupLocation = userAddressInputModel.getLocationName();
        pickupLocationId = userAddressInputModel.getId();
        pickupPlaceId = userAddressInputModel.getPlaceId();
        Log.d("locationTest",pickupLocation);
        imgAddressPinPickup.setVisibility(View.VISIBLE);
        imgAddressPinDropoff.setVisibility(View.GONE);
        txtPickup.setText(pickupLocation);
        // Set before moving the camera, so the idle caused by that move keeps this address instead
        // of geocoding.
        isLocationSelected = true;
        isPickupMode = true;
        moveCameraTo(pickupLatitude, pickupLongitude);
        // Saved addresses carry their favourite flag, and loadUserAddresses sets that flag on
        // every list entry.
        setPickupFavourite(userAddressInputModel.isFavourite());
    }

    public final void handleDeliveryResult(Intent data) {
        // The drop-off favourite button is shown once a drop-off address exists.
        imgDeliveryFavourite.setVisibility(View.VISIBLE);
        String stringData = data.getStringExtra("LOCATION ADDRESS");
        final GetUserAddressOutputModel userAddressInputModel = new Gson().fromJson(stringData, new TypeToken<GetUserAddressOutputModel>() {}.getType());
        deliveryLatitude = NumberUtils.parseDouble(userAddressInputModel.getAddressLatitude());
        deliveryLongitude = NumberUtils.parseDouble(userAddressInputModel.getAddressLongitude());
        deliveryLocation = userAddressInputModel.getLocationName();
        deliveryLocationId = userAddressInputModel.getId();
        deliveryPlaceId = userAddressInputModel.getPlaceId();
        imgAddressPinPickup.setVisibility(View.GONE);
        imgAddressPinDropoff.setVisibility(View.VISIBLE);
        txtDelivery.setText(deliveryLocation);
        isLocationSelected = true;
        // Switches the camera listener away from pick-up fields for the camera move that follows.
        isPickupMode = false;
        moveCameraTo(deliveryLatitude, deliveryLongitude);
        setDeliveryFavourite(userAddressInputModel.isFavourite());
    }
    public final void loadUserAddresses() {
        // Without a network, a snackbar is shown and the list stays as it was.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        String userId = UserModel.getUserId(activity);
        showLoadingDialog("");

        CustomerApiClient.getInstance().getUserAddress(new ApiCallback<ArrayList<GetUserAddressOutputModel>>() {
            @Override
            public void onSuccess(ArrayList<GetUserAddressOutputModel> respModel) {
                dismissLoadingDialog();

                // A null response leaves the previous list in place. Otherwise the list is
                // replaced, keeping only entries with a non-empty location name and marking each
                // one as favourite.
                if (respModel != null) {
                    favouriteAddresses = new ArrayList<>();
                    for (GetUserAddressOutputModel model : respModel) {
                        if (!TextUtils.isEmpty(model.getLocationName())) {
                            model.setFavourite(true);
                            favouriteAddresses.add(model);
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                dismissLoadingDialog();
                // Errors without a body close the dialog silently.
                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, userId);
    }
    public final void setupTripTypeButtons() {
        // Each button restyles both halves and sets selectedService, which buildEstimationRequest
        // reads later.
        oneWayTrip.setOnClickListener(v -> {
            twoWayTrip.setBackground(getResources().getDrawable(R.drawable.shape_tab_right_normal));
            twoWayTrip.setTextColor(isDarkMode?getResources().getColor(R.color.white):getResources().getColor(R.color.grey_color));
            oneWayTrip.setBackground(isDarkMode?getResources().getDrawable(R.drawable.shape_tab_left_pressed_dark):getResources().getDrawable(R.drawable.shape_tab_left_pressed));
            selectedService = oneWayService;
        });

        twoWayTrip.setOnClickListener(v -> {
            oneWayTrip.setBackground(getResources().getDrawable(R.drawable.shape_tab_left_normal));
            oneWayTrip.setTextColor(isDarkMode?getResources().getColor(R.color.white):getResources().getColor(R.color.grey_color));
            twoWayTrip.setBackground(isDarkMode?getResources().getDrawable(R.drawable.shape_tab_right_pressed_dark):getResources().getDrawable(R.drawable.shape_tab_right_pressed));
            selectedService = twoWayService;
        });
    }
    public final void loadGoodsTypes() {
        // Stores the list without touching the UI. Errors are only logged, which leaves
        // originalGoodsTypes null, so fetchEstimations then reports no estimation.
        RetrofitApiProxy.getInstance().getGoodsTypes(new ApiCallback<List<GoodsTypeModel>>() {
            @Override
            public void onSuccess(List<GoodsTypeModel> goodsTypeModelList) {
                if (goodsTypeModelList != null){
                    originalGoodsTypes = goodsTypeModelList;
                    Log.d("originalGoodsTypeMode::",new Gson().toJson(originalGoodsTypes));
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                if (errorResponse != null) {
                    AppLogger.logError(errorResponse.getErrorMessage());
                    Log.d("originalGoodsTypeMode::","error");
                }
            }
        });
    }
    public final void showDateTimePicker() {
        // The dialog receives this fragment and the tenant time settings.
        DateTimePickerDialog dateTimeFragment = new DateTimePickerDialog(this, getTimeSettings());
        dateTimeFragment.show();
    }
    public void restoreEstimation(String goodsTypeJson, String estimateJson) {
        // Parses the JSON forms of a goods type and an estimation into the fields that the final
        // continue forwards.
        this.goodsType = new Gson().fromJson(goodsTypeJson, new TypeToken<GoodsTypeModel>() {}.getType());
        this.estimation = new Gson().fromJson(estimateJson, new TypeToken<EstimationResponseModel>() {}.getType());
    }
    public final void resetPickupView() {
        // Returns the whole UI to the pick-up step and removes both markers.
        isPickupMode = true;
        isSelectingDelivery = false;
        map.setPadding(0,mapShift,0,0);
        if(pickupLatLng != null){
            CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
            cpbuilder.target(new LatLng(pickupLatitude, pickupLongitude));
            cpbuilder.zoom(16);
            cpbuilder.bearing(0);
            CameraPosition newCP = cpbuilder.build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
            pickupMarker.remove();
        }
        // When both markers exist, this second camera move wins, so the camera ends on the
        // drop-off point.
        if(deliveryMarker != null){
            CameraPosition.Builder cpbuilder = new CameraPosition.Builder();
            cpbuilder.target(new LatLng(deliveryLatitude, deliveryLongitude));
            cpbuilder.zoom(16);
            cpbuilder.bearing(0);
            CameraPosition newCP = cpbuilder.build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(newCP));
            deliveryMarker.remove();
        }
        imgAddressPinPickup.setVisibility(View.VISIBLE);
        imgAddressPinDropoff.setVisibility(View.GONE);
        btnContinue.setText(R.string.confirm_pickup_btn);
        txtHeaderBookingId.setText(R.string.title_select_location_pickup);
        btnContinue.setBackgroundResource(R.drawable.shape_square_orange_selector);
        clPickup.setVisibility(View.VISIBLE);
        clDelivery.setVisibility(View.GONE);

        if (twoWayService!=null){
            clTripTypeGroupButton.setVisibility(View.VISIBLE);
        }
        clDateTime.setVisibility(View.VISIBLE);
        llVechileTypes.setVisibility(View.GONE);
        stateProgress.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
        // Setting the marker to null stops later checks from treating the removed marker as
        // present.
        if(deliveryMarker != null){
            deliveryMarker.remove();
            deliveryMarker = null;
        }
    }
    /**
     * Play Services dialog listener: cancelling stops location tracking and finishes the host
     * activity.
     */
    public class CancelDialogListener implements DialogInterface.OnCancelListener {
        public final void finishAfterCancel() {
            stopLocationService();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onCancel(DialogInterface playServicesDialogInterface) {
            finishAfterCancel();
        }
    }
    public final void fetchEstimations() {
        // Fresh lists and counters for each batch, so replies from an earlier batch are not mixed
        // in.
        estimationResponses = new ArrayList<>();
        goodsTypes = new ArrayList<>();
        errorCount = 0;
        responseCount = 0;
        if (originalGoodsTypes !=null) {
            // One request per goods type. Each reply counts toward the total, and showVehicleTypes
            // checks after every reply whether the batch is complete.
            for (final GoodsTypeModel goods : originalGoodsTypes) {
                estimationRequest = buildEstimationRequest(goods);
                CustomerApiClient.getInstance().getEstimation(new ApiCallback<EstimationResponseModel>() {
                    @Override
                    public void onSuccess(EstimationResponseModel respModel) {

                        if (respModel != null) {
                            responseCount++;
                            // Response and goods type are added together, which keeps the two
                            // lists index-aligned.
                            estimationResponses.add(respModel);
                            goodsTypes.add(goods);
                            showVehicleTypes();
                       }
                    }
                    @Override
                    public void onError(ErrorResponseModel errorResponse) {
                        if (errorResponse != null) {
                            ++errorCount;
                            Log.d("errorCount:::", "errorResponseCount:" + String.valueOf(
                                    errorCount) +
                                    ",originalGoodsTypeModelList.size():" + String.valueOf(originalGoodsTypes.size()));

                            showVehicleTypes();

                            // When every request has failed, the last error is shown and the
                            // screen returns to pick-up. For example, 3 types and 3 errors gives
                            // errorCount == 3.
                            if (errorCount == originalGoodsTypes.size()) {
                                UiUtils.showSnackbar(getActivity(), errorResponse.getErrorMessage(), MessageType.ERROR);
                                resetPickupView();

                            }
                        }
                    }
                }, estimationRequest);
            }
        } else {
            // Goods types never loaded, so no estimation can be requested.
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_estimation), MessageType.ERROR);
            resetPickupView();
        }
    }
    public final EstimationRequestModel buildEstimationRequest(GoodsTypeModel goodsTypeModel) {
        EstimationRequestModel estimationRequestModel = new EstimationRequestModel();
        EstimationBookingInfoModel estimationBookingInfoModel = new EstimationBookingInfoModel();

        // The category always comes from selectedService, while the service id can be replaced
        // below.
        estimationBookingInfoModel.setCategoryId(selectedService.getCategoryId());

        String serviceId = selectedService.getId();
        final List<UserRoleModel> userRole = UserModel.fetchUserModel(activity).getRoles();
        // Expects at least one role; only the first one is checked. A business customer uses the
        // service id stored for the user instead of the trip type's id.
        if (userRole.get(0).getUserRoleName().equalsIgnoreCase("Business Customer")) {
            serviceId = UserModel.getServiceId(activity);
        }
        Log.d("serviceId::", serviceId);

        estimationBookingInfoModel.setServiceId(serviceId);
        estimationBookingInfoModel.setPickupLatitude(pickupLatitude);
        estimationBookingInfoModel.setPickupLongitude(pickupLongitude);
        estimationBookingInfoModel.setDeliveryLatitude(deliveryLatitude);
        estimationBookingInfoModel.setDeliveryLongitude(deliveryLongitude);
        estimationBookingInfoModel.setPickupLocationName(pickupLocation);
        estimationBookingInfoModel.setDeliveryLocationName(deliveryLocation);
        estimationBookingInfoModel.setCustomerId(UserModel.getUserId(activity));
        ArrayList<String> goods = new ArrayList<>();
        // Each request carries exactly one goods id, matching the one-request-per-type loop in
        // fetchEstimations.
        goods.add(goodsTypeModel.getGoodsId());
        estimationRequestModel.setGoodsTypesIdList(goods);
        estimationRequestModel.setEstimationBookingInfoModel(estimationBookingInfoModel);

        return estimationRequestModel;
    }
    public final void loadBookingDetails(String bookingId) {
        // Without a network, a snackbar is shown and the booking is not loaded, so the edit branch
        // of onContinue does nothing.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");

        RetrofitApiProxy.getInstance().getBookingDetails2(new ApiCallback<BookingDetailsOutputModel>() {
            @Override
            public void onSuccess(BookingDetailsOutputModel respModel) {
                dismissLoadingDialog();
                if (respModel != null) {
                    bookingDetails = respModel;
                    txtDelivery.setText(respModel.getBookingInfoModel().getDeliveryLocationName());
                    txtPickup.setText(respModel.getBookingInfoModel().getPickupLocationName());
                    // A favourite id counts only when it is non-null, not "0" and not empty. The
                    // two checks are independent, so either icon can be set alone.
                    if (respModel.getBookingInfoModel().getFavouriteDeliveryLocationId() != null && !respModel.getBookingInfoModel().getFavouriteDeliveryLocationId().equalsIgnoreCase("0")  && !respModel.getBookingInfoModel().getFavouriteDeliveryLocationId().isEmpty()) {
                        setDeliveryFavourite(true);
                    }  if (respModel.getBookingInfoModel().getFavouritePickupLocationId() != null && !respModel.getBookingInfoModel().getFavouritePickupLocationId().equalsIgnoreCase("0") && !respModel.getBookingInfoModel().getFavouritePickupLocationId().isEmpty()) {
                        setPickupFavourite(true);
                    }

                    // Coordinates and names overwrite the fields, so the flow starts from the
                    // booking's saved points.
                    pickupLatitude = respModel.getBookingInfoModel().getPickupLatitude();
                    pickupLongitude = respModel.getBookingInfoModel().getPickupLongitude();
                    pickupLocation = respModel.getBookingInfoModel().getPickupLocationName();
                    // The location ids are taken from the booking's favourite location ids.
                    pickupLocationId = NumberUtils.parseLong(respModel.getBookingInfoModel().getFavouritePickupLocationId());
                    deliveryLatitude  = respModel.getBookingInfoModel().getDeliveryLatitude();
                    deliveryLongitude = respModel.getBookingInfoModel().getDeliveryLongitude();
                    deliveryLocation = respModel.getBookingInfoModel().getDeliveryLocationName();
                    deliveryLocationId = NumberUtils.parseLong(respModel.getBookingInfoModel().getFavouriteDeliveryLocationId());

                    // The camera move to pick-up causes a geocode, which isEditingBooking lets
                    // keep these favourite ids.
                    moveCamera(pickupLatitude, pickupLongitude);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                dismissLoadingDialog();
                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }
    
    public final void showVehicleTypes() {
        Log.d("calbacksCount:::",String.valueOf(responseCount + errorCount)+originalGoodsTypes.size());
        // Acts only once every request has replied. For example, with 3 types, 2 successes and 1
        // error give 2 + 1 == 3.
        if (responseCount + errorCount == originalGoodsTypes.size()) {
            // With at least one success, the parallel lists are handed to the vehicle fragment and
            // the continue button reappears. When every request fails, fetchEstimations handles it
            // instead.
            if (errorCount != originalGoodsTypes.size() && estimationResponses.size()>0 && goodsTypes.size()>0){
                // The vehicle list is a child fragment found by its layout id.
                VechileTypeFragment fragmentDemo = (VechileTypeFragment)
                        getChildFragmentManager().findFragmentById(R.id.fragment_Vechile_type);
                fragmentDemo.loadVehicleTypes(goodsTypes, estimationResponses);
                llVechileTypes.setVisibility(View.VISIBLE);
                btnContinue.setVisibility(View.VISIBLE);
            }

        }
    }
    //endregion Helper Methods

}
