/*
 * Drives the delivery agent's home screen: it loads the agent's current booking from the server,
 * fills a bottom sheet with its addresses, goods, fare and payment details, draws pickup and
 * delivery markers on a map, and shows only the action buttons that fit the booking's status. Each
 * button stores a status code in bookingStatusId and sends it through submitCashCollection or
 * submitAcceptReject, after which updateJobState picks the next buttons for that same code; a
 * freshly loaded booking goes through populateBookingDetails and applyBookingStatus instead. OTP
 * requests, the invoice dialog, the signature screen and the cash screen branch off the pickup and
 * delivery steps, guided by flags kept in fields and by per-booking preference keys. Two broadcast
 * receivers refetch details after the network comes back and drive the countdown shown while a
 * broadcast request waits for an answer.
 */
package com.obmelor.fragments.deliveryagent;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.deliveryagent.DeliveryAgentCancelBookingActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentCashCollectionActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.activities.deliveryagent.SignatureActivity;
import com.obmelor.adapters.ConfirmBookingDocAdapter;
import com.obmelor.application.ApplicationController;
import com.obmelor.fragments.customer.AddGoodsEstimationBottomSheet;
import com.obmelor.fragments.customer.FareTypesBottomSheet;
import com.obmelor.models.AdditionalChargesModel;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BookingInfo;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.SenderReceiverModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.customer.VerifyOtpResponseModel;
import com.obmelor.models.deliveryagent.AcceptRejectBookingRequestModel;
import com.obmelor.models.deliveryagent.AcceptRejectBookingResponseModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateRequestModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateResponseModel;
import com.obmelor.models.deliveryagent.EmergencyResponseModel;
import com.obmelor.models.deliveryagent.ReportConflictRequestModel;
import com.obmelor.models.deliveryagent.StartTripVerifyOtpModel;
import com.obmelor.utils.customeviews.CustomProgressBar;
import com.obmelor.utils.services.TimerBroadcastService;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.OtpSubmitCallback;
import app.callbacks.StringIntCallback;
import app.callbacks.StringPairAction;
import app.callbacks.ThreeStringCallback;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.notifications.NotificationHelper;
import app.permission.PermissionManager;
import app.storage.PreferenceStore;
import app.ui.BaseFragment;
import app.dialogs.ChatOptionsDialog;
import app.network.RetrofitApiProxy;
import app.network.deliveryagent.DeliveryAgentApi;
import app.network.deliveryagent.DeliveryAgentApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * All booking state lives in public fields shared with the inner listener classes below. Most
 * handlers read bookingDetails directly, so they expect fetchBookingDetails to have succeeded
 * before any action button or sheet is used.
 */
public class DeliveryAgentHomeFragment extends BaseFragment {

    // Map
    public GoogleMap map;
    /**
     * Looked up in initCommonElements; populateBookingDetails asks it for the map each time
     * details load, and map stays null until that callback runs.
     */
    public SupportMapFragment mapFragment;
    /**
     * Kept after inflation because setButtonsVisibility finds every action button in it by id.
     */
    public View rootView;
    /**
     * Set from the night-mode bits in initCommonElements and read by applyMapStyle to choose the
     * dark or the grey map style.
     */
    public boolean isDarkMode;


    // Receivers
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Registered in onResume and removed in onPause. wasDisconnected becomes true only when a
        // broadcast reports no connectivity, so the next connected broadcast refetches booking
        // details once, and only when a booking id is set; further connected broadcasts just keep
        // the flag false.
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                if (wasDisconnected) {
                    if (bookingId != null)
                    {
                        Log.d("networkInfo:::", "Recalled");
                        fetchBookingDetails();
                    }
                }
                wasDisconnected = false;
                Log.d("networkInfo:::", "connected");
            } else {
                Boolean noConnectivity = intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) {
                    Log.d("networkInfo:::", "disconnected");
                    wasDisconnected = true;
                }
            }
        }
    };

    /**
     * Created and registered through registerTimerReceiver in onCreateView and removed in
     * onDestroyView; it is null whenever it is not registered.
     */
    public TimerReceiver timerReceiver;

    // Views / Layouts
    @BindView(R.id.layout_current_job) public View layoutCurrentJob;
    @BindView(R.id.layout_online) public View layoutOnline;
    @BindView(R.id.layout_offline) public View layoutOffline;
    @BindView(R.id.progress_timer) public CustomProgressBar progressTimer;

    // Data
    public ArrayList<EstimationInvoiceDetailsItem> estimationItems = new ArrayList<>();
    /**
     * Ids of the thirteen action buttons, built by initButtonIds. It stays null until
     * showScreenState(312) runs, and setButtonsVisibility does nothing while it is null.
     */
    public ArrayList<Integer> buttonIds;
    /**
     * Grouping pattern with exactly two decimals, e.g. 1234.5 is shown as "1,234.50".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    /**
     * bookingStatusId holds the last status code chosen or sent and is read by updateJobState and
     * showDeliveredButtons; callNumber and callName keep the last call target so callIfGranted can
     * dial it after a permission prompt.
     */
    public String bookingId, bookingStatusId, callNumber, callName, goodsLabel;
    public BookingDetailsOutputModel bookingDetails;
    /**
     * True while a broadcast request awaits acceptance; hideRequestTimer clears it, and
     * onActivityResult's 222 case checks it.
     */
    public boolean isBroadcastBooking;
    /**
     * Recomputed from the service id on every populateBookingDetails; it decides what follows
     * status 1800 and how a cash-on-delivery payment mode is worded.
     */
    public boolean isRoundTrip = false;
    /**
     * Only networkReceiver reads and writes this, to refetch once after a lost connection returns.
     */
    public boolean wasDisconnected = false;

    // UI
    @BindView(R.id.cl_collected_value) public ConstraintLayout clCollectedValue;
    @BindView(R.id.cl_customer_details) public ConstraintLayout clCustomerDetails;
    @BindView(R.id.cl_map) public ConstraintLayout clMap;
    @BindView(R.id.cl_map_customer) public ConstraintLayout clMapCustomer;
    @BindView(R.id.cl_note) public ConstraintLayout clNote;
    @BindView(R.id.cl_package_category) public ConstraintLayout clPackageCategory;
    @BindView(R.id.cl_package_value) public ConstraintLayout clPackageValue;
    @BindView(R.id.cl_request_timer) public ConstraintLayout clRequestTimer;
    @BindView(R.id.cl_shipment_details) public ConstraintLayout clShipmentDetails;
    @BindView(R.id.cl_upload) public ConstraintLayout clUpload;
    @BindView(R.id.cl_weight) public ConstraintLayout clWeight;
    @BindView(R.id.img_customer_photo) public CircleImageView imgCustomerPhoto;
    @BindView(R.id.img_message) public ImageView imgMessage;
    @BindView(R.id.img_telephone) public ImageView imgTelephone;
    @BindView(R.id.rv_document) public RecyclerView rvDocument;
    @BindView(R.id.scroll_main) public NestedScrollView scrollViewMain;
    @BindView(R.id.txt_payment_status) public TextView txtPaymentStatus;
    @BindView(R.id.tv_payment_mode) public TextView tvPaymentMode;
    @BindView(R.id.tv_service_type) public TextView tvServiceType;
    @BindView(R.id.txt_customer_name) public TextView txtCustomerName;
    @BindView(R.id.txt_date_time) public TextView txtDateTime;
    @BindView(R.id.txt_delivery_address) public TextView txtDeliveryAddress;
    @BindView(R.id.txt_note) public TextView txtNote;
    @BindView(R.id.txt_package_category) public TextView txtPackageCategory;
    @BindView(R.id.txt_package_value_est) public TextView txtPackageValueEst;
    @BindView(R.id.txt_pickup_address) public TextView txtPickupAddress;
    @BindView(R.id.txt_weight) public TextView txtWeight;
    @BindView(R.id.val_collect) public TextView valCollectedValue;
    @BindView(R.id.view_drag) public View viewDrag;

    /**
     * isPickupStarted and isDeliveryStarted tell requestOtp which per-booking preference flag to
     * store, and tell verifyStartOtp whether a verified OTP sends the pickup status or opens the
     * signature screen; startPickup and markDelivered set them.
     */
    public boolean isPickupStarted = false;
    /**
     * Set by showPaymentInvoice when it opens the dialog, so an OTP response arriving later does
     * not open a second invoice dialog.
     */
    public boolean isInvoicePending; // check if invoice dialog is visible
    /**
     * Set before a cash step; submitCashCollection clears it only after a successful update whose
     * payment type parses to 4.
     */
    public boolean isCashCollectionPending;
    public boolean isDeliveryStarted = false;

    /**
     * Only request code 132, the code CallPermissionListener asks with, can lead to a call, and
     * only when the result array is non-empty.
     */
    public void onPermissionResult(
            Activity activity,
            int requestCode,
            String[] permission,
            int[] grantedResult
    ) {
        if (requestCode == 132) {
            if (grantedResult.length > 0) {
                callIfGranted(activity, grantedResult);
            }
        }
    }

    /**
     * Dials the number and name stored by CallPermissionListener; on API levels below M the
     * version check fails for every entry, so nothing is dialled here.
     */
    public final void callIfGranted(Activity activity, int[] grantedResult) {
        for (int result : grantedResult) {
            // The call is placed once for each granted entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && result == PackageManager.PERMISSION_GRANTED) {
                CommonUtils.callPhoneWithCode(activity, this.callNumber, this.callName);
            }
        }

    }

    /**
     * The click handlers below only forward to the methods further down, which set bookingStatusId
     * and send it; the actual flow lives in those methods.
     */
    @OnClick({R.id.btn_reject})
    public void rejectRequest() {
        this.showRejectConfirmation();
    }

    @OnClick(R.id.btn_accept)
    public void acceptRequest() {
        this.acceptBooking();
    }

    /**
     * Resends whatever bookingStatusId holds at the moment; applyBookingStatus stores 1300 when it
     * shows this button, so that is the code sent.
     */
    @OnClick(R.id.btn_acknowledge)
    public void acknowledgeRequest() {
        this.submitAcceptReject();
    }

    @OnClick(R.id.btn_on_my_way)
    public void onMyWayClick() {
        this.markOnMyWay();
    }

    @OnClick(R.id.btn_arrived)
    public void arrivedButtonClick() {
        this.markArrived();
    }

    @OnClick(R.id.btn_reached_second_location)
    public void reachedSecondLocationButtonClick() {
        this.markReachedSecondLocation();
    }

    @OnClick(R.id.btn_no_show)
    public void noShowButtonClick() {
        this.markNoShow();
    }

    @OnClick(R.id.btn_start_delivery)
    public void startDelivery() {
        this.startPickup();
    }

    /**
     * Resume goes through submitResume, which calls the emergency-resume endpoint rather than the
     * status update used by the other buttons.
     */
    @OnClick(R.id.btn_resume)
    public void resumeDelivery() {
        this.submitResume();
    }

    @OnClick(R.id.btn_return)
    public void returnButtonClick() {
        this.markReturned();
    }

    @OnClick(R.id.btn_delivered)
    public void deliveredClick() {
        this.markDelivered();
    }

    @OnClick({R.id.txt_current_location, R.id.btn_current_location})
    public void currentLocationClicked() {
        this.moveToCurrentLocation();
    }

    @OnClick({R.id.img_telephone, R.id.btn_call_customer})
    public void callCustomerRequest() {
        this.showCallCustomerSheet();
    }

    @OnClick(R.id.img_message)
    public void onMessageClick() {
        this.openMessageSheet();
    }

    @OnClick(R.id.btn_cancel)
    public void cancelJobRequest() {
        this.openCancelBooking();
    }

    @OnClick(R.id.btn_report_conflict)
    public void conflictClick() {
        this.showConflictSheet();
    }

    @OnClick({R.id.btn_package_value, R.id.txt_package_value_est})
    public void showFareDetails() {
        this.showFareSheet();
    }

    /**
     * Request codes pair with screens started in this class: 356 comes from openCancelBooking and
     * 265 from the cash collection screen opened after OTP verification. Any other code, or a code
     * whose result condition fails, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
// Handling activity results
        switch (requestCode) {
            // Leaves only the resume button when the result is OK, but not while a broadcast
            // request is still pending.
            case 222:
                if (resultCode == Activity.RESULT_OK && !isBroadcastBooking) {
                    showResumeButton();
                }
                break;
            case 356:
                // Returned from the cancel booking screen, load active bookings
                loadActiveBookings();
                break;

            // The 265 case advances the job only when the cash screen returns 322; updateJobState
            // then uses the status stored before the OTP step.
            case 265:
                //cash collector returned
                if (resultCode == 322) {
                    this.updateJobState();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_delivery_agent_home, container,false);
        // Binding must come first: initCommonElements and the later network callbacks all use the
        // bound views.
        ButterKnife.bind(this, rootView);

        //initialize common elements
        initCommonElements(rootView);
        setCommonActionListeners();
        // The timer receiver is registered before readArguments so countdown broadcasts started by
        // a loaded broadcast booking are already received.
        registerTimerReceiver();
        readArguments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerTimerReceiver in onCreateView so the receiver does not keep updating
        // views that no longer exist.
        unregisterTimerReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.logInfo("Detach");
    }

    /**
     * Opens a yes/no sheet whose positive button carries the key "reject"; RejectConfirmListener
     * rejects only when that key returns with the "positive" type.
     */
    public final void showRejectConfirmation() {
        this.showActionSheet(
                getString(R.string.txt_yes),
                getString(R.string.txt_no),
                "reject",
                getString(R.string.shipment_rejection_confirmation_message),
                "positive",
                "negative",
                new RejectConfirmListener()
        );
    }

    /**
     * Loads full details for bookingId. Without network it only shows a snackbar and returns
     * before the loading dialog opens. On success with a body it stores the details, saves the id
     * under BOOKING_ID and renders them; a null body leaves the screen unchanged, and an error
     * only shows its message.
     */
    public final void fetchBookingDetails() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getBookingDetails2(
                new ApiCallback<BookingDetailsOutputModel>() {
                    @Override
                    public void onSuccess(BookingDetailsOutputModel data) {
                        dismissLoadingDialog();
                        if (data != null) {
                            bookingDetails = data;
                            Log.d("bookingDetailsModel:::", new Gson().toJson(bookingDetails));
                            // Saved only after a successful load, just before
                            // populateBookingDetails runs.
                            PreferenceStore.setString(getActivity(), "BOOKING_ID", bookingId);
                            // update trip pane and state
                            populateBookingDetails(data);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if (error != null) {
                            UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, bookingId);
    }

    /**
     * markOnMyWay, markArrived and markReachedSecondLocation each store a code and send it through
     * submitCashCollection, whose success handler calls updateJobState for that same code; e.g.
     * 1500 leads to the cancel and arrived buttons, 1700 to no-show and start.
     */
    public final void markOnMyWay() {
        this.bookingStatusId = "1500";
        this.submitCashCollection();
    }

    public final void markArrived() {
        this.bookingStatusId = "1700";
        this.submitCashCollection();
    }

    public final void markReachedSecondLocation() {
        this.bookingStatusId = "1900";
        this.submitCashCollection();
    }

    /**
     * Delivery step with status 2100. For OTP type 20 or 30 it requests an OTP once per booking,
     * tracked by the BOOKING_OTP_DELIVERY_ preference, and opens the invoice; for OTP type 0 or 10
     * it goes straight to the signature screen. Any other OTP type only sets the flags.
     */
    public final void markDelivered() {
        // Cleared first so the check below opens the invoice even if an earlier pickup step left
        // the flag set.
        this.isInvoicePending = false;
        isDeliveryStarted = true;
        this.bookingStatusId = "2100";

        // If otp type 20 request otp
        if (bookingDetails.getBookingInfoModel().getOtpTypeId() == 20 || bookingDetails.getBookingInfoModel().getOtpTypeId() == 30)
        {
            if (getActivity() != null)
            {
                Log.d("FirstOTPDelivery:::", String.valueOf(PreferenceStore.getBoolean(getActivity(), "BOOKING_OTP_DELIVERY_"+bookingId, false)));
                // The preference is written by requestOtp's success handler, so once an OTP
                // request for this booking's delivery succeeded, later taps skip the request and
                // only open the invoice.
                if (!PreferenceStore.getBoolean(getActivity(), "BOOKING_OTP_DELIVERY_"+bookingId, false))
                {
                    requestOtp();
                }
            }

            // requestOtp answers asynchronously, so the invoice is normally opened here first; its
            // success handler then sees isInvoicePending set and does not open it again.
            if (!isInvoicePending) {
                showPaymentInvoice();
            }
        }
        else if (bookingDetails.getBookingInfoModel().getOtpTypeId() == 0
                || bookingDetails.getBookingInfoModel().getOtpTypeId() == 10)
        {
            // Marks cash as outstanding before the signature screen; submitCashCollection reads
            // the flag on its next success.
            isCashCollectionPending = true;
            openSignatureActivity();
        }
    }

    /**
     * Sends bookingStatusId for this booking with cash collected set to true and the booking's
     * payment type. markOnMyWay, markArrived, markReachedSecondLocation, markNoShow, markReturned
     * and the pickup paths all go through it. Without network it returns before the loading dialog
     * opens; an error only closes the dialog, leaving the buttons as they were.
     */
    public final void submitCashCollection() {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        BookingStatusUpdateRequestModel model = new BookingStatusUpdateRequestModel();
        model.setBookingStatusId(this.bookingStatusId);
        model.setCashCollected(true);
        model.setPaymentTypeId(bookingDetails.getBookingInfoModel().getPaymentTypeId());
        showLoadingDialog("");
        DeliveryAgentApiClient.getInstance().updateBookingStatus(new ApiCallback<BookingStatusUpdateResponseModel>() {
            @Override
            public void onSuccess(BookingStatusUpdateResponseModel response) {
                dismissLoadingDialog();
                // updateJobState reads bookingStatusId when the response arrives, so the code must
                // not change between the request and this callback or the wrong buttons appear.
                updateJobState();
                if (isCashCollectionPending) {
                    // Only payment type 4 marks the payment as done here; with any other type
                    // isCashCollectionPending stays set.
                    if (NumberUtils.parseInt(bookingDetails.getBookingInfoModel().getPaymentTypeId()) == 4) {
                        txtPaymentStatus.setText(getString(R.string.payment_success));
                        isCashCollectionPending = false;
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
            }
        }, bookingId, model);
    }

    /**
     * Stores 1400, which submitAcceptReject sends; on success the cancel and on-my-way buttons
     * appear.
     */
    public final void acceptBooking() {
        this.bookingStatusId = "1400";
        this.submitAcceptReject();
    }

    /**
     * Sends bookingStatusId as the answer to a request: 1400 to accept, 1310 to reject, or the
     * stored code for acknowledge. Errors only close the loading dialog.
     */
    public final void submitAcceptReject() {

        // The ringtone is stopped before the network check, so it stops even when the request is
        // never sent.
        this.resetTimerState();
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        AcceptRejectBookingRequestModel model = new AcceptRejectBookingRequestModel();
        model.setBookingStatusId(bookingStatusId);
        showLoadingDialog("");
        DeliveryAgentApiClient.getInstance().acceptBooking(
                new ApiCallback<AcceptRejectBookingResponseModel>() {
                    @Override
                    public void onSuccess(AcceptRejectBookingResponseModel data) {
                        // Hiding the timer also clears isBroadcastBooking and stops the countdown
                        // service, whatever the answer was.
                        hideRequestTimer();
                        dismissLoadingDialog();
                        // 1310 is the code RejectConfirmListener stores; after a rejection the
                        // screen falls back to choosing another active booking or the online
                        // layout.
                        if (TextUtils.equals(bookingStatusId, "1310")) {
                            loadActiveBookings();
                        } else {
                            clCustomerDetails.setVisibility(View.VISIBLE);
                            showOnMyWayButtons();
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                    }
                }, bookingId, model);
    }

    /**
     * Status 1750; once it is sent, updateJobState reloads the active bookings instead of showing
     * buttons.
     */
    public final void markNoShow() {
        this.bookingStatusId = "1750";
        this.submitCashCollection();
    }

    /**
     * Status 2000; once it is sent, updateJobState shows the delivered buttons.
     */
    public final void markReturned() {
        this.bookingStatusId = "2000";
        this.submitCashCollection();
    }

    // Shows the action buttons that follow the status just sent
    public final void updateJobState() {

        // Customer details are made visible for every code, including codes the switch below
        // ignores.
        clCustomerDetails.setVisibility(View.VISIBLE);

        // Throws if bookingStatusId is null, since switching on a null string fails; codes without
        // a case change no buttons.
        switch (bookingStatusId) {

            case "1500":
                showCancelArrivedButtons();
                break;

            case "1700":
                showNoShowStartButtons();
                break;

            // 1750 reloads the active bookings, so another booking or the online layout replaces
            // the current one.
            case "1750":
                loadActiveBookings();
                break;

            // 1800 shows the emergency option; round trips then need the second-location step and
            // one-way trips the delivered step.
            case "1800":
                if (getActivity() != null) {
                    ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(true);
                }
                if (isRoundTrip) {
                    showReachedSecondLocationButtons();
                } else {
                    showDeliveredButtons();
                }
                break;

            case "1900":
                showCancelReturnButtons();
                break;

            case "2000":
            case "2020":
                showDeliveredButtons();
                break;

            // 2100 opens the signature screen, which is built from the loaded bookingDetails.
            case "2100":
                openSignatureActivity();
                break;

            // 2010, the code stored after a conflict report, hides every action button.
            case "2010":
                hideAllActionButtons();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so the pair must stay balanced;
        // unregistering a receiver that is not registered throws.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {

        //unregister network receiver when pane paused
        getActivity().unregisterReceiver(networkReceiver);
        super.onPause();
    }

// Data UI function
    public final void selectActiveBooking(List<BookingDetailsModel> bookings) {

        // Chooses which active booking the screen shows. Null or empty input, or a list left empty
        // after dropping status 2100 entries, shows the online layout; otherwise the booking with
        // the smallest getCreatedAt becomes bookingId, is passed to the menu activity and is
        // fetched.
        if (bookings == null || bookings.isEmpty()) {
            showScreenState(313);

        } else {

            //remove completed bookings
            List<BookingDetailsModel> activeTrips = new ArrayList<>(bookings);
            // Loops over the original list while removing from the copy, so the list being
            // iterated is never changed.
            for (BookingDetailsModel trip : bookings) {
                if (TextUtils.equals(trip.getBookingStatusId(), "2100")) {
                    activeTrips.remove(trip);
                }
            }

            if (getActivity() != null && !activeTrips.isEmpty()) {

                //Get the oldest booking from list
                BookingDetailsModel latestBooking = Collections.min(activeTrips, (b1, b2) -> {
                    // The comparator returns -1 only when b1 is strictly earlier and never 0; with
                    // createdAt values 300, 100 and 200 the minimum is the booking created at 100.
                    if (b1.getCreatedAt() < b2.getCreatedAt()) {
                        return -1;
                    } else {
                        return 1;
                    }
                });

                //set as active trip
                this.bookingId = latestBooking.getId();

                ((DeliveryAgentMenuActivity) getActivity()).setBookingId(bookingId);

                // get booking details
                this.fetchBookingDetails();
            } else {
                // Also reached when the fragment is detached, because getActivity() then returns
                // null.
                showScreenState(313);
            }
        }
    }


    // 312: current job, 313: online, 314: offline
    public void showScreenState(int dutyStatus) {

        // 312 rebuilds the button list and hides every action button, so callers must choose
        // buttons after this call, as applyBookingStatus does.
        switch (dutyStatus) {
            case 312:
                showCurrentJobLayout();
                showContactButtons();
                //initialize button id list
                initButtonIds();
                break;

            case 313:
                showOnlineLayout();
                break;

            case 314:
                showOfflineLayout();
                break;

            default:
                break;
        }
    }

    /**
     * Picks the first screen from the fragment arguments, checked in this order: an explicit
     * booking id is loaded with the current-job layout; duty status 314 shows offline; a broadcast
     * id saved in preferences is loaded as a broadcast booking; anything else loads the active
     * list. Without arguments nothing is loaded.
     */
    public final void readArguments() {

        Bundle b = getArguments();

        if (b != null) {

            int dutyStatus = b.getInt("DUTY_STATUS");
            this.bookingId = b.getString("EXTRA_BOOKING_ID");
            this.goodsLabel = b.getString("goods");
            this.isBroadcastBooking = b.getBoolean("isBroadcastBooking", false);

            if (!TextUtils.isEmpty(bookingId)) {
                // The fetch is asynchronous, so the layout switch below runs before the details
                // arrive.
                fetchBookingDetails();

                //set state
                showScreenState(312);

            } else if (dutyStatus == 314) {
                showOfflineLayout();
            } else if (TextUtils.isEmpty(bookingId) && !TextUtils.isEmpty(PreferenceStore.getString(getActivity(), "BROADCAST_BOOKING_ID", ""))) {
                // Reached only when the arguments carry no booking id and the duty status is not
                // 314.
                this.bookingId = PreferenceStore.getString(getActivity(), "BROADCAST_BOOKING_ID", "");
                this.isBroadcastBooking = true;
                this.fetchBookingDetails();
            } else {
                //load any active bookings and select
                loadActiveBookings();
            }
        }
    }

    /**
     * Builds invoice lines: removes the first "advance_payment" entry from estimationItems itself,
     * copies the rest, then appends one line per additional charge. Example: base, advance_payment
     * and tax lines plus one charge give base, tax and the charge. Since the removal changes the
     * shared field, later calls find no such entry; an empty estimate returns an empty list with
     * no charges.
     */
    public final ArrayList<EstimationInvoiceDetailsItem> buildEstimationItems() {
        ArrayList<EstimationInvoiceDetailsItem> fair = new ArrayList<>();
        if (estimationItems != null && !estimationItems.isEmpty()) {
            for (EstimationInvoiceDetailsItem item : estimationItems) {
                if (TextUtils.equals(item.getItemKey(), "advance_payment")) {
                    estimationItems.remove(item);
                    // Stopping right after the removal keeps the for-each loop from continuing
                    // over a list it just changed, which would throw.
                    break;
                }
            }
            fair.addAll(estimationItems);
            if (!fair.isEmpty()) {
                // Needs bookingDetails loaded; each charge becomes a line carrying its id, its
                // description as label and its amount.
                for (AdditionalChargesModel data : bookingDetails.getBookingAdditionalChargeList()) {

                    EstimationInvoiceDetailsItem item = new EstimationInvoiceDetailsItem();

                    item.setId(data.getId());
                    item.setItemLabel(data.getDescription());
                    item.setAmount(data.getAmount());
                    fair.add(item);
                }
            }
        }
        return fair;
    }

    /**
     * Returns the best location at hand, or null. When both fine and coarse location are denied it
     * returns null at once. Otherwise it prefers the map's my-location fix, then the GPS
     * provider's last fix, then the last fix of the best enabled provider with fine accuracy; any
     * exception keeps whatever was found so far.
     */
    public final Location getLastKnownLocation() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //no location permission granted
            return null;
        }

        // map is set in MapReadyCallback; its own location exists only once the my-location layer
        // was enabled there.
        if (map != null && map.getMyLocation() != null) {

            return map.getMyLocation();
        }

        Location bestLocation = null;

        try {
            LocationManager mLocationManager = (LocationManager) Objects.requireNonNull(getActivity()).getSystemService(Context.LOCATION_SERVICE);


            if (mLocationManager != null) {
                bestLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // if it returns null
                if (bestLocation == null) {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    // Passing true limits the choice to enabled providers; when none qualifies the
                    // lookup fails and the catch below returns what was found, null here.
                    String provider = Objects.requireNonNull(mLocationManager).getBestProvider(criteria, true);
                    bestLocation = mLocationManager.getLastKnownLocation(provider);

                }
            }

        } catch (Exception e) {
            // do nothing
        }
        return bestLocation;
    }

    /**
     * Centres the map on the agent. moveCameraTo itself replaces its target with the last known
     * location when one exists, so the fixed fallback coordinates are used only when no location
     * is known, and nothing moves before the map is ready.
     */
    public final void moveToCurrentLocation() {
        Location location = getLastKnownLocation();
        if (location != null) {
            moveCameraTo(location.getLatitude(), location.getLongitude());
        } else {
            // default position when no location is known
            moveCameraTo(15.5872528, 32.5254827);
        }
    }

    public final void openMessageSheet() {
        if (getActivity() != null) {
            // The dialog takes the hosting activity cast to AbstractActivity, so the host must be
            // one.
            ChatOptionsDialog dialog = new ChatOptionsDialog(((AbstractActivity) getActivity()), bookingId);
            dialog.show();
        }
    }

    public final void openCancelBooking() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DeliveryAgentCancelBookingActivity.class);
            intent.putExtra("EXTRA_BOOKING_ID", bookingId);
            // Started from the activity with request code 356; onActivityResult reloads the active
            // bookings for that code.
            getActivity().startActivityForResult(intent, 356);
        }
    }

    /**
     * Opens the signature screen with fare, booking id, booking code, payment type and goods
     * label. The fare is the default currency, a space and the amount from
     * NumberUtils.formatTwoDecimals, or an empty string when the booking has no invoice.
     */
    public final void openSignatureActivity() {

        String fare = "";

        if (bookingDetails.getBookingInvoice() != null) {

            fare = String.format("%s%s",
                    getTenantConfig().getDefaultCurrency(),
                    String.format(" %s", NumberUtils.formatTwoDecimals(bookingDetails.getBookingInvoice().getAmountWithAdditionalFare())));
        }

        // Rewrites the shared bookingId from the loaded booking's id, so every later request uses
        // that value.
        bookingId = NumberUtils.longToString(Long.valueOf(bookingDetails.getBookingInfoModel().getId()));

        String tripCode = null;

        if (bookingDetails.getBookingInfoModel().getCode() != null) {
            tripCode = bookingDetails.getBookingInfoModel().getCode();
        }

        Bundle b = new Bundle();
        b.putString("EXTRA_ESTIMATION_FAIR", fare);
        b.putString("EXTRA_BOOKING_ID", this.bookingId);
        b.putString("EXTRA_BOOKING_CODE", tripCode);
        b.putString("EXTRA_PAYMENT_TYPE_ID", bookingDetails.getBookingInfoModel().getPaymentTypeId());
        // Payment type "1" adds the is_cash_on_delivery flag; for other types the flag is not put
        // at all.
        if (TextUtils.equals(bookingDetails.getBookingInfoModel().getPaymentTypeId(), "1")) {
            b.putBoolean("is_cash_on_delivery", true);
        }
        // goodsLabel is the text built by buildGoodsLabel during the last populateBookingDetails.
        b.putString("goods", goodsLabel);

        if (getActivity() != null) {
            openActivity(getActivity(), SignatureActivity.class, b);
        }
    }

    public final void registerTimerReceiver() {
        if (getActivity() != null) {
            timerReceiver = new TimerReceiver();
            // TimerReceiver only gets broadcasts sent with exactly this action string.
            IntentFilter filter = new IntentFilter("com.saridelivery.customer.TimerBroadcast");
            getActivity().registerReceiver(timerReceiver, filter);
        }
    }

    /**
     * Only stops the ringtone; the countdown itself is stopped by hideRequestTimer.
     */
    public final void resetTimerState() {
        NotificationHelper.stopRingtone();
    }

    public final void stopTimerService() {
        TimerBroadcastService timerService = new TimerBroadcastService();
        timerService.stopTimer();
    }

    /**
     * Clears the field after unregistering, so a second call does nothing instead of unregistering
     * twice.
     */
    public final void unregisterTimerReceiver() {
        if (timerReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(timerReceiver);
            timerReceiver = null;
        }
    }

    public final void startTimerService() {
        if (getActivity() != null) {
            // The service sends the countdown broadcasts that TimerReceiver turns into progress.
            Intent serviceIntent = new Intent(getActivity(), TimerBroadcastService.class);
            getActivity().startService(serviceIntent);
        }
    }

    /**
     * Called on accept or reject success and when the countdown ends. Clearing isBroadcastBooking
     * lets a later 222 result show the resume button.
     */
    public final void hideRequestTimer() {
        clRequestTimer.setVisibility(View.GONE);
        this.isBroadcastBooking = false;
        stopTimerService();
    }

    /**
     * Calls the emergency-resume endpoint with only bookingId; the code stored by submitResume is
     * not part of the request. On success the delivered button appears, and since bookingStatusId
     * is 1600 at that point, showDeliveredButtons adds no conflict button.
     */
    public final void sendEmergency() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        DeliveryAgentApiClient.getInstance().resumeEmergency(new ApiCallback<EmergencyResponseModel>() {
            @Override
            public void onSuccess(EmergencyResponseModel data) {
                dismissLoadingDialog();
                showDeliveredButtons();
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }

    /**
     * Fetches the agent's bookings with the "Active" filter and hands them to selectActiveBooking.
     * A null body changes nothing; an error falls back to the online layout and then shows its
     * message. Without network it only shows a snackbar.
     */
    public final void loadActiveBookings() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        showLoadingDialog("");

        RetrofitApiProxy.getInstance().getBookingDetailsPage(
                new ApiCallback<List<BookingDetailsModel>>() {
                    @Override
                    public void onSuccess(List<BookingDetailsModel> data) {

                        dismissLoadingDialog();

                        if (data != null) {
                            // We received the current active booking list
                            //selected current active booking
                            selectActiveBooking(data);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {

                        dismissLoadingDialog();
                        showScreenState(313);

                        if (error != null) {
                            UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, "Active", 20, 0);
    }

    /**
     * Rebuilt on every showScreenState(312). Each id must be a Button in rootView's layout, since
     * setButtonsVisibility looks them all up and hides them.
     */
    public final void initButtonIds() {

        this.buttonIds = new ArrayList<>();
        this.buttonIds.add(R.id.btn_reject);
        this.buttonIds.add(R.id.btn_accept);
        this.buttonIds.add(R.id.btn_cancel);
        this.buttonIds.add(R.id.btn_on_my_way);
        this.buttonIds.add(R.id.btn_arrived);
        this.buttonIds.add(R.id.btn_reached_second_location);
        this.buttonIds.add(R.id.btn_return);
        this.buttonIds.add(R.id.btn_no_show);
        this.buttonIds.add(R.id.btn_start_delivery);
        this.buttonIds.add(R.id.btn_resume);
        this.buttonIds.add(R.id.btn_report_conflict);
        this.buttonIds.add(R.id.btn_delivered);
        this.buttonIds.add(R.id.btn_acknowledge);

        // Passing null ends with every action button hidden, a neutral start before a status picks
        // buttons.
        setButtonsVisibility(null);
    }

    /**
     * Hides every listed action button, then shows the given ids; null or empty input leaves all
     * hidden. Example: btn_cancel and btn_arrived leave exactly those two of the thirteen visible.
     */
    public final void setButtonsVisibility(ArrayList<Integer> visibleButtonIds) {

        if (this.buttonIds != null) {

            if (!this.buttonIds.isEmpty()) {

                for (Integer id : this.buttonIds) {
                    Button btn = rootView.findViewById(id);
                    btn.setVisibility(View.GONE);
                }

                // Turn on needed buttons
                if (visibleButtonIds != null) {

                    if (!visibleButtonIds.isEmpty()) {

                        for (Integer id : visibleButtonIds) {

                            Button btn = rootView.findViewById(id);
                            btn.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }

    public final void setHomeTitle() {
        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).showTitle(getString(R.string.home));
        }
    }

    /**
     * Each of the three layout methods shows one of the current-job, online and offline layouts,
     * hides the other two and updates the menu activity's online indicator.
     */
    public final void showOfflineLayout() {
        layoutCurrentJob.setVisibility(View.GONE);
        layoutOnline.setVisibility(View.GONE);
        layoutOffline.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setOnlineIndicator(true, false);
        }
    }

    public final void showOnlineLayout() {
        layoutCurrentJob.setVisibility(View.GONE);
        layoutOnline.setVisibility(View.VISIBLE);
        layoutOffline.setVisibility(View.GONE);

        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setOnlineIndicator(true, true);
            ((DeliveryAgentMenuActivity) getActivity()).showTitle(getString(R.string.home));
        }
    }

    public final void showCurrentJobLayout() {
        layoutCurrentJob.setVisibility(View.VISIBLE);
        layoutOnline.setVisibility(View.GONE);
        layoutOffline.setVisibility(View.GONE);

        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setOnlineIndicator(false, false);
        }
    }

    public final void showContactButtons() {
        this.imgTelephone.setVisibility(View.VISIBLE);
        this.imgMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the acceptance countdown. The time-to-accept setting is divided by 1000 for the
     * progress maximum, e.g. 30000 gives a maximum of 30; TimerReceiver then sets the progress
     * from each broadcast's COUNTDOWN_VALUE.
     */
    public final void showRequestTimer() {
        progressTimer.setTextColor(getResources().getColor(R.color.accent_color));
        progressTimer.setColor(getResources().getColor(R.color.secondary_dark_color));

        this.clRequestTimer.setVisibility(View.VISIBLE);

        int limitTime = NumberUtils.parseInt(MetaDataModel.fetchTimeSetting(getActivity()).getTimeToAcceptDeliveryAgent());
        progressTimer.setMax(limitTime / 1000);

        startTimerService();
    }

    /**
     * Used after a 222 result, for an emergency whose last status was 1800, and for status 1600;
     * it hides the emergency option and leaves only the resume button.
     */
    public final void showResumeButton() {
        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(false);
        }
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_resume);

        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showDeliveredButtons() {
        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(true);
        }

        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_delivered);

        // The conflict button joins only for business bookings in status 2000 or 1800;
        // bookingDetails must be loaded and bookingStatusId must be non-null.
        if (this.bookingDetails.getBookingInfoModel().getBusinessBooking()
                && (bookingStatusId.equals("2000") || bookingStatusId.equals("1800")) ) {
            visibleButtonIds.add(R.id.btn_report_conflict);
        }

        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showCancelReturnButtons() {
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_cancel);
        visibleButtonIds.add(R.id.btn_return);

        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showNoShowStartButtons() {

        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_no_show);
        visibleButtonIds.add(R.id.btn_start_delivery);
        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showReachedSecondLocationButtons() {

        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_cancel);
        visibleButtonIds.add(R.id.btn_reached_second_location);
        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showCancelArrivedButtons() {
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_cancel);
        visibleButtonIds.add(R.id.btn_arrived);

        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showOnMyWayButtons() {
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_cancel);
        visibleButtonIds.add(R.id.btn_on_my_way);

        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showAcknowledgeButton() {
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_acknowledge);
        this.setButtonsVisibility(visibleButtonIds);
    }

    public final void showAcceptRejectButtons() {
        ArrayList<Integer> visibleButtonIds = new ArrayList<>();
        visibleButtonIds.add(R.id.btn_accept);
        visibleButtonIds.add(R.id.btn_reject);

        this.setButtonsVisibility(visibleButtonIds);
    }

    /**
     * Keeps the emergency option visible even though every action button is hidden, as after a
     * conflict report with status 2010.
     */
    public final void hideAllActionButtons() {
        if (getActivity() != null) {
            ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(true);
        }

        this.setButtonsVisibility(null);
    }

    /**
     * Switches the screen to a given booking. Any open invoice dialog is dismissed first since it
     * belongs to the previous booking, and a broadcast booking also starts the countdown service.
     * The details load asynchronously, so the current-job layout appears before they arrive.
     */
    public void openBooking(String bookingId, boolean isBroadcast) {

        dismissInvoiceDialog();

        //start timer
        if (isBroadcast) {
            startTimerService();
        }

        this.bookingId = bookingId;
        this.isBroadcastBooking = isBroadcast;
        fetchBookingDetails();
        showScreenState(312);
    }

    // Data display

    public final void populateBookingDetails(BookingDetailsOutputModel data) {

        // Renders loaded details and the state derived from them. A booking already at 2100 is not
        // rendered; the active list reloads instead. Otherwise every row of the sheet is filled
        // and applyBookingStatus picks the buttons. The cast requires getBookingInvoiceDetails to
        // return an ArrayList.
        estimationItems = (ArrayList<EstimationInvoiceDetailsItem>) data.getBookingInvoiceDetails();

        BookingInfo booking = data.getBookingInfoModel();

        data.getEstimationDetails();

        // Only the two listed service ids count as a round trip, which changes the service label,
        // the payment-mode wording and the buttons after status 1800.
        if (!booking.getServiceId().equals("306885313443901138") && !booking.getServiceId().equals("306882756326540992")) {

            isRoundTrip = false;
            tvServiceType.setText(getString(R.string.one_way));

        } else {
            isRoundTrip = true;
            tvServiceType.setText(getString(R.string.round_trip));
        }

        // MapReadyCallback then styles the map, centres it on pickup and adds markers from the
        // bookingDetails stored just before this call.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new MapReadyCallback());
        }

        if (TextUtils.equals(booking.getBookingStatusId(), "2100"))
        {
            loadActiveBookings();
        }
        else {
            setHomeTitle();
            if (data.getBookingEmergencieDetails() != null) {

                // An emergency whose last status was 1800 shows the resume button;
                // applyBookingStatus below then sets buttons again from the booking's current
                // status.
                if (TextUtils.equals(data.getBookingEmergencieDetails().getLastBookingStatusId(), "1800")) {
                    this.showResumeButton();
                }
            }


            // Estimation
            if (data.getBookingInvoice() != null) {
                // The amount is rounded by formatTwoDecimals and then grouped, e.g. 1234.567
                // becomes 1234.57 and is shown as the currency, a space and "1,234.57".
                String totalAmountEstimate = getTenantConfig().getDefaultCurrency() + " " + amountFormat.format(formatTwoDecimals(data.getBookingInvoice().getAmountWithAdditionalFare()));
                txtPackageValueEst.setText(totalAmountEstimate);
            }


            // Weight
            UiUtils.setWeightText(getContext(), data, txtWeight);
            // setWeightText may leave the text empty, and then the weight row is hidden.
            if (TextUtils.isEmpty(txtWeight.getText())) {
                clWeight.setVisibility(View.GONE);
            } else {
                clWeight.setVisibility(View.VISIBLE);
            }

            // Customer Name
            txtCustomerName.setText(booking.getSenderName());

            // Date and time
            txtDateTime.setText(DateUtils.formatDateEnglish(booking.getPickupDateTime(),
                    getTenantConfig().getDefaultTimeFormat()));

            // Note
            showNote(booking);

            // Payment Status
            String paymentStatus = data.getBookingInvoice() != null ? data.getBookingInvoice().getPaymentStatus() : null;
            // An empty or missing payment status keeps whatever text the view already had.
            if (!TextUtils.isEmpty(paymentStatus)) {
                txtPaymentStatus.setText(paymentStatus);
            }

            // Payment Mode
            String paymentMOde = data.getBookingInfoModel().getPaymentMode();
            if (!TextUtils.isEmpty(paymentMOde)) {

                // Round trips whose payment mode equals the localized cash-on-delivery text show
                // the second-arrival wording instead.
                if (isRoundTrip && paymentMOde.equalsIgnoreCase(getString(R.string.cash_on_delivery))) {
                    tvPaymentMode.setText(R.string.title_cash_on_the_second_round_arrival);
                } else {
                    tvPaymentMode.setText(paymentMOde);
                }

            }

            // Sender Address
            this.txtPickupAddress.setText(buildSenderAddress(booking));

            // Receiver Address
            this.txtDeliveryAddress.setText(buildReceiverAddress(booking));

            buildGoodsLabel(data, booking);
            // buildGoodsLabel sets goodsLabel in every branch, replacing any value read from the
            // arguments.
            if (this.goodsLabel != null) {
                this.txtPackageCategory.setText(this.goodsLabel);
                clPackageCategory.setVisibility(View.VISIBLE);
            }

            // Booking Code
            ((DeliveryAgentMenuActivity) Objects.requireNonNull(getActivity())).showTitle(booking.getCode());
            // Runs after the title is set; it resets to the current-job layout and picks the
            // buttons for the server's status.
            this.applyBookingStatus(booking.getBookingStatus());
            Log.d("TheDataUpdated::", "!!!");

            if (data.getDeliveryAgentDetails() != null) {
                ImageLoader.getInstance().loadUrl(getActivity(), imgCustomerPhoto, data.getBookingInfoModel().getCustomerImage(), 0, 0);
            }

            // Set Attachment
            this.rvDocument.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // The attachment row is hidden when the booking has no documents; otherwise a
            // horizontal list shows them.
            if (data.getBookingDocumentList() == null || data.getBookingDocumentList().isEmpty()) {

                clUpload.setVisibility(View.GONE);
            } else {
                clUpload.setVisibility(View.VISIBLE);
                ConfirmBookingDocAdapter adapter = new ConfirmBookingDocAdapter(getActivity(), data.getBookingDocumentList());
                this.rvDocument.setAdapter(adapter);
            }


            // The collected value row appears only when a conflict on that value exists and has
            // been approved.
            if (data.getBookingInfoModel().isCollectedValueConflict() && data.getBookingInfoModel().isCollectedValueApproved()) {
                showCollectedValue();
            }
        }
    }

    /**
     * Rounds half up to two places: 3.14159 becomes 314.159, rounds to 314, and 3.14 is returned.
     */
    public final double formatTwoDecimals(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Builds the goods label from the service name and goods types: no types give the service text
     * and name, one adds its name in parentheses, and more add the first name and a count of the
     * rest, e.g. three types starting with "Books" give "(Books, +2)". The service looked up for
     * the booking's id must exist.
     */
    public final void buildGoodsLabel(BookingDetailsOutputModel data, BookingInfo booking) {
        ServiceModel service = MetaDataModel.fetchServiceModelsByServiceId(
                getActivity(),
                booking.getServiceId());


        if (data.getBookingGoodTypeList() == null || data.getBookingGoodTypeList().isEmpty()) {

            this.goodsLabel = getString(R.string.service) + " " + service.getService();

        } else {
            List<GoodsTypeModel> goodsTypeList = data.getBookingGoodTypeList();

            if (goodsTypeList.size() > 1) {

                this.goodsLabel = getString(R.string.service) +
                        " " + service.getService() +
                        " (" +
                        goodsTypeList.get(0).getGoodsTypeName() +
                        ", +" +
                        NumberUtils.integerToString(goodsTypeList.size() - 1) + ")";


            } else {

                this.goodsLabel = getString(R.string.service) +
                        " " + service.getService() +
                        " (" +
                        goodsTypeList.get(0).getGoodsTypeName() +
                        ")";
            }
        }
    }

    /**
     * Joins flat number, landmark and delivery location name with ", ", skipping empty parts; e.g.
     * flat "12" and landmark "Park" give "12, Park, " then the location name. The four branches
     * cover every empty and non-empty combination, so one of them always assigns.
     */
    public final String buildReceiverAddress(BookingInfo booking) {

        String receiverName = booking.getReceiverLandmark();
        String receiverFlatNum = booking.getReceiverFlatNum();

        String receiverAddress = null;

        if (!TextUtils.isEmpty(receiverFlatNum) && !TextUtils.isEmpty(receiverName)) {

            receiverAddress = receiverFlatNum + ", " + receiverName + ", " + booking.getDeliveryLocationName();
        } else if (!TextUtils.isEmpty(receiverFlatNum) && TextUtils.isEmpty(receiverName)) {
            receiverAddress = receiverFlatNum + ", " + booking.getDeliveryLocationName();
        } else if (TextUtils.isEmpty(receiverFlatNum) && !TextUtils.isEmpty(receiverName)) {
            receiverAddress = receiverName + ", " + booking.getDeliveryLocationName();
        } else if (TextUtils.isEmpty(receiverFlatNum) && TextUtils.isEmpty(receiverName)) {
            receiverAddress = booking.getDeliveryLocationName();
        }
        return receiverAddress;
    }

    /**
     * Unlike the estimate, the currency follows the amount here, e.g. 1234.5 shows as "1,234.50"
     * then the currency.
     */
    public final void showCollectedValue() {
        clCollectedValue.setVisibility(View.VISIBLE);
        String collectedValue = amountFormat.format(bookingDetails.getBookingInfoModel().getCollectedValue())
                + " " + getTenantConfig().getDefaultCurrency();
        valCollectedValue.setText(collectedValue);
    }

// bottom sheet
    public final void showCallCustomerSheet() {

        // Builds two contact models, sender and receiver with country codes and the creator with
        // name and phone only, and passes them to the call sheet; CallPermissionListener receives
        // the number and name the agent picks.
        SenderReceiverModel senderModel = new SenderReceiverModel();
        senderModel.setSenderName(bookingDetails.getBookingInfoModel().getSenderName());
        senderModel.setSenderPhone(bookingDetails.getBookingInfoModel().getSenderPhoneNum());
        senderModel.setSenderCountryCode(bookingDetails.getBookingInfoModel().getSenderCountryCode());

        senderModel.setReceiverName(bookingDetails.getBookingInfoModel().getReceiverName());
        senderModel.setReceiverPhone(bookingDetails.getBookingInfoModel().getReceiverPhoneNum());
        senderModel.setReceiverCountryCode(bookingDetails.getBookingInfoModel().getReceiverCountryCode());

        SenderReceiverModel creatorModel = new SenderReceiverModel();

        creatorModel.setSenderName(bookingDetails.getBookingInfoModel().getCreatorName());
        creatorModel.setSenderPhone(bookingDetails.getBookingInfoModel().getCreatorPhoneNum());

        CallCustomerBottomSheet dialog = new CallCustomerBottomSheet(new CallPermissionListener());

        Bundle b = new Bundle();
        b.putParcelable("SENDER_RECEIVER_MODEL", senderModel);
        b.putParcelable("CREATOR_MODEL", creatorModel);
        dialog.setArguments(b);
        dialog.show(getChildFragmentManager(), "callBottomSheet");
    }

    /**
     * Reuses the goods estimation sheet in conflict mode; the conflict types from metadata travel
     * as JSON, and ConflictReportListener gets the value and the conflict id back.
     */
    public final void showConflictSheet() {
        AddGoodsEstimationBottomSheet bottomSheet = new AddGoodsEstimationBottomSheet(new ConflictReportListener());
        Bundle b = new Bundle();
        b.putBoolean("REPORT_CONFLICT", true);
        b.putString("REPORT_CONFLICT_TYPES", new Gson().toJson(MetaDataModel.fetchConflictTypes(getActivity())));
        bottomSheet.setArguments(b);
        bottomSheet.show(getChildFragmentManager(), "fareBottomSheet");
    }

    /**
     * Pickup step with status 1800. For OTP type 10 or 30 it requests an OTP once per booking,
     * tracked by the BOOKING_OTP_PICK_UP_ preference, and opens the invoice; for OTP type 0 or 20
     * it marks cash pending and sends the status at once. Any other OTP type only sets the flags.
     */
    public final void startPickup() {

        this.isInvoicePending = false;
        isPickupStarted = true;
        // Clearing isDeliveryStarted makes an OTP verified now count as pickup, so verifyStartOtp
        // sends the status instead of opening the signature screen.
        isDeliveryStarted = false;
        this.bookingStatusId = "1800";

        // If otp type 10 request otp
        if (bookingDetails.getBookingInfoModel().getOtpTypeId() == 10 || bookingDetails.getBookingInfoModel().getOtpTypeId() == 30) {
            if (getActivity() != null) {
                Log.d("FirstOTPPickUp:::", String.valueOf(PreferenceStore.getBoolean(getActivity(), "BOOKING_OTP_PICK_UP_" + bookingId, false)));
                if (!PreferenceStore.getBoolean(getActivity(), "BOOKING_OTP_PICK_UP_" + bookingId, false)) {
                    requestOtp();
                }
            }
            // Same guard as in markDelivered: the invoice normally opens here, and the OTP success
            // handler then skips it.
            if (!isInvoicePending) {
                showPaymentInvoice();
            }
        } else if (bookingDetails.getBookingInfoModel().getOtpTypeId() == 0
                || bookingDetails.getBookingInfoModel().getOtpTypeId() == 20) {
            isCashCollectionPending = true;
            submitCashCollection();
        }
    }

    /**
     * Opens the invoice dialog only when the booking has an invoice; without one isInvoicePending
     * stays false and nothing is shown. The dialog's OTP submit goes to StartCashListener and its
     * resend action to OtpRequestClickListener.
     */
    public final void showPaymentInvoice() {

        if (bookingDetails.getBookingInvoice() != null) {

            isInvoicePending = true;
            // Builds the invoice list, charges included.
            ArrayList<EstimationInvoiceDetailsItem> invoiceItems = buildEstimationItems();
            showInvoiceDialog(
                    bookingDetails.getBookingInvoice().getTotalAmount(),
                    invoiceItems,
                    new StartCashListener(),
                    new OtpRequestClickListener(),
                    bookingDetails.getBookingInfoModel().getPaymentTypeId());
        }
    }

    /**
     * Nothing opens while the estimate is empty; buildEstimationItems also drops the advance
     * payment line from estimationItems on the way.
     */
    public final void showFareSheet() {
        if (estimationItems != null && !estimationItems.isEmpty()) {
            showFareTypes(buildEstimationItems());
        }
    }

    public final void showFareTypes(List<EstimationInvoiceDetailsItem> fareTypes) {
        FareTypesBottomSheet bottomSheet = new FareTypesBottomSheet();
        Bundle b = new Bundle();
        // The raw cast needs an ArrayList, which is what buildEstimationItems returns.
        b.putParcelableArrayList("EXTRA_ESTIMATION_FAIR", (ArrayList) fareTypes);
        b.putDouble("totalAmount", bookingDetails.getBookingInvoice().getAmountWithAdditionalFare());
        b.putString("currency", getTenantConfig().getDefaultCurrency());
        bottomSheet.setArguments(b);
        bottomSheet.show(this.getChildFragmentManager(), "fareBottomSheet");
    }

    /**
     * Asks the server to send a trip OTP for bookingId. On success it opens the invoice unless it
     * is already open, then records per booking that the pickup or delivery OTP was requested, so
     * the next tap of that step skips the request. Errors only show their message.
     */
    public final void requestOtp() {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        showLoadingDialog("");

        DeliveryAgentApiClient.getInstance().startTripOtpRequest2(
                new ApiCallback<CommonSuccessMessageModel>() {
                    @Override
                    public void onSuccess(CommonSuccessMessageModel data) {
                        dismissLoadingDialog();
                        if (!isInvoicePending) {
                            showPaymentInvoice();
                        }
                        // Each step records its own flag, chosen by OTP type and by the started
                        // flag that step set; with type 30 both pickup and delivery ask for an
                        // OTP.
                        if ((bookingDetails.getBookingInfoModel().getOtpTypeId() == 10 || bookingDetails.getBookingInfoModel().getOtpTypeId() == 30) && isPickupStarted) {

                            //SharedPreference to identify if user has already picked otp from backend
                            PreferenceStore.setBoolean(getActivity(), "BOOKING_OTP_PICK_UP_" + bookingId, true);
                        }
                        if ((bookingDetails.getBookingInfoModel().getOtpTypeId() == 20|| bookingDetails.getBookingInfoModel().getOtpTypeId() == 30) && isDeliveryStarted) {

                            //SharedPreference to identify if user has already picked otp from backend
                            PreferenceStore.setBoolean(getActivity(), "BOOKING_OTP_DELIVERY_" + bookingId, true);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if (error != null) {
                            UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, bookingId);

    }

    /**
     * Stores 1600, the code applyBookingStatus also maps to the resume button, before calling the
     * emergency-resume endpoint.
     */
    public final void submitResume() {
        this.bookingStatusId = "1600";
        this.sendEmergency();
    }

    /**
     * Gets the key and type of the pressed sheet button; any answer other than a positive "reject"
     * only closes the loading dialog.
     */
    public class RejectConfirmListener implements ThreeStringCallback {
        public static final long serialVersionUID = -4703617903435901794L;

        @Override
        public void accept(String s, String btnKey, String btnType) {

            if (TextUtils.equals(btnKey, "reject") && TextUtils.equals(btnType, "positive")) {

                bookingStatusId = "1310";
                submitAcceptReject();
            } else {

                dismissLoadingDialog();
            }
        }
    }

    public class CallPermissionListener implements StringPairAction {

        @Override
        public void apply(String number, String name) {

            // Stored before anything else so callIfGranted can dial the same number and name after
            // a permission prompt.
            callNumber = number;
            callName = name;
            // Exec call here
            if (!TextUtils.isEmpty(number)) {
                sessionManager = PermissionManager.getInstance();
                // Asks for permission code 108 with request code 132; when a prompt is shown, the
                // answer arrives in onPermissionResult under 132.
                int[] permissionCodes = {108};
                // calls right away when no permission request is pending
                if (!sessionManager.requestPermissionsByCode(getActivity(), permissionCodes, 132)){
                    CommonUtils.callPhoneWithCode(getActivity(), number, name);
                }
            }
        }
    }

    /**
     * Resend action inside the invoice dialog; it repeats requestOtp, which writes the same
     * preference flag again on success.
     */
    public class OtpRequestClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            requestOtp();
        }
    }

    /**
     * Receives the OTP typed in the invoice dialog together with the page code that opened it, and
     * verifies it before the trip moves on.
     */
    public class StartCashListener implements OtpSubmitCallback {

        @Override
        public void onOtpSubmit(String otp, int fromPage) {
            verifyStartOtp(otp, fromPage);
        }

        /**
         * Verifies the OTP for bookingId. On success page code 320 opens the cash collection
         * screen; any other code marks cash pending and then sends the pickup status when delivery
         * has not started, or opens the signature screen when it has. Errors only show their
         * message.
         */
        public final void verifyStartOtp(String otp, int fromPage) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }

            showLoadingDialog("");
            StartTripVerifyOtpModel model = new StartTripVerifyOtpModel();

            model.setBookingOtp(otp);

            DeliveryAgentApiClient.getInstance().verifyStartTripOtp(
                    new ApiCallback<VerifyOtpResponseModel>() {
                        @Override
                        public void onSuccess(VerifyOtpResponseModel data) {
                            dismissLoadingDialog();
                            if (fromPage == 320) {
                                startCashCollection();
                            } else {
                                isCashCollectionPending = true;
                                if (!isDeliveryStarted) {
                                    submitCashCollection();
                                } else {
                                    openSignatureActivity();
                                }
                            }
                        }

                        public final void startCashCollection() {
                            Intent intent = new Intent(getActivity(), DeliveryAgentCashCollectionActivity.class);
                            intent.putExtra("EXTRA_BOOKING_ID", bookingId);
                            intent.putExtra("IS_FROM_START_DELIVERY", true);
                            intent.putExtra("EXTRA_PAYMENT_TYPE_ID", bookingDetails.getBookingInfoModel().getPaymentTypeId());
                            // Started from the fragment with 265, so onActivityResult handles the
                            // result and, on 322, runs updateJobState with the status stored
                            // before the OTP step.
                            startActivityForResult(intent, 265);


                        }

                        @Override
                        public void onError(ErrorResponseModel error) {
                            dismissLoadingDialog();
                            if (error != null) {
                                UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                            }

                        }
                    }, model, bookingId);

        }
    }

    public class ConflictReportListener implements StringIntCallback {
        @Override
        public void onStringInt(String collectedValue, int refine) {
            hideKeyboard(rootView);
            submitConflictReport(collectedValue, refine);
        }

        /**
         * Sends the collected value and chosen conflict id for bookingId. On success with a body
         * it stores 2010 and hides every action button, the same state applyBookingStatus shows
         * for 2010 on reload.
         */
        public final void submitConflictReport(String collectedValue, int refine) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            showLoadingDialog("");

            DeliveryAgentApi api = DeliveryAgentApiClient.getInstance();

            ReportConflictRequestModel conflict = new ReportConflictRequestModel();
            conflict.setBookingId(bookingId);
            conflict.setConflictId(refine);
            conflict.setCollectedValue(collectedValue);

            api.reportConflict2(new ApiCallback<CommonMessageModel>() {
                @Override
                public void onSuccess(CommonMessageModel data) {
                    dismissLoadingDialog();
                    if (data != null) {
                        UiUtils.showSnackbar(getActivity(), getString(R.string.conflict_sent), MessageType.WARNING);
                        bookingStatusId = "2010";
                        hideAllActionButtons();
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if (error != null) {
                        UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, conflict);
        }
    }

    /**
     * Animates to zoom 14 with north up. A zero latitude or longitude is ignored entirely, and
     * nothing happens before the map is ready. When a last known location exists it replaces the
     * given coordinates, so every call ends up centred on the agent.
     */
    public final void moveCameraTo(double destLatitude, double destLongitude) {

        if (destLatitude != 0 && destLongitude != 0) {

            if (map != null) {

                Location loc = getLastKnownLocation();

                if (loc != null) {
                    destLatitude = loc.getLatitude();
                    destLongitude = loc.getLongitude();
                }

                LatLng destPosition = new LatLng(destLatitude, destLongitude);
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(destPosition);
                builder.zoom(14.0F);
                builder.bearing(0.0F);
                CameraPosition cameraPosition = builder.build();
                CameraUpdate cWithZoom = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.animateCamera(cWithZoom);
            }
        }
    }

    /**
     * Stores the map, then, only with a location permission, enables the my-location layer without
     * its button or toolbar, pads the bottom, applies the style, centres on pickup at zoom 10 and
     * adds markers. Without permission the map is stored but left unstyled and without markers.
     */
    public class MapReadyCallback implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            if (googleMap != null && getActivity() != null) {
                map = googleMap;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);

                if (getActivity() != null) {
                    // Bottom padding is 60 scaled by xdpi over the default density, e.g. xdpi 480
                    // over 160 gives 3 times 60, 180 pixels.
                    int spacing = Math.round(((getActivity().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT) * 60f));
                    map.setPadding(0, 0, 0, spacing);
                }
                applyMapStyle();
                moveCameraToPickup();
                addMarkers();
            }
        }

        public final void moveCameraToPickup() {

            LatLng destPosition = new LatLng(bookingDetails.getBookingInfoModel().getPickupLatitude(), bookingDetails.getBookingInfoModel().getPickupLongitude());
            CameraUpdate cWithZoom = CameraUpdateFactory.newLatLngZoom(destPosition, 10f);
            map.animateCamera(cWithZoom);
        }

        public final void applyMapStyle() {

            if (getActivity() != null) {

                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), isDarkMode ? R.raw.map_style_black : R.raw.map_style_grey));
            }
        }

        /**
         * Adds pickup and delivery markers from the booking, plus the agent's marker when the
         * app-wide latitude and longitude are both non-zero.
         */
        public final void addMarkers() {

            if (bookingDetails.getBookingInfoModel() != null) {

                // Pickup
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(bookingDetails.getBookingInfoModel().getPickupLatitude(), bookingDetails.getBookingInfoModel().getPickupLongitude()))
                        .icon(ImageLoader.getBitmapDescriptor(getActivity(), R.drawable.pickup_marker)));

                // Delivery
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(bookingDetails.getBookingInfoModel().getDeliveryLatitude(), bookingDetails.getBookingInfoModel().getDeliveryLongitude()))
                        .icon(ImageLoader.getBitmapDescriptor(getActivity(), R.drawable.delivery_marker)));

                // Current Location
                if (ApplicationController.getInstance().getLatitude() != 0.0 && ApplicationController.getInstance().getLongitude() != 0.0) {

                    double deliveryAgentLat = ApplicationController.getInstance().getLatitude();
                    double deliveryAgentLong = ApplicationController.getInstance().getLongitude();

                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(deliveryAgentLat, deliveryAgentLong))
                            .icon(ImageLoader.getBitmapDescriptor(getActivity(), R.drawable.s1_marker)));
                }
            }

        }
    }

    /**
     * Each broadcast updates the countdown progress; a finished timer hides the countdown and
     * reloads the active list, so an unanswered request gives way to another booking or the online
     * layout.
     */
    public class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int counterVal = intent.getIntExtra("COUNTDOWN_VALUE", 0);
                boolean isTimerFinished = intent.getBooleanExtra("IS_TIMER_FINISHED", false);

                if (!isTimerFinished) {
                    progressTimer.setProgress(counterVal);

                } else {

                    hideRequestTimer();
                    loadActiveBookings();
                }
            }
        }
    }

    /**
     * Maps the server status of a loaded booking to buttons and stores it in bookingStatusId. The
     * current-job reset runs first because it rebuilds the button list and hides all buttons.
     * Statuses without a case, such as 1750 or 2100, switch to the online layout.
     */
    public final void applyBookingStatus(String bookingStatus) {

        this.showScreenState(312);

        switch (bookingStatus) {
            // 1000 shows accept and reject with a countdown only for broadcast requests, hiding
            // the contact icons; otherwise every action button stays hidden.
            case "1000":

                bookingStatusId = "1000";

                if (isBroadcastBooking) {
                    Log.d("isBroadcastBooking:::", "true");
                    // Show accept and reject buttons
                    this.showAcceptRejectButtons();
                    this.clCustomerDetails.setVisibility(View.VISIBLE);
                    // Hide contacts
                    this.imgTelephone.setVisibility(View.GONE);
                    this.imgMessage.setVisibility(View.GONE);
                    this.showRequestTimer();
                }
                break;

            // 1300 hides customer details and leaves only acknowledge, which resends 1300 through
            // submitAcceptReject.
            case "1300":
                bookingStatusId = "1300";
                this.clCustomerDetails.setVisibility(View.GONE);
                this.showAcknowledgeButton();
                break;

            case "1400":
                bookingStatusId = "1400";
                this.showOnMyWayButtons();
                break;

            case "1500":
                bookingStatusId = "1500";
                this.showCancelArrivedButtons();
                break;

            case "1900":
                bookingStatusId = "1900";
                this.showCancelReturnButtons();
                break;

            case "2000":
                bookingStatusId = "2000";
                this.showDeliveredButtons();
                break;

            case "1700":
                bookingStatusId = "1700";
                this.showNoShowStartButtons();
                break;

            // Same round-trip split as updateJobState's 1800 case, with the emergency option
            // shown.
            case "1800":
                if (getActivity() != null) {
                    ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(true);
                }
                bookingStatusId = "1800";

                if (isRoundTrip) {
                    this.showReachedSecondLocationButtons();
                } else {
                    this.showDeliveredButtons();
                }
                break;

            case "2010":
                bookingStatusId = "2010";
                this.hideAllActionButtons();
                break;

            case "2020":
                bookingStatusId = "2020";
                this.showDeliveredButtons();
                break;

            // Hides the emergency option before showResumeButton, which hides it as well.
            case "1600":
                bookingStatusId = "1600";
                if (getActivity() != null) {
                    ((DeliveryAgentMenuActivity) getActivity()).setEmergencyVisible(false);
                }
                this.showResumeButton();
                break;

            default:
                this.showScreenState(313);
                break;
        }
    }

    /**
     * Same joining as buildReceiverAddress, using the pickup flat number, landmark and pickup
     * location name.
     */
    public final String buildSenderAddress(BookingInfo booking) {

        String senderName = booking.getSenderLandmark();
        String senderFlatNum = booking.getSenderFlatNum();

        String senderAddress = null;

        if (!TextUtils.isEmpty(senderFlatNum) && !TextUtils.isEmpty(senderName)) {

            senderAddress = senderFlatNum + ", " + senderName + ", " + booking.getPickupLocationName();
        } else if (!TextUtils.isEmpty(senderFlatNum) && TextUtils.isEmpty(senderName)) {
            senderAddress = senderFlatNum + ", " + booking.getPickupLocationName();
        } else if (TextUtils.isEmpty(senderFlatNum) && !TextUtils.isEmpty(senderName)) {
            senderAddress = senderName + ", " + booking.getPickupLocationName();
        } else if (TextUtils.isEmpty(senderFlatNum) && TextUtils.isEmpty(senderName)) {
            senderAddress = booking.getPickupLocationName();
        }

        return senderAddress;
    }

    /**
     * Sets up the views that do not depend on a booking: hides the request timer, finds the map
     * fragment, reads night mode and sizes the bottom sheet. It uses bound views, so it must run
     * after ButterKnife.bind.
     */
    @Override
    public void initCommonElements(View rootView) {
        super.initCommonElements(rootView);

        clRequestTimer.setVisibility(View.GONE);

        // Looked up in the child fragment manager, so the map fragment must sit inside this
        // fragment's layout; if it is not found, mapFragment stays null and no map loads.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);

        if (getActivity() != null) {

            // Only the explicit day and night values set isDarkMode; an undefined mode keeps the
            // default false.
            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_NO:

                    // Day
                    isDarkMode = false;

                    break;

                case Configuration.UI_MODE_NIGHT_YES:

                    // Night Time
                    isDarkMode = true;

                    break;
            }
        }


        final BottomSheetBehavior<NestedScrollView> sheetBehavior = BottomSheetBehavior.from(scrollViewMain);

        DisplayMetrics metrics = new DisplayMetrics();

        if (getActivity() != null) {

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int height = metrics.heightPixels;

            // The sheet takes 65% of the screen height, e.g. a 2000-pixel screen gives 1300
            // pixels.
            int defaultHeight = (int) (height * 0.65);

            scrollViewMain.getLayoutParams().height = defaultHeight;
        }


        // Starts expanded, so the booking details are shown without dragging.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * For service ids other than the two listed it shows the note; for those two it shows the item
     * description. The row is shown only when the chosen text is non-empty, and this method only
     * ever makes it visible, never hides it.
     */
    public final void showNote(BookingInfo booking) {

        if (!booking.getServiceId().equals("306885313443901138") && !booking.getServiceId().equals("256127675781163568")) {
            if (!TextUtils.isEmpty(booking.getNote())) {
                txtNote.setText(booking.getNote());
                clNote.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(booking.getItemDescription())) {
            txtNote.setText(booking.getItemDescription());
            clNote.setVisibility(View.VISIBLE);
        }
    }
}
