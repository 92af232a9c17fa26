/*
 * Lets the user pick a point on a map, name it and save it as a favourite address, then returns
 * the saved address to the caller as JSON. onCreate reads the intent extras before setupToolbar,
 * which uses them to pick the pin image, detects dark mode and requests the map. onMapReady
 * enables location, installs MapLocationPicker as the camera-idle listener, styles the map and
 * centres the camera. Each time the camera stops, the picker geocodes the centre and overwrites
 * latitude, longitude and the address text. Save checks the nickname, posts those values and on
 * success sets RESULT_OK and finishes.
 */
package com.obmelor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.models.ErrorResponseModel;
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

import app.callbacks.AddressCallback;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.customer.CustomerApiClient;

import java.util.Objects;

public class FavLocationMapActivity extends AbstractActivity implements OnMapReadyCallback {
    @BindView(R.id.et_location_nickname)
    public EditText etLocationName;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.img_address_pin)
    public ImageView imgAddressPin;
    public GoogleMap googleMap;
    /**
     * Stays true until the first camera-idle event has shown the caller's label, so the initial
     * centring does not replace that label with a geocoded address.
     */
    public boolean initialLocationPending = true;
    public boolean isBuyMe, isDarkMode,isPickup;
    public String locationLabel;
    public Unbinder binding;
    public Intent resultIntent;
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Masks the night bits out of uiMode; any value other than NO or YES, such as undefined,
        // leaves isDarkMode unchanged, which is false by default.
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkMode = false;
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode = true;
                break;
        }

        if (toolbar != null) {
            toolbar.setBackgroundResource(R.color.transparent_color);
        }

        // Relies on readExtras having run first: the delivery marker is used only when the screen
        // is opened for neither a buy-me nor a pickup location, and otherwise the layout's own pin
        // stays.
        if (!isBuyMe && !isPickup){
            imgAddressPin.setImageResource(R.drawable.delivery_marker);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_view);
        // Throws NullPointerException if the layout has no map fragment with this id; otherwise
        // onMapReady is called once the map is ready.
        Objects.requireNonNull(mapFragment).getMapAsync(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_location_map);
        ButterKnife.bind(this);
        activity = this;
        binding = ButterKnife.bind(this);
        readExtras();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding !=null){
            binding.unbind();
        }
    }

    /**
     * Sends the current address text, the picked coordinates, the nickname and the place id to the
     * server. The coordinates are the ones last set by readExtras or by a geocoding result; they
     * are not read from the camera.
     */
    public final void saveAddress(){
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        String userId = UserModel.getUserId(this);
        AddAddressInputModel addressInput = new AddAddressInputModel();
        addressInput.setLocationName(txtAddress.getText().toString());
        addressInput.setAddressLatitude(NumberUtils.doubleToString(latitude));
        addressInput.setAddressLongitude(NumberUtils.doubleToString(longitude));
        addressInput.setAddressNickname(etLocationName.getText().toString());
        addressInput.setPlaceId(placeId);

        showLoadingDialog("");
        CustomerApiClient.getInstance().addUserAddress(new ApiCallback<GetUserAddressOutputModel>() {
            @Override
            public void onSuccess(GetUserAddressOutputModel result) {
                dismissLoadingDialog();
                if (result !=null){
                    // The response is marked favourite, and its coordinates and place id are
                    // overwritten with the values just sent before it is serialised, so the caller
                    // gets what was picked here. A null result only dismisses the dialog, and the
                    // screen stays open.
                    result.setFavourite(true);
                    result.setAddressLongitude(addressInput.getAddressLongitude());
                    result.setAddressLatitude(addressInput.getAddressLatitude());
                    result.setPlaceId(addressInput.getPlaceId());
                    if (isBuyMe){
                        resultIntent = new Intent(activity, BuyMeRecieverMapFragment.class);
                    }else {
                        resultIntent = new Intent(activity, SendReceiveMapFragment.class);
                    }
                    // The saved address goes back as a Gson JSON string under the "LOCATION
                    // ADDRESS" extra.
                    resultIntent.putExtra("LOCATION ADDRESS",new Gson().toJson(result));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error !=null){
                    UiUtils.showSnackbar(activity,error.getErrorMessage(),MessageType.ERROR);
                }
            }
        }, userId, addressInput);

    }

    /**
     * moveCameraToInitialPosition treats zero in either coordinate as no position given.
     */
    public double latitude = 0.0, longitude = 0.0;
    public String placeId;
    /**
     * Without any extras, every field keeps its default: zero coordinates, a null label and place
     * id, and both flags false.
     */
    public final void readExtras(){
        if (getIntent().getExtras() != null){
            latitude = getIntent().getDoubleExtra("latitude",0.0);
            longitude= getIntent().getDoubleExtra("longitude",0.0);
            locationLabel = getIntent().getStringExtra("LOCATION");
            placeId = getIntent().getStringExtra("placesId");
            isBuyMe = getIntent().getBooleanExtra("buyme", false);
            isPickup = getIntent().getBooleanExtra("IS_PICKUP",false);
        }
    }

    /**
     * Returns null when neither location permission is granted on API 23 and later. Otherwise it
     * tries, in order, the map's own my-location fix, the last GPS fix, and then the last fix of
     * the best enabled fine-accuracy provider; any exception along the way also yields null.
     */
    public final Location findCurrentLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return null;
            }
        }

        try {
            if (googleMap != null && googleMap.isMyLocationEnabled() && googleMap.getMyLocation() != null) {
                return googleMap.getMyLocation();
            }

            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (gpsLocation == null) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                String provider = locationManager.getBestProvider(criteria, true);
                gpsLocation = locationManager.getLastKnownLocation(provider);
            }

            return gpsLocation;
        } catch (Exception e) {
            return null;
        }
    }

    public final void moveCameraToInitialPosition() {
        Location location = findCurrentLocation();
        // The passed point is used only when both coordinates are non-zero. For example, latitude
        // 0.0 with longitude 5.0 is ignored and the device fix is used instead; with no fix
        // either, the fixed coordinates here are used. Both lines use the same test, so lat and
        // lng always come from one source.
        double lat = (latitude != 0.0 && longitude != 0.0) ? latitude : (location != null ? location.getLatitude() : 15.5872528);
        double lng = (longitude != 0.0 && latitude != 0.0) ? longitude : (location != null ? location.getLongitude() : 32.5254827);
        LatLng currentLatLng = new LatLng(lat, lng);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(currentLatLng).zoom(14f).bearing(0f);
        CameraPosition cameraPosition = builder.build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public final void applyMapStyle() {
        // Dark mode selects the black raw style, and anything else selects the grey one.
        int styleResId = isDarkMode ? R.raw.map_style_black : R.raw.map_style_grey;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, styleResId));
    }

    /**
     * The map is stored before the permission check. Without either location permission on API 23
     * and later, the method returns before the idle listener, style and camera move are set up, so
     * the picker never runs.
     */
    public final void initMap(GoogleMap map) {
        if (map != null) {
            googleMap = map;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean finePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == 0;
                boolean coarsePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == 0;

                if (!finePermission && !coarsePermission) {
                    return;
                }
            }

            googleMap.setMyLocationEnabled(true);
            googleMap.setOnCameraIdleListener(new MapLocationPicker(activity,map));
            // Shows the my-location layer but hides its built-in button.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            applyMapStyle();
            moveCameraToInitialPosition();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        initMap(map);
    }

    /**
     * Camera-idle listener and address callback for this screen; it writes straight into the outer
     * activity's fields, so a place picked here changes what saveAddress sends.
     */
    public class MapLocationPicker extends com.google.maps.android.clustering.ClusterManager implements GoogleMap.OnCameraIdleListener, AddressCallback {


        public MapLocationPicker(Context context, GoogleMap googleMap) {
            super(context, googleMap);
        }

        @Override
        public void onCameraIdle() {
            reverseGeocodeCenter();
        }

        @Override
        public void onAddressSelected(String address) {

        }

        @Override
        public void onAddressAdded(AddAddressInputModel addressInput) {
            // Results without a location name are ignored, leaving the previous coordinates and
            // text in place; the coordinates arrive as strings and are parsed back to doubles.
            if (!TextUtils.isEmpty(addressInput.getLocationName())) {
                latitude = NumberUtils.parseDouble(addressInput.getAddressLatitude());
                longitude = NumberUtils.parseDouble(addressInput.getAddressLongitude());
                txtAddress.setText(addressInput.getLocationName());
            }
        }


        public final void reverseGeocodeCenter() {
            LatLng latLng = googleMap.getCameraPosition().target;

            // When the caller passed a label, the first idle event shows it instead of geocoding
            if (latLng == null || (initialLocationPending && !TextUtils.isEmpty(locationLabel))) {
                txtAddress.setText(locationLabel);
                initialLocationPending = false;
                return;
            }

            Location location = new Location("favLoc");
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);

            // Passes this picker in as the AddressCallback for the lookup at the camera centre.
            requestAddressAt(latLng.latitude, latLng.longitude, 1, this);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_save})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Finishes without calling setResult, so the caller gets the default cancelled result.
            case R.id.btn_cancel:
                // Handle cancel
                finish();
                break;

            case R.id.btn_save:
                validateAndSave();
                break;
        }
    }

    public final String getLocationNickname() {
        return etLocationName.getText().toString();
    }

    /**
     * The nickname is required; TextUtils.isEmpty rejects only an empty string, so a name made of
     * spaces is accepted.
     */
    public final void validateAndSave() {
        String nickname = getLocationNickname();
        if (!TextUtils.isEmpty(nickname)) {
            saveAddress();
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.msg_alert_nickname), MessageType.ERROR);
        }
    }
}
