/*
 * Support screen that shows contact details and marks the organisation on a map. onCreate binds
 * the views, sets up the toolbar and asks for the map asynchronously. onMapReady stores the map,
 * applies a grey style, and only then starts the support-data request. Because of that order,
 * bindSupportInfo and addOrganisationMarker always run with googleMap set. The response fills the
 * address, phone and website texts and drops a marker with a camera animation. The my-location
 * layer is turned on only when a location permission is held, or on releases below M.
 */
package com.obmelor.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.SupportResponseModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.common.ImageLoader;
import app.common.MessageType;
import app.common.UiUtils;

import java.util.Objects;

public class SupportActivity extends AbstractActivity implements OnMapReadyCallback {

    public Unbinder unbinder;
    /**
     * Null until onMapReady; applyMapStyle and addOrganisationMarker both depend on it.
     */
    public GoogleMap googleMap;
    @BindView(R.id.txt_email_value)
    public TextView txtEmailValue;
    @BindView(R.id.txt_address_value)
    public TextView txtAddressValue;
    @BindView(R.id.txt_phone_value)
    public TextView txtPhoneValue;
    @BindView(R.id.txt_fax_value)
    public TextView txtFaxValue;
    @BindView(R.id.txt_fax)
    public TextView txtFax;


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.support));
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress indicator and always hides it in either callback; a null success body or
     * null error leaves the screen unchanged, as does an answer that comes after the views were
     * unbound in onDestroy.
     */
    public final void loadSupportInfo() {

        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getSupportData(new ApiCallback<SupportResponseModel>() {
            @Override
            public void onSuccess(SupportResponseModel response) {

                dismissLoadingDialog();
                if (response != null && txtAddressValue != null) {
                    bindSupportInfo(response);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {

                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        });
    }

    public final void applyMapStyle() {
        // The style is read from the raw resource map_style_grey using the activity context.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style_grey));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Set before binding, because onMapReady uses activity for the permission check and the
        // error snackbar uses it too.
        activity = this;
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        initScreen();

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // Throws NullPointerException if the layout has no map_fragment; otherwise onMapReady is
        // called later.
        Objects.requireNonNull(supportMapFragment).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {

        if (map != null) {

            googleMap = map;
            applyMapStyle();
            // The data request starts here and not in onCreate, so the marker can be placed on a
            // ready map.
            loadSupportInfo();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without either location permission the method returns early, so only the
                // my-location layer stays off; the style, marker and support data need no location.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }

            // Below M, this point is reached without a runtime check.
            googleMap.setMyLocationEnabled(true);
            // Turns on the my-location layer but hides its built-in button.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    public final void bindSupportInfo(final SupportResponseModel supportResponseModel) {

        String addressLine1 = supportResponseModel.getAddressLine1();
        String addressLine2 = supportResponseModel.getAddressLine2();
        // A null or empty part becomes "", so "Main St" and null give "Main St " through the
        // format below, with a trailing space.
        if (TextUtils.isEmpty(addressLine1)) {
            addressLine1 = "";
        }
        if (TextUtils.isEmpty(addressLine2)) {
            addressLine2 = "";
        }

        String phoneNumber = supportResponseModel.getPhoneNumber();

        txtAddressValue.setText(String.format("%s %s", addressLine1, addressLine2));
        // An empty phone number leaves whatever the phone field already shows.
        if (!TextUtils.isEmpty(phoneNumber)) {
            txtPhoneValue.setText(phoneNumber);
        }
        // The website value goes into the email field as-is.
        txtEmailValue.setText(supportResponseModel.getWebsite());
        addOrganisationMarker(supportResponseModel.getOrganisationLatitude(), supportResponseModel.getOrganisationLongitude());
    }

    public final void addOrganisationMarker(final double orgLatitude, final double orgLongitude) {

        final LatLng latLng = new LatLng(orgLatitude, orgLongitude);
        // Centres the camera on the organisation at zoom level 15.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, (float) 15);
        // The marker icon is built from the marker_green drawable.
        googleMap.addMarker(new MarkerOptions().position(latLng).icon(ImageLoader.getBitmapDescriptor(activity, R.drawable.marker_green)));
        googleMap.animateCamera(update);
    }

}
