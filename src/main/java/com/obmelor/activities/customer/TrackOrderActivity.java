/*
 * Shows live tracking for one booking or for a group of sub-bookings. onCreate binds the views,
 * then readIntentExtras starts fetchBookingTracking, which walks the sub-booking ids one request
 * at a time. bindBookingDetails then fills in the status, agent and cancel views, stores the
 * pickup, drop and agent coordinates in fields, and asks for the map. The map callback reads those
 * fields to set the camera and the markers. While a delivery agent is assigned, a Handler and
 * refreshRunnable poll the agent's location every 5 seconds and move the agent marker; onDestroy
 * and each sub-booking switch remove the pending poll.
 */
package com.obmelor.activities.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.SubBookingsNoListAdapter;
import com.obmelor.adapters.TrackOrderAdapter;
import com.obmelor.models.BookingStatusModel;
import com.obmelor.models.deliveryagent.DeliveryAgentLocationModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.TrackBookingResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.dialogs.ChatOptionsDialog;
import app.network.RetrofitApiProxy;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.permission.PermissionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed to SubBookingsNoListAdapter as its listener, so picking a row in the shipment-number list
 * calls onBookingSelected.
 */
public class TrackOrderActivity extends AbstractActivity implements SubBookingsNoListAdapter.BookingSelectListener {

    @BindView(R.id.cl_agent_details)
    public ConstraintLayout clAgentDetails;

    @BindView(R.id.cl_current_status)
    public ConstraintLayout clCurrentStatus;

    @BindView(R.id.rv_track_order)
    public RecyclerView rvTrackOrder;

    @BindView(R.id.tv_shipment_no)
    public TextView txtShipmentNo;

    @BindView(R.id.tv_current_status)
    public TextView txtCurrentStatus;

    @BindView(R.id.cl_frame_map)
    public ConstraintLayout clFrameMap;

    @BindView(R.id.simg_agent_photo)
    public ImageView imgAgentPhoto;

    @BindView(R.id.simg_telephone)
    public ImageView imgTelephone;

    @BindView(R.id.iv_message)
    public ImageView imgMessage;

    @BindView(R.id.tv_agent_rating)
    public TextView txtRating;

    @BindView(R.id.tv_agent_name)
    public TextView txtAgentName;

    @BindView(R.id.tv_cancel)
    public TextView txtCancel;

    @BindView(R.id.view_shipment_detail)
    public TextView txtShipmentSummery;

    @BindView(R.id.iv_up_arrow)
    public ImageView imgArrowUp;

    @BindView(R.id.cl_order_status)
    public ConstraintLayout clOrderStatus;

    @BindView(R.id.cl_order_details)
    public ConstraintLayout clOrderDetails;

    @BindView(R.id.img_shipment_no_arrow)
    public ImageView imgShipmentNoArrow;

    @BindView(R.id.rv_shipment_no)
    public RecyclerView rvShipmentNo;

    @BindView(R.id.id_layout)
    public LinearLayout llShipmentNo;

    /**
     * These are written by bindBookingDetails and read later by MapReadyCallback; until the first
     * bind they stay at the Java default of 0.0.
     */
    public double pickupLatitude, pickupLongitude, dropLatitude, dropLongitude, agentLatitude, agentLongitude;
    /**
     * This stays null until onMapReady runs, which is why updateAgentLocation checks it before
     * moving the marker.
     */
    public GoogleMap googleMap;
    public BookingStatusModel currentStatusModel;
    public boolean isDarkMode;

    /**
     * filterBookingStatuses rebuilds both lists on every bind; setupTrackOrderList shows
     * filteredStatuses only when the current status is "1600".
     */
    public List<BookingStatusModel> allStatuses = new ArrayList<>();
    public List<BookingStatusModel> filteredStatuses = new ArrayList<>();

    public String bookingId, statusName, agentPhone, agentCountryCode, serviceId, currentBookingId,
            deliveryAgentId, receiverId;

    /**
     * Holds the id of the first entry in the response's status list, which this screen treats as
     * the current status.
     */
    public String bookingStatusId;

    public Unbinder unbinder;

    public SupportMapFragment mapFragment;

    /**
     * Created along with the activity, so posted runnables run on the main thread, where the map
     * and views can be touched.
     */
    public Handler handler = new Handler();
    /**
     * Assigned only when addMapMarkers draws the agent, that is, when the agent details are
     * visible.
     */
    public Marker agentMarker;

    /**
     * Each run makes one location request, and that request's callback schedules the next run.
     */
    public Runnable refreshRunnable = this::fetchDeliveryAgentLocation;

    public boolean isBuyMe;
    /**
     * This is null when the intent carries no "subBookingsList" extra.
     */
    public String subBookings[];
    /**
     * Holds only the responses that had a status list, in the order the sub-bookings were fetched;
     * it is later shown by the shipment-number list.
     */
    public List<TrackBookingResponseModel> trackBookings = new ArrayList<>();
    public SubBookingsNoListAdapter subBookingsAdapter;

    /**
     * Index of the sub-booking whose request is in flight; it moves forward before each chained
     * request.
     */
    public int subIndex = 0;

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.header_track_shipment));

        // Any other night-mode value, such as undefined, leaves isDarkMode at false, which then
        // picks the grey map style.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkMode = false;
                break;
        }

        // This can be null; bindBookingDetails checks for null before asking for the map.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        activity = this;
        // Views must be bound before initViews and before any tracking response reaches
        // bindBookingDetails, which writes to them.
        unbinder = ButterKnife.bind(this);

        clAgentDetails = findViewById(R.id.cl_agent_details);

        initViews();

        readIntentExtras();

        postInit();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes the pending poll. In-flight requests cannot post a new one, because
        // startAutoRefreshTimer checks isDestroyed.
        stopAutoRefreshTimer();
    }

    public final void readIntentExtras() {

        // bookingId keeps the parent id for opening shipment details, while currentBookingId
        // becomes the first sub-booking when a list is passed, follows the sub-booking picked
        // from the list, and is used for cancel and chat.
        currentBookingId = bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
        receiverId = getIntent().getStringExtra("RECEIVER_ID");
        isBuyMe = getIntent().getBooleanExtra("buyme", false);
        subBookings = getIntent().getStringArrayExtra("subBookingsList");

        // Example: with subBookings {"A","B"} the first request goes to "A", while bookingId keeps
        // the parent id from the intent.
        if (subBookings != null && subBookings.length > 0) {
            currentBookingId = subBookings[0];
        }

        // The callbacks of fetchBookingTracking, or its offline branch, dismiss this dialog.
        showLoadingDialog("");

        fetchBookingTracking(currentBookingId);
    }



    /**
     * Requests the tracking data for one booking id. With several sub-bookings it calls itself
     * from onSuccess until every id has been fetched.
     */
    public final void fetchBookingTracking(String bId) {

        // When offline in the middle of a sub-booking chain, the chain stops here and nothing is
        // bound.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            dismissLoadingDialog();
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }



        // API call
        RetrofitApiProxy.getInstance().trackBooking2(new ApiCallback<TrackBookingResponseModel>() {
            @Override
            public void onSuccess(TrackBookingResponseModel trackBookingResponse) {
                // Runs on every response, including the middle ones of a chain, so the dialog may
                // close before the last sub-booking has loaded.
                dismissLoadingDialog();
                if (trackBookingResponse != null) {


                        // With more than one sub-booking, responses are fetched one after another
                        // by recursion on subIndex; only after the last one is the first collected
                        // response bound; nothing is bound if every response lacked a status list.
                        if (subBookings != null && subBookings.length > 1) {

                            // Trace with 3 sub-bookings: subIndex 0 stores the response and
                            // fetches [1]; subIndex 1 stores it and fetches [2]; subIndex 2 equals
                            // length-1, so it stores the last response and binds.
                            if (subIndex < (subBookings.length - 1)) {

                                if (trackBookingResponse.getBookingRequestStatusList() != null) {
                                    trackBookings.add(trackBookingResponse);
                                }

                                subIndex++;

                                fetchBookingTracking(subBookings[subIndex]);
                            } else if (subIndex == (subBookings.length - 1)){

                                if (trackBookingResponse.getBookingRequestStatusList() != null) {
                                    trackBookings.add(trackBookingResponse);
                                }

                                if (trackBookings.isEmpty()) return;

                                // Taken from the first collected response, which is the first
                                // sub-booking that returned statuses and not necessarily
                                // subBookings[0].
                                deliveryAgentId = trackBookings.get(0).getDeliveryAgentId();

                                // Polling starts only when the response names a delivery agent.
                                if (deliveryAgentId != null) {
                                    startAutoRefreshTimer();
                                    fetchDeliveryAgentLocation();
                                }

                                // The other collected responses are not bound here; they are bound
                                // only when picked from the list.
                                bindBookingDetails(trackBookings.get(0));

                                setupShipmentNoList();
                            }
                    } else {

                            // This branch also handles a sub-booking list with exactly one entry.
                            deliveryAgentId = trackBookingResponse.getDeliveryAgentId();

                            if (deliveryAgentId != null) {
                                startAutoRefreshTimer();
                                fetchDeliveryAgentLocation();
                            }

                            bindBookingDetails(trackBookingResponse);

                        }

                    }

            }

            @Override
            public void onError(ErrorResponseModel error) {
                // An error also ends a sub-booking chain, and nothing is bound.
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bId);
    }


    public final void loadAgentPhoto(String photoUrl) {

        ImageLoader.getInstance().loadUrl(activity, imgAgentPhoto, photoUrl, 0, 0);
    }

    /**
     * Expects a non-empty status list and takes entry 0 as the current status. Besides filling the
     * views, it sets the fields that the map callback and the cancel and call actions use.
     */
    public final void bindBookingDetails(TrackBookingResponseModel bookingDetails) {

        bookingStatusId = bookingDetails.getBookingRequestStatusList().get(0).getBookingStatusId();
        statusName = bookingDetails.getBookingRequestStatusList().get(0).getStatusName();

        txtCurrentStatus.setText(statusName);

        // The ids are compared as numbers: "1400" parses to 1400, which is at least 1300, so the
        // agent details and message icon show; "1000" hides them.
        int currentStatus = NumberUtils.parseInt(bookingStatusId);
        int visibleStatus = NumberUtils.parseInt("1300");

        if (currentStatus >= visibleStatus) {
            clAgentDetails.setVisibility(View.VISIBLE);
            imgMessage.setVisibility(View.VISIBLE);
        } else {
            clAgentDetails.setVisibility(View.GONE);
            imgMessage.setVisibility(View.GONE);
        }

        String loginUserId = UserModel.getUserId(activity);

        // When the logged-in user is the receiver, this hides the message and phone icons even if
        // the status check above showed them.
        if (receiverId != null) {
            if (TextUtils.equals(receiverId, loginUserId)) {
                imgMessage.setVisibility(View.GONE);
                imgTelephone.setVisibility(View.GONE);
            }
        }

        // The cancel action is offered only for these status ids.
        if (TextUtils.equals(bookingStatusId, "1000") ||
                TextUtils.equals(bookingStatusId, "1300") ||
                TextUtils.equals(bookingStatusId, "1400") ||
                TextUtils.equals(bookingStatusId, "1410") ||
                TextUtils.equals(bookingStatusId, "1420") ||
                TextUtils.equals(bookingStatusId, "1500")) {

            txtCancel.setVisibility(View.VISIBLE);

        } else {
            txtCancel.setVisibility(View.GONE);
        }

        txtShipmentNo.setText(bookingDetails.getCode());
        txtAgentName.setText(bookingDetails.getDeliveryAgentName());

        // "#.##" keeps at most two decimals and drops trailing zeros: a rating of 4.567 shows
        // "4.57" and 4.0 shows "4".
        DecimalFormat precision = new DecimalFormat("#.##");
        txtRating.setText(String.format("%s", precision.format(bookingDetails.getDeliveryAgentRating())));

        agentCountryCode = bookingDetails.getDeliveryAgentCountryCode();
        agentPhone = bookingDetails.getDeliveryAgentPhoneNum();
        // The coordinates are stored before getMapAsync so that the callback draws this booking,
        // not the one bound before it.
        pickupLatitude = bookingDetails.getPickupLocationLatitude();
        pickupLongitude = bookingDetails.getPickupLocationLongitude();
        dropLatitude = bookingDetails.getDropLocationtLatitude();
        dropLongitude = bookingDetails.getDropLocationLongitude();
        agentLatitude = bookingDetails.getDeliveryAgentLatitude();
        agentLongitude = bookingDetails.getDeliveryAgentLongitude();

        loadAgentPhoto(bookingDetails.getDeliveryAgentImage());

        // Every bind makes a new callback; each one clears the map and redraws the markers for the
        // fields as they are then.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new MapReadyCallback());
        }

        if (TextUtils.equals(bookingStatusId, "1700") ||
                TextUtils.equals(bookingStatusId, "2100") ||
                TextUtils.equals(bookingStatusId, "1600")) {
            txtCancel.setVisibility(View.GONE);

        }

        // Must be set before filterBookingStatuses, which reads serviceId to choose the extra
        // statuses to exclude.
        serviceId = bookingDetails.getServiceId();

        filterBookingStatuses();
        setupTrackOrderList();
    }


    /**
     * Reads the activity's coordinate fields, views and isDarkMode, so it must run after
     * bindBookingDetails has set them.
     */
    public class MapReadyCallback implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap map) {

            if (map == null || activity == null) return;

            googleMap = map;

            applyMapStyle();
            // The camera fit uses the map frame's current size. The markers are added after it,
            // and the agent marker depends on the visibility that bindBookingDetails set.
            fitMapToBounds();
            addMapMarkers();

            // Below API 23 permissions are granted at install, so the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Without either location permission the my-location settings below are skipped;
                // style, camera and markers need no permission.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            // These map calls need a location permission, which is why the check above returns
            // early without one.
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        public final void applyMapStyle() {
            if (activity == null) return;

            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, isDarkMode ? R.raw.map_style_black
                    : R.raw.map_style_grey));
        }

        /**
         * The bounds hold only pickup and drop, so the agent marker can lie outside the framed
         * area.
         */
        public final void fitMapToBounds() {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            LatLng pickup = new LatLng(pickupLatitude, pickupLongitude);
            builder.include(pickup);

            LatLng drop = new LatLng(dropLatitude, dropLongitude);
            builder.include(drop);

            LatLngBounds bounds = builder.build();

            int width = clFrameMap.getWidth();
            int height = clFrameMap.getHeight();
            // Example: a frame 1000 px wide gives 300 px of padding on each side, so the two
            // points fit inside the middle 400 px.
            int padding = (int) (width * 0.3); // offset from edges of the map in pixels

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            googleMap.animateCamera(cameraUpdate);
        }

        public final void addMapMarkers() {
            // Clearing first stops markers from piling up when a new bind redraws the map.
            googleMap.clear();

            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(pickupLatitude, pickupLongitude))
                    .icon(ImageLoader.getBitmapDescriptor(activity, R.drawable.pickup_marker)));

            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(dropLatitude, dropLongitude))
                    .icon(ImageLoader.getBitmapDescriptor(activity, R.drawable.delivery_marker)));

            // When the agent is hidden, agentMarker is not reassigned here, and
            // updateAgentLocation then ignores updates.
            if (clAgentDetails.getVisibility() == View.VISIBLE) {

                agentMarker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(agentLatitude, agentLongitude))
                        .icon(ImageLoader.getBitmapDescriptor(activity, R.drawable.s1_marker)));

            }
        }
    }


    /**
     * Removes only the pending post; a request already in flight still schedules a new run when it
     * returns.
     */
    public final void stopAutoRefreshTimer() {
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Posts one run after 5 seconds; repetition comes from fetchDeliveryAgentLocation re-posting
     * on each success with a location or on error. Nothing is posted once the screen is destroyed,
     * so a late answer does not start polling again.
     */
    public final void startAutoRefreshTimer() {
        if (handler != null && !isDestroyed()) {
            handler.postDelayed(refreshRunnable, 5000); // 5 seconds delay
        }
    }

    /**
     * Making no request while offline also schedules no next run, so polling stops until
     * startAutoRefreshTimer is called again.
     */
    public final void fetchDeliveryAgentLocation() {

        if (!NetworkUtils.isNetworkAvailable(activity)) return;

        if (deliveryAgentId != null) {
            RetrofitApiProxy.getInstance().getDeliveryAgentLocation(new ApiCallback<DeliveryAgentLocationModel>() {
                @Override
                public void onSuccess(DeliveryAgentLocationModel location) {

                    // Closes the dialog shown by onBookingSelected or readIntentExtras if it is
                    // still open.
                    dismissLoadingDialog();

                    if (location != null) {
                        updateAgentLocation(location);

                        // Removing before posting leaves at most one pending run. A null location
                        // schedules nothing, which ends polling.
                        stopAutoRefreshTimer();
                        startAutoRefreshTimer();
                    }

                }

                @Override
                public void onError(ErrorResponseModel error) {

                    dismissLoadingDialog();

                    if (error != null) {
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }

                    // After an error the poll is retried 5 seconds later.
                    stopAutoRefreshTimer();
                    startAutoRefreshTimer();
                }
            }, deliveryAgentId);
        }
    }

    /**
     * Moves the existing agent marker only; the camera and the other markers stay as they are.
     */
    public final void updateAgentLocation(DeliveryAgentLocationModel location) {

        // Updates are dropped until the map is ready and an agent marker exists, and while the
        // agent details are hidden.
        if (googleMap == null || agentMarker == null || clAgentDetails == null
                || clAgentDetails.getVisibility() != View.VISIBLE)
            return;

        LatLng agentLatLng = new LatLng(location.getDeliveryAgentLatitude(), location.getDeliveryAgentLongitude());
        agentMarker.setPosition(agentLatLng);
    }

    /**
     * TrackOrderAdapter calls this to collapse the full list back to the current-status panel;
     * showTrackOrderList does the reverse.
     */
    public class FullStatusListener implements TrackOrderAdapter.TrackStatusClickListener {
        @Override
        public void onStatusClicked() {
            showCurrentStatusView();
        }

        public final void showCurrentStatusView() {
            clCurrentStatus.setVisibility(View.VISIBLE);
            rvTrackOrder.setVisibility(View.GONE);
        }
    }

    public final void setupShipmentNoList() {

        Log.d("trackBookingsSize:::", String.valueOf(trackBookings.size()));

        // The dropdown arrow appears only when more than one sub-booking returned statuses.
        if (trackBookings.size() > 1) {
            imgShipmentNoArrow.setVisibility(View.VISIBLE);
        }

        // The activity is passed as the selection listener, so choosing a row leads to
        // onBookingSelected.
        subBookingsAdapter = new SubBookingsNoListAdapter(this, trackBookings, this);
        rvShipmentNo.setLayoutManager(new LinearLayoutManager(this));
        rvShipmentNo.setAdapter(subBookingsAdapter);

    }

    public final void setupTrackOrderList() {
        List<BookingStatusModel> statuses = allStatuses;

        // For "1600" the list in which that status is moved to after "1800" is used.
        if (TextUtils.equals(bookingStatusId, "1600")) {
            statuses = filteredStatuses;
        }

        TrackOrderAdapter adapter =
                new TrackOrderAdapter(statuses, statusName, new FullStatusListener(), activity);

        rvTrackOrder.setLayoutManager(new LinearLayoutManager(this));
        rvTrackOrder.setAdapter(adapter);
    }


    /**
     * Builds both timelines from the stored status metadata in metadata order. A fixed set of ids
     * is dropped, plus ids that depend on the service. "1600" is moved within filteredStatuses,
     * and the "1300" entry is reinserted next to "1400".
     */
    public final void filterBookingStatuses() {
        List<BookingStatusModel> statuses = MetaDataModel.fetchBookingStatus(this);

        allStatuses = new ArrayList<>();
        filteredStatuses = new ArrayList<>();

        BookingStatusModel intermediateStatus = null;

        for (BookingStatusModel status : statuses) {

            Log.d("Booking status list", status.toString());

            String statusCode = String.valueOf(status.getBookingStatus());

            Log.d("status:::", statusCode);

            // These ids are excluded whatever the service is.
            boolean isFiltered = TextUtils.equals(statusCode, "1100") ||
                    TextUtils.equals(statusCode, "1300") ||
                    TextUtils.equals(statusCode, "1200") ||
                    TextUtils.equals(statusCode, "2200") ||
                    TextUtils.equals(statusCode, "1750");

            // A null serviceId adds no extra exclusions; otherwise the listed service ids decide
            // whether "1900"/"2000" and "1410"/"1420" are hidden.
            if (serviceId != null && !serviceId.equalsIgnoreCase("306885313443901138") && !serviceId.equalsIgnoreCase("306882756326540992")) {
                isFiltered = isFiltered || TextUtils.equals(statusCode, "1900") ||
                        TextUtils.equals(statusCode, "2000");

            }

            if (serviceId != null && !serviceId.equalsIgnoreCase("306885313443901138") && !serviceId.equalsIgnoreCase("256127675781163568")) {
                isFiltered = isFiltered || TextUtils.equals(statusCode, "1410") ||
                        TextUtils.equals(statusCode, "1420");
            }

            if (!isFiltered) {

                // Example: metadata 1500,1600,1700,1800 gives allStatuses 1500,1700,1800 and
                // filteredStatuses 1500,1700,1800,1600. If "1800" comes before "1600", the "1600"
                // entry is never added.
                if (TextUtils.equals(statusCode, "1600")) {
                    intermediateStatus = status;
                } else if (TextUtils.equals(statusCode, "1800")) {

                    filteredStatuses.add(status);
                    allStatuses.add(status);

                    if (intermediateStatus != null) {
                        filteredStatuses.add(intermediateStatus);
                    }
                } else {
                    filteredStatuses.add(status);
                    allStatuses.add(status);
                }
            }

            // This is remembered even though "1300" is excluded above, so that it can be added
            // when "1400" is reached.
            if (TextUtils.equals(statusCode, "1300")) {
                currentStatusModel = status;
            }

            if (currentStatusModel != null) {

                // "1400" has already been added above, so "1300" lands right after it in both
                // lists; this needs "1300" to come earlier in the metadata.
                if (TextUtils.equals(statusCode, "1400") ||
                        TextUtils.equals(statusCode, "1400")) {
                    filteredStatuses.add(currentStatusModel);

                    allStatuses.add(currentStatusModel);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the cancel screen started from onViewClicked; a successful cancel also
        // closes this tracking screen.
        if (requestCode == 1 && resultCode == RESULT_OK)
            finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 130 matches the request code that makePhoneCall passes to the permission manager.
        if (requestCode == 130 && grantResults.length > 0) {
            onPermissionResult(grantResults);
        }
    }

    @OnClick({R.id.rl_call, R.id.simg_agent_photo, R.id.txt_agent_details})
    public void callDeliveryAgent() {
        makePhoneCall();
    }

    @OnClick(R.id.ll_chat)
    public void onChatClick() {
        ChatOptionsDialog chat = new ChatOptionsDialog(activity, currentBookingId);
        chat.show();
    }

    /**
     * Does nothing when no agent phone has been bound.
     */
    public final void makePhoneCall() {
        if (!TextUtils.isEmpty(agentPhone)) {

            int[] permissions = new int[]{108};
            sessionManager = PermissionManager.getInstance();

            // When this returns false, the call is placed at once; otherwise the call waits for
            // the permission result with code 130.
            if (!sessionManager.requestPermissionsByCode(activity, permissions, 130)) {
                CommonUtils.callPhoneWithCode(activity, agentPhone, agentCountryCode);
            }
        }
    }

    public final void onPermissionResult(int[] grantResults) {

        // Places a call for each granted entry in the result, and only on API 23 and above.
        for (int result : grantResults) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.callPhoneWithCode(activity, agentPhone, agentCountryCode);
                }
            }
        }
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {

        Intent intent = new Intent(this, NewCancelBookingActivity.class);
        // Passes the selected sub-booking id rather than the parent id; the result comes back with
        // request code 1.
        intent.putExtra("EXTRA_BOOKING_ID", currentBookingId);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.img_arrow_down)
    public void showFullStatus() {
        showTrackOrderList();
    }

    public final void showTrackOrderList() {
        rvTrackOrder.setVisibility(View.VISIBLE);
        clCurrentStatus.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_shipment_no)
    public void showDropdownList() {
        toggleShipmentNoList();
    }

    public final void toggleShipmentNoList() {
        // The dropdown opens only for buyme bookings with more than one sub-booking.
        if (!isBuyMe) return;
        if (subBookings == null || subBookings.length <= 1) return;

        int rvHeight = rvShipmentNo.getHeight();
        boolean isOpen = (rvShipmentNo.getVisibility() == View.VISIBLE);

        // Flips between open and closed and swaps the arrow to match.
        if (isOpen) {
            imgShipmentNoArrow.setImageResource(R.drawable.down_arrow);
            rvShipmentNo.setVisibility(View.GONE);
        } else {
            imgShipmentNoArrow.setImageResource(R.drawable.up_arrow);
            rvShipmentNo.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_image_view, R.id.id_layout, R.id.tv_shipment_no_actual})
    public void viewShipmentClicked() {
        openShipmentDetails();
    }

    public final void openShipmentDetails() {
        Bundle bundle = new Bundle();
        // Uses the parent bookingId even after a sub-booking has been picked.
        bundle.putString("EXTRA_BOOKING_ID", bookingId);
        bundle.putBoolean("is_call_from_track_order", true);

        // The buyme flag from the intent chooses which details screen opens.
        if (isBuyMe) {
            openActivity(activity, BuyMeDetailsActivity.class, bundle);
        } else {
            openActivity(activity, ViewShipmentDetailsActivity.class, bundle);
        }
    }


    @Override
    public void onBookingSelected(TrackBookingResponseModel tr) {

        imgShipmentNoArrow.setImageResource(R.drawable.down_arrow);
        rvShipmentNo.setVisibility(View.GONE);

        showLoadingDialog("");

        deliveryAgentId = tr.getDeliveryAgentId();
        currentBookingId = String.valueOf(tr.getId());

        // The old marker is removed now; the next map callback draws the new booking's agent, if
        // that agent is visible.
        if (agentMarker != null) {
            agentMarker.remove();
        }

        // Stopping first keeps one poll chain, so the previous agent's pending run does not keep
        // going.
        stopAutoRefreshTimer();

        if (deliveryAgentId != null) {
            startAutoRefreshTimer();
            fetchDeliveryAgentLocation();
        }

        bindBookingDetails(tr);

        // bindBookingDetails runs synchronously, so the dialog closes right away; the map and
        // location results arrive later.
        dismissLoadingDialog();

    }

}
