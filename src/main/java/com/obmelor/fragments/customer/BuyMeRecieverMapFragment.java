/*
 * Lets a customer choose a delivery point on a map, optionally upload queued photos, and then open
 * BuyMeDeliveryInfo with that point and the fragment's own arguments. When the map is ready,
 * setupMap styles it, installs AddressPicker, centres on the device and fetches favourite
 * addresses. Each time the camera comes to rest, the map centre is reverse-geocoded into the
 * delivery fields, unless a location was just picked. Results from the picker and favourites
 * screens go through onLocationPicked, which sets locationSelected so the next camera rest skips
 * geocoding. A booking id argument switches to edit mode, and loadBooking fills the fields from
 * that booking.
 */
package com.obmelor.fragments.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.FavLocationMapActivity;
import com.obmelor.activities.customer.BuyMeDeliveryInfo;
import com.obmelor.activities.customer.SelectLocationActivity;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.AddAddressInputModel;
import com.obmelor.models.customer.GetUserAddressOutputModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callbacks.AddressCallback;
import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network2.ErrorParser;
import app.ui.BaseFragment;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Map screen for choosing the delivery point; it hands the choice and the incoming arguments on
 * to BuyMeDeliveryInfo, which uploads the item photos those arguments carry.
 */
public class BuyMeRecieverMapFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * imagePaths and uploadTags are parallel queues: index 0 holds the next photo and its tag, and
     * both drop their head on each successful upload. uploadedFileIds collects the returned ids in
     * upload order.
     */
    public List<String> imagePaths = new ArrayList<>();
    public List<String> uploadTags = new ArrayList<>();
    public List<String> uploadedFileIds = new ArrayList<>();
    @BindView(R.id.img_address_pin)
    public ImageView imgAddressPin;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.txt_delivery)
    public TextView txtDelivery;
    @BindView(R.id.img_delivery_favourite)
    public ImageView imgDeliveryFavourite;
    @BindView(R.id.txt_header_booking_id)
    public TextView txtHeaderBookingId;
    public Activity activity;
    /**
     * Set from the night-mode bits in initCommonElements and read by applyMapStyle to pick the
     * dark or grey style.
     */
    public boolean isDarkMap;
    /**
     * Filled from a picked location, a geocoded map centre or a loaded booking. centerMapOn and
     * moveMapCamera treat 0.0 as unset.
     */
    public double deliveryLatitude, deliveryLongitude;
    public long deliveryLocationId;
    public String streetNumber;
    public ArrayList<GetUserAddressOutputModel> favouriteLocations;
    /**
     * Set right after a pick so the camera rest caused by showLocationOnMap does not overwrite the
     * choice with a geocoded address. AddressPicker clears it on every camera rest.
     */
    public boolean locationSelected;
    public GoogleMap googleMap;
    public String deliveryLocation;
    public String placeId;
    /**
     * Kept unchanged and nested under "buymelist" when BuyMeDeliveryInfo is opened.
     */
    public Bundle buyMeArguments;
    /**
     * While true, the first geocoded address leaves the favourite icon as the booking set it.
     * AddressPicker then clears the flag.
     */
    public boolean isEditingBooking;
    /**
     * Holds the upload subscriptions added in uploadImage.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public BookingDetailsOutputModel bookingDetails;

    @OnClick(R.id.current_location)
    public void currentLocationClicked() {
        centerOnCurrentLocation();
    }

    @OnClick(R.id.btn_continue)
    public void continueClicked() {
        proceed();
    }

    @OnClick(R.id.ll_delivery)
    public void deliveryClicked() {
        openLocationPicker();
    }

    @OnClick(R.id.img_delivery_favourite)
    public void deliveryFavouriteClicked() {
        openFavouriteLocations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_me_reciever_map, container, false);
        ButterKnife.bind(this, rootView);
        initCommonElements(rootView);
        // Captured here and forwarded whole by openBuyMeDeliveryInfo.
        buyMeArguments = getArguments();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header shows the BOOKING_ID string, while the booking is fetched with the
        // EXTRA_BOOKING_ID value.
        if (getArguments() != null && getArguments().containsKey("EXTRA_BOOKING_ID")) {
            txtHeaderBookingId.setVisibility(View.VISIBLE);
            txtHeaderBookingId.setText(getArguments().getString("BOOKING_ID"));
            isEditingBooking = true;
            loadBooking(getArguments().getString("EXTRA_BOOKING_ID"));
        }
    }

    /**
     * With no queued photos it goes straight on. Otherwise it uploads the first photo, and
     * onImageUploaded continues the chain until the queue is empty.
     */
    public final void proceed() {
        if (imagePaths.isEmpty()) {
            openBuyMeDeliveryInfo();
        } else {
            uploadImage(new File(imagePaths.get(0)), uploadTags.get(0));
        }
    }

    /**
     * centerMapOn itself prefers a device fix, so the fallback coordinates only take effect when
     * no location is available.
     */
    public final void centerOnCurrentLocation() {
        Location location = getCurrentLocation();
        if (location != null) {
            centerMapOn(location.getLatitude(), location.getLongitude());
        } else {
            // Fallback position when no device location is known
            centerMapOn(15.5872528, 32.5254827);
        }
    }

    /**
     * Sends the current delivery text and the favourites list, which stays null until
     * loadFavouriteLocations succeeds. The choice comes back under request code 266.
     */
    public final void openLocationPicker() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
            intent.putExtra("LOCATION ADDRESS", txtDelivery.getText().toString());
            intent.putExtra("FAV_LOCATION_ADDRESS_LIST", favouriteLocations);
            intent.putExtra("IS_PICKUP", false);
            intent.putExtra("buyme", true);
            startActivityForResult(intent, 266);
        }
    }

    /**
     * Resets the icon to the plain heart, then sends the current point and its place data so it
     * can be saved. The result under 225 also reloads the favourites.
     */
    public final void openFavouriteLocations() {
        imgDeliveryFavourite.setImageResource(R.drawable.favourite);

        Intent intent = new Intent(getActivity(), FavLocationMapActivity.class);
        intent.putExtra("latitude", deliveryLatitude);
        intent.putExtra("longitude", deliveryLongitude);
        intent.putExtra("LOCATION", deliveryLocation);
        intent.putExtra("LOCATION_STREET_NUMBER",streetNumber);
        intent.putExtra("placesId",placeId );
        intent.putExtra("buyme",true);
        startActivityForResult(intent, 225);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any result that carries data is applied.
        if (data != null) {
            switch (requestCode) {
                // returned from the favourite location screen
                case 225:
                    onLocationPicked(data);
                    // Reloads so the newly saved favourite appears in the list later passed to the
                    // location picker.
                    loadFavouriteLocations();
                    break;
                // returned from the location picker
                case 266:
                    onLocationPicked(data);
                    break;
            }
        }
    }

    /**
     * Replaces favouriteLocations with only the addresses that have a location name, each marked
     * as favourite. A null response keeps the previous list. When offline, it shows a snackbar and
     * sends no request.
     */
    public final void loadFavouriteLocations() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        String userId = UserModel.getUserId(activity);

        showLoadingDialog("");
        CustomerApiClient.getInstance().getUserAddress(new ApiCallback<ArrayList<GetUserAddressOutputModel>>() {
            @Override
            public void onSuccess(ArrayList<GetUserAddressOutputModel> response) {
                dismissLoadingDialog();
                if (response != null) {
                    favouriteLocations = new ArrayList<>();

                    for (GetUserAddressOutputModel address : response) {
                        if (!TextUtils.isEmpty(address.getLocationName())) {
                            address.setFavourite(true);
                            favouriteLocations.add(address);
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                dismissLoadingDialog();
                if (errorModel != null) {
                    UiUtils.showSnackbar(activity, errorModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, userId);
    }

    /**
     * Returns null when neither location permission is granted. Otherwise it tries the map's
     * my-location fix, then the last GPS fix, then the last fix from the best enabled
     * fine-accuracy provider. Any exception also gives null.
     */
    public final Location getCurrentLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        try {
            if (googleMap != null && googleMap.isMyLocationEnabled() && googleMap.getMyLocation() != null) {
                return googleMap.getMyLocation();
            } else {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                Location location = null;
                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                if (location == null && locationManager != null) {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    location = locationManager.getLastKnownLocation(Objects.requireNonNull(locationManager).getBestProvider(criteria, true));
                }

                return location;
            }
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Whether a point counts as chosen depends on the delivery text, not the coordinates.
     */
    public final boolean isDeliveryLocationSet() {
        if (txtDelivery.getText().toString().isEmpty()) {
            UiUtils.showSnackbar(activity, getString(R.string.select_delivery_location), MessageType.ERROR);
            return false;
        }

        return true;
    }

    /**
     * Passes the chosen point's name, coordinates and id, plus the original arguments under
     * buymelist.
     */
    public final void openBuyMeDeliveryInfo() {
        if (!isDeliveryLocationSet())
            return;

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("deliveryLocation", deliveryLocation);
        Log.d("delivery", deliveryLatitude + "");
        bundle.putDouble("deliveryLatitude", deliveryLatitude);
        bundle.putDouble("deliveryLongitude", deliveryLongitude);
        bundle.putLong("DELIVERY_LOCATION_ID", deliveryLocationId);
        bundle.putBundle("buymelist", buyMeArguments);

        Intent i = new Intent(getActivity(), BuyMeDeliveryInfo.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
    }

    /**
     * The style is applied before the permission check. Without permission the map stays styled,
     * but gets no location layer, no listeners, no initial centring and no favourites load.
     */
    public final void setupMap(GoogleMap googleMap) {
        if (googleMap == null || getActivity() == null) return;

        this.googleMap = googleMap;

        applyMapStyle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setOnCameraIdleListener(new AddressPicker(getActivity(), googleMap));
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Hides Continue while the camera moves. It reappears when a geocoded address arrives or
        // when showLocationOnMap runs.
        this.googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                btnContinue.setVisibility(View.INVISIBLE);
            }

        });


        centerOnCurrentLocation();
        loadFavouriteLocations();
    }

    /**
     * Relies on googleMap being set, which setupMap does just before calling it.
     */
    public final void applyMapStyle() {
        if (getActivity() == null) return;
        int resourceId = isDarkMap ? R.raw.map_style_black : R.raw.map_style_grey;
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), resourceId));
    }

    /**
     * A zero in either coordinate skips the move entirely. When a device fix exists it replaces
     * the passed coordinates, so the camera goes to the device. The camera uses zoom 16 and
     * bearing 0.
     */
    public final void centerMapOn(double latitude, double longitude) {
        if (latitude == 0.0 || longitude == 0.0) return;

        if (googleMap != null) {
            Location location = getCurrentLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            LatLng target = new LatLng(latitude, longitude);
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.target(target);
            builder.zoom(16);
            builder.bearing(0);
            CameraPosition cameraPosition = builder.build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Compresses the image to at most 640x480 at quality 75 and uploads it with its tag, all on an
     * io thread. The result or error is delivered on the main thread.
     */
    public final void uploadImage(File file, final String tag) {
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(getActivity());
        compressor.setMaxWidth(640);
        compressor.setMaxHeight(480);
        compressor.setQuality(75);

        io.reactivex.disposables.Disposable uploadSubscription = compressor
                .compressToFileAsFlowable(file)
                .flatMap(f -> RetrofitApiProxy.getInstance()
                        .imageUpload(f.getAbsolutePath(), "image", "file", tag)
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageUploaded, this::onUploadError);

        disposables.add(uploadSubscription);
    }

    /**
     * Removes the head of both queues only after a success, so a failed upload leaves the queue
     * intact and Continue retries it. Example: with two paths, the first success stores id1 and
     * starts the second upload; the second success stores id2, empties the queues and opens the
     * delivery info screen.
     */
    public final void onImageUploaded(ImageUploadResponseModel response) {
        uploadedFileIds.add(response.getFileId());
        imagePaths.remove(0);
        uploadTags.remove(0);

        if (imagePaths.isEmpty()) {
            dismissLoadingDialog();
            openBuyMeDeliveryInfo();
        } else {
            uploadImage(new File(imagePaths.get(0)), uploadTags.get(0));
        }
    }

    /**
     * Only HTTP errors with a parseable body show a message. Other throwables and unreadable
     * bodies just close the loading dialog.
     */
    public final void onUploadError(Throwable throwable) {
        dismissLoadingDialog();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ErrorResponseModel errorModel = null;
            if (httpException.response() != null && httpException.response().errorBody() != null) {
                ResponseBody e0ResponseBody = httpException.response().errorBody();
                if (e0ResponseBody != null) {
                    try {
                        errorModel = ErrorParser.parse(e0ResponseBody.string());
                    } catch (java.io.IOException ignore) {
                        errorModel = null;
                    }
                }
            }

            if (errorModel != null) {
                UiUtils.showSnackbar(activity, errorModel.getErrorMessage(), MessageType.ERROR);
            }
        }
    }

    /**
     * The picked address arrives as JSON under "LOCATION ADDRESS". Its coordinate strings are
     * converted with NumberUtils.parseDouble.
     */
    public final void onLocationPicked(Intent data) {
        imgDeliveryFavourite.setVisibility(View.VISIBLE);
        String addressJson = data.getStringExtra("LOCATION ADDRESS");
        GetUserAddressOutputModel userAddressOutputModel = new Gson().fromJson(addressJson, new TypeToken<GetUserAddressOutputModel>() {
        }.getType());
        deliveryLatitude = NumberUtils.parseDouble(userAddressOutputModel.getAddressLatitude());
        deliveryLongitude = NumberUtils.parseDouble(userAddressOutputModel.getAddressLongitude());
        deliveryLocation = userAddressOutputModel.getLocationName();
        deliveryLocationId = userAddressOutputModel.getId();
        placeId = userAddressOutputModel.getPlaceId();
        imgAddressPin.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.delivery_marker));
        txtDelivery.setText(deliveryLocation);
        // Must be set before showLocationOnMap so the camera rest that follows does not geocode
        // over the chosen address.
        locationSelected = true;
        showLocationOnMap(deliveryLatitude, deliveryLongitude);
        updateFavouriteIcon(userAddressOutputModel.isFavourite());
    }

    /**
     * The parameter carries the booking id from the arguments. On success, the delivery fields and
     * the camera come from the booking.
     */
    public final void loadBooking(String placeId) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getBookingDetails2(new ApiCallback<BookingDetailsOutputModel>() {
            @Override
            public void onSuccess(BookingDetailsOutputModel response) {
                dismissLoadingDialog();
                if (response != null) {
                    bookingDetails = response;
                    txtDelivery.setText(response.getBookingInfoModel().getDeliveryLocationName());
                    // A favourite delivery id counts only when it is non-null, non-empty and not
                    // "0".
                    if (response.getBookingInfoModel().getFavouriteDeliveryLocationId() != null && !response.getBookingInfoModel().getFavouriteDeliveryLocationId().equalsIgnoreCase("0") && !response.getBookingInfoModel().getFavouriteDeliveryLocationId().isEmpty()) {
                        updateFavouriteIcon(true);
                    }
                    deliveryLatitude = response.getBookingInfoModel().getDeliveryLatitude();
                    deliveryLongitude = response.getBookingInfoModel().getDeliveryLongitude();
                    deliveryLocation = response.getBookingInfoModel().getDeliveryLocationName();
                    deliveryLocationId = response.getBookingInfoModel().getId();
                    moveMapCamera(deliveryLatitude, deliveryLongitude);

                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                dismissLoadingDialog();
                if (errorModel != null) {
                    UiUtils.showSnackbar(activity, errorModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, placeId);

    }

    /**
     * Unlike moveMapCamera, it has no zero or null-map guard, and it also shows Continue.
     */
    public final void showLocationOnMap(double latitude, double longitude) {
        LatLng target = new LatLng(latitude, longitude);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(target);
        builder.zoom(16);
        builder.bearing(0);
        CameraPosition cameraPosition = builder.build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        btnContinue.setVisibility(View.VISIBLE);
    }

    /**
     * A favourite point gets the filled icon and is made unclickable so it cannot be saved again.
     * Otherwise the plain icon stays clickable.
     */
    public void updateFavouriteIcon(boolean favourite) {
        if (imgDeliveryFavourite != null) {
            if (favourite) {
                imgDeliveryFavourite.setImageResource(R.drawable.favourite_selected);
                imgDeliveryFavourite.setClickable(false);
            } else {
                imgDeliveryFavourite.setImageResource(R.drawable.favourite);
                imgDeliveryFavourite.setClickable(true);
            }
        }

    }

    /**
     * Skips the move when either coordinate is zero or the map is not ready yet, which can happen
     * if the booking loads first.
     */
    public final void moveMapCamera(double latitude, double longitude) {
        if (latitude == 0.0 || longitude == 0.0 || googleMap == null) {
            return;
        }
        LatLng target = new LatLng(latitude, longitude);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(target);
        builder.zoom(16);
        builder.bearing(0);
        CameraPosition cameraPosition = builder.build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    @Override
    public void initCommonElements(View rootView) {
        super.initCommonElements(rootView);
        if (getActivity() != null) {
            // Any other night-mode value leaves isDarkMap as it was, false by default.
            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    isDarkMap = true;
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    isDarkMap = false;
                    break;
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // The map loads asynchronously, and onMapReady then runs setupMap.
        mapFragment.getMapAsync(this);
    }

    /**
     * Resolves the address under the map centre whenever the camera comes to rest.
     */
    public class AddressPicker extends com.google.maps.android.clustering.ClusterManager implements GoogleMap.OnCameraIdleListener, AddressCallback {
        /**
         * Holds the centre captured at each camera rest. onAddressAdded takes its coordinates from
         * here, so they reflect the latest rest when the address callback arrives.
         */
        public LatLng cameraTarget;

        public AddressPicker(Context context, GoogleMap map) {
            super(context, map);
        }

        @Override
        public void onCameraIdle() {
            cameraTarget = googleMap.getCameraPosition().target;
            reverseGeocodeCenter();
        }

        /**
         * Skips one lookup after a pick, then clears the flag so later pans geocode again.
         */
        public final void reverseGeocodeCenter() {
            if (!locationSelected && getActivity() != null) {
                ((AbstractActivity) getActivity()).requestAddressAt(cameraTarget.latitude, cameraTarget.longitude, 1, this);
            }

            locationSelected = false;
        }

        @Override
        public void onAddressSelected(String address) {
            AppLogger.logInfo(address);
        }

        /**
         * Copies the resolved name, street number and place id, with the rest coordinates, into
         * the delivery fields and shows Continue. In edit mode it leaves the loaded favourite icon
         * once.
         */
        @Override
        public void onAddressAdded(AddAddressInputModel model) {
            if (model != null) {
                btnContinue.setVisibility(View.VISIBLE);
                txtDelivery.setText(model.getLocationName());
                deliveryLocation = model.getLocationName();
                deliveryLatitude = cameraTarget.latitude;
                deliveryLongitude = cameraTarget.longitude;
                streetNumber = model.getStreetNum();
                placeId = model.getPlaceId();
                if (!isEditingBooking) {
                    updateFavouriteIcon(false);
                }
                isEditingBooking = false;
                locationSelected = false;
            }
        }
    }
}
