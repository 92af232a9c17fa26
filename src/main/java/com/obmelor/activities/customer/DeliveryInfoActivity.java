/*
 * Collects the sender and receiver contact names and phone numbers for a delivery booking. It does
 * this either as one step of creating a new booking or to edit the addresses of an existing one.
 * onCreate binds the views, reads intent extras through setupHeader, sets up two adapters over one
 * shared lastBookings list and loads recent senders and receivers from the server; the name fields
 * can also be filled from device contacts once READ_CONTACTS is granted. On Continue, a new
 * booking is packed into a Bundle for BookingShipmenDetailsActivity, while edit mode requests a
 * fresh estimation, may take an additional fare payment in the embedded WebView, checks the
 * payment status and then submits the booking update. The editAddressMode, senderInfo,
 * receiverInfo, bookingDetails, estimateResponseId and paymentInProgress fields carry state
 * between these asynchronous callbacks.
 */
package com.obmelor.activities.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.UserLastBookingAdapter;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BookingDisplayModel;
import com.obmelor.models.BookingInfo;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.BookingDocumentListItem;
import com.obmelor.models.customer.BookingInfoModel;
import com.obmelor.models.customer.BookingRequestModel;
import com.obmelor.models.customer.EstimationBookingInfoModel;
import com.obmelor.models.customer.EstimationRequestModel;
import com.obmelor.models.customer.EstimationResponseModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.models.customer.ReceiverInfoModel;
import com.obmelor.models.customer.SenderInfoModel;
import com.obmelor.models.customer.SenderReceiverDataModel;
import com.obmelor.utils.customeviews.StateProgressBar;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network2.ApiCallback;
import app.callbacks.ThreeStringCallback;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.payment.web.PaymentWebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is used to enter sender and
 * receiver info
 */
public class DeliveryInfoActivity extends AbstractActivity implements UserLastBookingAdapter.BookingSelectionListener, PaymentWebViewClient.PaymentCallback {

    /**
     * Request code for the contact picker started with startActivityForResult; onActivityResult
     * handles only results that carry this code.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 500;
    /**
     * Request code for the READ_CONTACTS permission request; onRequestPermissionsResult opens the
     * picker when this code comes back granted.
     */
    private static final int REQUEST_CODE_READ_CONTACTS = 501;
    @BindView(R.id.per_name_from)
    public EditText personNameFrom;
    @BindView(R.id.per_name_to)
    public EditText personNameTo;
    @BindView(R.id.per_no_from)
    public EditText personNoFrom;
    @BindView(R.id.per_no_to)
    public EditText personNoTo;
    //Adapter for Send Views
    @BindView(R.id.rv_last_three_send)
    public RecyclerView rvLastThreeSend;
    //Adapter for Receive Views
    @BindView(R.id.rv_last_three_receive)
    public RecyclerView rvLastThreeReceive;
    @BindView(R.id.stateProgress)
    public StateProgressBar stateProgress;
    @BindView(R.id.layout_from)
    public ConstraintLayout clSendFrom;
    @BindView(R.id.layout_to)
    public ConstraintLayout clDeliverTo;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.tilPersonNameFrom)
    public TextInputLayout tilPersonNameFrom;
    @BindView(R.id.tilPersonName)
    public TextInputLayout tilPersonName;
    @BindView(R.id.senderCountryCode)
    public TextView senderCountryCode;
    @BindView(R.id.receiverCountryCode)
    public TextView receiverCountryCode;
    @BindView(R.id.viewMain)
    public ConstraintLayout viewMain;
    /**
     * Taken from the EXTRA_EDIT_ADDRESS extra in loadEditAddress. When true, continueToNextStep
     * runs the estimation and update path instead of forwarding to the shipment details screen.
     */
    public boolean editAddressMode;
    public UserModel user;
    public Unbinder unbinder;
    /**
     * Filled by readIntentExtras from the launching intent. Absent string keys leave these null,
     * and absent numeric keys read as 0.
     */
    public String dateTime;
    public String pickupLocation;
    public double pickupLatitude;
    public double pickupLongitude;
    public long pickupLocationId;
    public String deliveryLocation;
    public double deliveryLatitude;
    public double deliveryLongitude;
    public long deliveryLocationId;
    /**
     * A value of 0, which is what an absent extra gives, makes buildBookingInfoModel compute a
     * pickup time from the current time instead.
     */
    public long pickupTime;
    /**
     * Backing list shared by sendAdapter and receiveAdapter. The position passed to
     * onLastBookingSelected indexes this list, and after a non-empty load its first entry is the
     * current user.
     */
    public List<SenderReceiverDataModel> lastBookings = new ArrayList<>();
    public ServiceModel serviceModel;
    public GoodsTypeModel goodsType;
    public EstimationResponseModel estimation;
    public UserLastBookingAdapter sendAdapter, receiveAdapter;
    /**
     * Set by the end-icon click handlers just before the picker opens. The picker result does not
     * say which field asked for it, so true sends the contact to the sender fields and false to
     * the receiver fields.
     */
    public boolean pickingFromContact;
    /**
     * Estimation id from requestEstimation in edit mode. It is kept here because the fare dialog
     * and the payment status check submit the update later.
     */
    public String estimateResponseId;
    /**
     * In edit mode these hold the locations and contacts sent in the estimation and update
     * requests. loadEditAddress creates them, and continueToNextStep overwrites them from the
     * form.
     */
    public SenderInfoModel senderInfo;
    public ReceiverInfoModel receiverInfo;
    /**
     * True while the payment WebView is showing; onBackPressed ignores Back for as long as it
     * stays true.
     */
    public boolean paymentInProgress;

    /**
     * Existing booking parsed from JSON in loadEditAddress, so it is set only in edit mode. Its
     * id, payment type, documents and goods types feed the estimation and update requests.
     */
    public BookingDetailsOutputModel bookingDetails;
    /**
     * String form of the booking id, used by the payment URL and payment status calls.
     */
    public String bookingId;

    /**
     * Fare last shown by showAdditionalFareDialog, kept so that startAdditionalFarePayment sends
     * the same amount.
     */
    public double additionalFare;
    /**
     * Set in onCreate from the stored user; these values become the first entry of lastBookings.
     */
    public String userFullName;
    public String userPhoneNumber;

    @Override
    public void setupHeader() {
        super.setupHeader();
        toolbarTitle.setText(getString(R.string.header_booking_details));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // The extras are read here, so onCreate has them before setupListeners and the adapter
        // setup that follow.
        readIntentExtras();

        Bundle bundle = getIntent().getExtras();
        // Same flag that loadEditAddress stores in editAddressMode; when it is absent the form
        // starts empty for a new booking.
        if (bundle != null && bundle.getBoolean("EXTRA_EDIT_ADDRESS", false)) {
            loadEditAddress();
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        // Each name field's end icon opens the contact picker. The flag is set before the picker
        // opens so that onActivityResult knows which side to fill.
        tilPersonNameFrom.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickingFromContact = true;
                        openContactPicker();
                    }
                });
        tilPersonName.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickingFromContact = false;
                        openContactPicker();
                    }
                });
    }

    public final void loadEditAddress() {
        // Fresh models are created first, so the fallback branch below always has objects to fill.
        senderInfo = new SenderInfoModel();
        receiverInfo = new ReceiverInfoModel();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String sendermodel = bundle.getString("senderModel");
            String receivermodel = bundle.getString("receiverModel");

            editAddressMode = bundle.getBoolean("EXTRA_EDIT_ADDRESS");
            // Edit mode shows a two-state progress bar with the second state current.
            stateProgress.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
            stateProgress.setMaxStateNumber(StateProgressBar.StateNumber.TWO);

            // The booking arrives as a JSON string parsed with Gson. The next line dereferences
            // it, so this extra is required whenever EXTRA_EDIT_ADDRESS is true.
            bookingDetails = new Gson().fromJson(bundle.getString("EXTRA_BOOKING_DETAIL_MODEL"), new TypeToken<BookingDetailsOutputModel>() {
            }.getType());
            bookingId = NumberUtils.longToString(bookingDetails.getBookingInfoModel().getId());

            // When both sender and receiver JSON are present, the form is filled from them and
            // locked. The fields are disabled, the recent lists hidden and the contact icons
            // removed, so the contact details appear read-only.
            if (!TextUtils.isEmpty(sendermodel) && !TextUtils.isEmpty(receivermodel)) {
                senderInfo = new Gson().fromJson(sendermodel, new TypeToken<SenderInfoModel>() {
                }.getType());
                receiverInfo = new Gson().fromJson(receivermodel, new TypeToken<ReceiverInfoModel>() {
                }.getType());

                personNoFrom.setText(senderInfo.getSenderContactPersonNumber());
                // The country code views show a leading plus. continueToNextStep and
                // buildBookingInfoModel strip it with substring(1), so "+44" is read back as "44".
                senderCountryCode.setText("+" + senderInfo.getSenderCountryCode());
                personNameFrom.setText(senderInfo.getSenderContactPerson());

                personNoTo.setText(receiverInfo.getReceiverContactPersonNumber());
                receiverCountryCode.setText("+" + receiverInfo.getReceiverCountryCode());
                personNameTo.setText(receiverInfo.getReceiverContactPerson());

                personNoFrom.setEnabled(false);
                personNameFrom.setEnabled(false);

                rvLastThreeSend.setVisibility(View.GONE);
                rvLastThreeReceive.setVisibility(View.GONE);
                tilPersonNameFrom.setEndIconVisible(false);
                tilPersonName.setEndIconVisible(false);
                personNameTo.setEnabled(false);
                personNoTo.setEnabled(false);
            } else {
                // Without both models, only the locations and a flat number are copied from the
                // extras. The same LOCATION_STREET_NUMBER value is used for both sender and
                // receiver.
                senderInfo.setPickupLocation(bundle.getString("pickupLocation"));
                senderInfo.setPickupLatitude(bundle.getDouble("pickupLatitude"));
                senderInfo.setPickupLongitude(bundle.getDouble("pickupLongitude"));
                senderInfo.setSenderFlatNumber(bundle.getString("LOCATION_STREET_NUMBER"));

                receiverInfo.setDeliveryLocation(bundle.getString("deliveryLocation"));
                receiverInfo.setDeliveryLatitude(bundle.getDouble("deliveryLatitude"));
                receiverInfo.setDeliveryLongitude(bundle.getDouble("deliveryLongitude"));
                receiverInfo.setReceiverFlatNumber(bundle.getString("LOCATION_STREET_NUMBER"));
            }
        }
    }

    /**
     * If the permission is missing this returns at once; checkContactsPermission has already
     * requested it, and onRequestPermissionsResult reopens the picker on grant.
     */
    public final void openContactPicker() {
        // checking permission
        if (!checkContactsPermission()) return;

        Intent contactPickerIntent =
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
    }

    /**
     * Returns true when contacts can be read now. Otherwise it starts the permission request and
     * returns false, so the caller waits for onRequestPermissionsResult.
     */
    public final boolean checkContactsPermission() {
        // Below Android 6.0 permissions are granted at install time, so there is no runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) return true;
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
        } else {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that come with an Intent are handled; every other request code is
        // passed only to the superclass.
        if (data != null && requestCode == REQUEST_CODE_PICK_CONTACTS) {
            Uri contactData = data.getData();
            // The picked contact URI is queried for the contact id and the HAS_PHONE_NUMBER flag,
            // which the phone lookup below needs.
            Cursor c = activity.getContentResolver().query(contactData, null, null, null, null);

            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone =
                        c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // The flag is read as a string and parsed. Only contacts flagged 1 get a phone
                // lookup, so a contact without numbers leaves the fields unchanged.
                if (Integer.valueOf(hasPhone) == 1) {

                    // Find Phone Number
                    Cursor phoneCursor =
                            activity.getContentResolver()
                                    .query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = ?",
                                            new String[] {id},
                                            null);

                    Cursor contacts =
                            activity.getContentResolver()
                                    .query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = ?",
                                            new String[] {id},
                                            null);

                    // Each phone row of the contact overwrites the same fields, so for a contact
                    // with several numbers the last row wins.
                    while (phoneCursor.moveToNext()) {

                        String number =
                                phoneCursor.getString(
                                        phoneCursor.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Strip international prefixes and the leading zero
                        String code = (pickingFromContact ? senderCountryCode : receiverCountryCode)
                                .getText().toString().replace("+", "").trim();
                        // Only the displayed country code is removed, so other digits are kept.
                        if(number.startsWith("00" + code))
                            number = number.substring(2 + code.length()).trim();
                        else if(number.startsWith("+" + code))
                            number = number.substring(1 + code.length()).trim();
                        // Runs after the prefix removal too. For example, with +44 shown, "0044
                        // 7700" becomes "7700", "+447700" becomes "7700", and a national "07700"
                        // also becomes "7700".
                        if(number.startsWith("0"))
                            number = number.substring(1);

                        // Read from the same phone row, so the display name matches the number
                        // just processed.
                        String personName =
                        phoneCursor.getString(
                                phoneCursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // The side comes from the flag set when the picker was opened.
                        if(pickingFromContact){
                            personNameFrom.setText(personName);
                            personNoFrom.setText(number);
                        } else {
                            personNameTo.setText(personName);
                            personNoTo.setText(number);
                        }

                    }
                }
            }
        }
    }

    /**
     * Both trimmed numbers must first pass ValidationUtils.isValidMobile. After that, a non-empty
     * name made only of digits is rejected. Each failure shows a snackbar and returns false at the
     * first failing check.
     */
    public final boolean validateInputs() {
        String personNoFromEntered = personNoFrom.getText().toString().trim();
        String personNoToEntered = personNoTo.getText().toString().trim();
        if (!ValidationUtils.isValidMobile(personNoFromEntered)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        }
        if (!ValidationUtils.isValidMobile(personNoToEntered)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        }
        // If either trimmed number is empty at this point, the method returns true without
        // checking the names.
        if (TextUtils.isEmpty(personNoFrom.getText().toString().trim())) {
            return true;
        } else if (TextUtils.isEmpty(personNoTo.getText().toString().trim())) {
            return true;
        } else if (personNameFrom.getText().toString().trim().matches("^[0-9]*$")
                && !TextUtils.isEmpty(personNameFrom.getText().toString().trim())) {
            // The pattern ^[0-9]*$ also matches an empty string, which is why emptiness is tested
            // alongside it. So "12345" is rejected while an empty name passes.
            UiUtils.showSnackbar(activity, getString(R.string.msg_only_digit_not_allowed), MessageType.ERROR);
            return false;
        } else if (personNameTo.getText().toString().trim().matches("^[0-9]*$")
                && !TextUtils.isEmpty(personNameTo.getText().toString().trim())) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_only_digit_not_allowed), MessageType.ERROR);
            return false;
        }
        return true;
    }

    /**
     * Go to next step of booking
     */
    public final void continueToNextStep() {
        // A failed validation has already shown its snackbar, so nothing else happens.
        if (!validateInputs()) return;

        // Edit mode copies the locations from readIntentExtras and the current form into
        // senderInfo and receiverInfo, then starts the estimation. The booking is updated only
        // after that call succeeds.
        if (editAddressMode) {
            senderInfo.setPickupLocation(pickupLocation);
            senderInfo.setPickupLatitude(pickupLatitude);
            senderInfo.setPickupLongitude(pickupLongitude);
            senderInfo.setSenderContactPerson(personNameFrom.getText().toString());
            // substring(1) drops the leading plus added for display, so "+44" becomes "44"; an
            // empty view would throw here.
            senderInfo.setSenderCountryCode(senderCountryCode.getText().toString().substring(1));
            senderInfo.setSenderContactPersonNumber(personNoFrom.getText().toString());

            receiverInfo.setDeliveryLocation(deliveryLocation);
            receiverInfo.setDeliveryLatitude(deliveryLatitude);
            receiverInfo.setDeliveryLongitude(deliveryLongitude);
            receiverInfo.setReceiverContactPerson(personNameTo.getText().toString());
            receiverInfo.setReceiverCountryCode(receiverCountryCode.getText().toString().substring(1));
            receiverInfo.setReceiverContactPersonNumber(personNoTo.getText().toString());

            requestEstimation();

        } else {
            // New booking: the goods name and date are for display only, while the
            // BookingInfoModel carries the locations, contacts and ids the next screen needs.
            BookingDisplayModel bookingDisplayModel = new BookingDisplayModel();
            bookingDisplayModel.setGoodsItem(goodsType.getGoodsTypeName());
            bookingDisplayModel.setDateTime(dateTime);

            BookingInfoModel bookingDetailsModel = buildBookingInfoModel(estimation);

            Bundle bundle = new Bundle();
            //Pass parcelable model to Booking Shipment Details
            bundle.putParcelable("EXTRA_BOOKING_DETAIL_MODEL", bookingDetailsModel);
            // Only the single selected goods type id is passed on, as a plain string.
            bundle.putString("EXTRA_BOOKING_GOODS_LIST", goodsType.getGoodsId());
            bundle.putParcelable("EXTRA_BOOKING_DISPLAY_MODEL", bookingDisplayModel);

            //Estimation model to get Estimation Id
            bundle.putParcelable("EXTRA_ESTIMATION_FAIR", estimation);

            //Service model to get service and category ids
            bundle.putParcelable("SERVICE_MODEL", serviceModel);

            openActivity(activity, BookingShipmenDetailsActivity.class, bundle);
        }
    }

    public final UserModel fetchUser(){
        // onCreate dereferences the result at once to build the user's name and phone.
        return UserModel.fetchUser(activity);
    }

    /**
     * Fetches recent sender and receiver pairs, showing a loading dialog for the call. Without a
     * network it only shows a snackbar. On a non-empty response the current user is added first,
     * and both adapters refresh from the shared list; an empty response leaves both lists blank.
     */
    public final void loadLastBookings() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        CustomerApiClient.getInstance().getUserLastBookings(new ApiCallback<List<SenderReceiverDataModel>>() {
            @Override
            public void onSuccess(List<SenderReceiverDataModel> response) {
                dismissLoadingDialog();
                if (response != null && !response.isEmpty()) {
                    // The current user comes first in the list
                    lastBookings.add(new SenderReceiverDataModel(userFullName, userPhoneNumber, userFullName, userPhoneNumber));
                    lastBookings.addAll(response);
                    // Both adapters wrap the same list, so each must be notified for both rows of
                    // suggestions to redraw.
                    receiveAdapter.notifyDataSetChanged();
                    sendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, false);
    }

    // Function to get  Estimation
    public final void requestEstimation() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        // Built from the senderInfo and receiverInfo that continueToNextStep just updated, plus
        // ids from bookingDetails.
        EstimationRequestModel requestModel = buildEstimationRequest();
        CustomerApiClient.getInstance().getEstimation(new ApiCallback<EstimationResponseModel>() {
            @Override
            public void onSuccess(EstimationResponseModel response) {
                dismissLoadingDialog();
                if (response != null) {
                    // Stored on the activity because the update may be submitted later, from the
                    // fare dialog or the payment status check.
                    estimateResponseId = response.getEstimateResponseId();

                    // Only payment type ids 2 and 5 with a positive additional fare open the fare
                    // dialog; every other case submits at once. For example, type 5 with fare 3.5
                    // shows the dialog, while type 2 with fare 0 goes straight to the update.
                    if ((bookingDetails.getBookingInfoModel().getPaymentTypeId().equals(String.valueOf(2)) || bookingDetails.getBookingInfoModel().getPaymentTypeId().equals(String.valueOf(5))) && response.getAdditionalFare() > 0) {
                        showAdditionalFareDialog(response.getAdditionalFare());
                    } else {
                        submitBookingUpdate(estimateResponseId);
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, requestModel);
    }

    /**
     * Sends the rebuilt booking to the update endpoint together with the existing booking id. On
     * success the screen is replaced by CustomerMenuActivity with an UPDATE flag, and on error a
     * snackbar shows.
     */
    public final void submitBookingUpdate(String estimationId) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        // bookingDetails is set only in edit mode, so outside it this method does nothing after
        // the network check.
        if (bookingDetails != null) {
            BookingRequestModel bookingRequestModel = buildBookingRequest(estimationId, bookingDetails);
            showLoadingDialog("");
            CustomerApiClient.getInstance().updateBookingRequest(new ApiCallback<BookingRequestModel>() {
                @Override
                public void onSuccess(BookingRequestModel response) {
                    dismissLoadingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestSent", MessageType.UPDATE);
                    replaceActivity(activity, CustomerMenuActivity.class, bundle);
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if (error != null) {
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, bookingRequestModel, bookingDetails.getBookingInfoModel().getId());
        }
    }

    /**
     * Merges the unchanged values of the existing booking (service, category, note, weight, promo
     * code, pickup time and goods value) with the new locations and contacts from senderInfo and
     * receiverInfo.
     */
    public final BookingRequestModel buildBookingRequest(String estimationId, BookingDetailsOutputModel bookingDetails) {
        BookingRequestModel bookingRequestModel = new BookingRequestModel();

        BookingInfo bookingDetailsResponse = bookingDetails.getBookingInfoModel();

        BookingInfoModel bookingInfoModel = new BookingInfoModel();

        bookingInfoModel.setServiceId(bookingDetailsResponse.getServiceId());
        bookingInfoModel.setCategoryId(bookingDetailsResponse.getCategoryId());
        bookingInfoModel.setEstimationId(estimationId);
        bookingInfoModel.setNote(bookingDetailsResponse.getNote());
        bookingInfoModel.setWeight(bookingDetailsResponse.getWeight());
        bookingInfoModel.setPromoCodeId(bookingDetailsResponse.getPromocodeId());
        bookingInfoModel.setPickupDatetime(bookingDetailsResponse.getPickupDateTime());
        bookingInfoModel.setGoodsEstimatedValue(bookingDetailsResponse.getGoodsEstimatedValue());

        bookingInfoModel.setPickupLocationName(senderInfo.getPickupLocation());
        bookingInfoModel.setPickupLatitude(senderInfo.getPickupLatitude());
        bookingInfoModel.setPickupLongitude(senderInfo.getPickupLongitude());

        bookingInfoModel.setDeliveryLocationName(receiverInfo.getDeliveryLocation());
        bookingInfoModel.setDeliveryLatitude(receiverInfo.getDeliveryLatitude());
        bookingInfoModel.setDeliveryLongitude(receiverInfo.getDeliveryLongitude());

        bookingInfoModel.setSenderName(senderInfo.getSenderContactPerson());
        bookingInfoModel.setSenderNumCountryCode(senderInfo.getSenderCountryCode());
        bookingInfoModel.setSenderPhoneNum(senderInfo.getSenderContactPersonNumber());
        bookingInfoModel.setSenderFlatNum(senderInfo.getSenderFlatNumber());
        bookingInfoModel.setSenderLandmark(senderInfo.getSenderLandmark());

        bookingInfoModel.setReceiverName(receiverInfo.getReceiverContactPerson());
        bookingInfoModel.setReceiverNumCountryCode(receiverInfo.getReceiverCountryCode());
        bookingInfoModel.setReceiverPhoneNum(receiverInfo.getReceiverContactPersonNumber());
        bookingInfoModel.setReceiverFlatNum(receiverInfo.getReceiverFlatNumber());
        bookingInfoModel.setReceiverLandmark(receiverInfo.getReceiverLandmark());

        bookingRequestModel.setBookingInfoModel(bookingInfoModel);

        // Only document ids are sent, one per existing document. The list is iterated directly, so
        // it must not be null.
        List<BookingDocumentListItem> bookingDocumentListItemList = bookingDetails.getBookingDocumentList();
        List<String> bookingDocumentListId = new ArrayList<>();
        for (BookingDocumentListItem b : bookingDocumentListItemList) {
            bookingDocumentListId.add(b.getId());
        }

        bookingRequestModel.setBookingDocumentList(bookingDocumentListId);
        // Goods type ids are copied from the existing booking unchanged.
        bookingRequestModel.setGoodsTypesList(bookingDetails.getGoodsTypeIdList());
        return bookingRequestModel;
    }

    /**
     * The booking id comes from the stored booking, and the category and service ids from its
     * estimation details. Coordinates and place names come from senderInfo and receiverInfo.
     */
    public final EstimationRequestModel buildEstimationRequest() {
        EstimationRequestModel estimationRequestModel = new EstimationRequestModel();

        EstimationBookingInfoModel estimationBookingInfoModel = new EstimationBookingInfoModel();
        Log.d("SenderModel:::", new Gson().toJson(senderInfo));
        Log.d("RecieverModel:::", new Gson().toJson(receiverInfo));

        estimationBookingInfoModel.setBookingId(bookingDetails.getBookingInfoModel().getId());
        estimationBookingInfoModel.setCategoryId(bookingDetails.getEstimationDetails().getCategoryId());
        estimationBookingInfoModel.setServiceId(bookingDetails.getEstimationDetails().getEstimationServiceId());
        estimationBookingInfoModel.setPickupLatitude(senderInfo.getPickupLatitude());
        estimationBookingInfoModel.setPickupLongitude(senderInfo.getPickupLongitude());
        estimationBookingInfoModel.setDeliveryLatitude(receiverInfo.getDeliveryLatitude());
        estimationBookingInfoModel.setDeliveryLongitude(receiverInfo.getDeliveryLongitude());
        estimationBookingInfoModel.setPickupLocationName(senderInfo.getPickupLocation());
        estimationBookingInfoModel.setDeliveryLocationName(receiverInfo.getDeliveryLocation());

        estimationRequestModel.setEstimationBookingInfoModel(estimationBookingInfoModel);

        // Goods types are reduced to their ids, one per entry, keeping the order of the stored
        // list.
        List<GoodsTypeModel> goodsTypeModels = bookingDetails.getBookingGoodTypeList();
        List<String> goodsList = new ArrayList<>();
        for (GoodsTypeModel g : goodsTypeModels) {
            goodsList.add(g.getGoodsId());
        }
        estimationRequestModel.setGoodsTypesIdList(goodsList);

        return estimationRequestModel;
    }

    /**
     * Read values sent from Pick Location page
     */
    public final void readIntentExtras() {
        // Goods type and estimation arrive as JSON strings parsed with Gson, and the service model
        // arrives as a Parcelable. Absent numeric keys read as 0.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            dateTime = bundle.getString("dateTime");
            pickupLocation = bundle.getString("pickupLocation");
            pickupLatitude = bundle.getDouble("pickupLatitude");
            pickupLongitude = bundle.getDouble("pickupLongitude");
            pickupLocationId = bundle.getLong("PICKUP_LOCATION_ID");
            deliveryLocation = bundle.getString("deliveryLocation");
            deliveryLatitude = bundle.getDouble("deliveryLatitude");
            deliveryLongitude = bundle.getDouble("deliveryLongitude");
            deliveryLocationId = bundle.getLong("DELIVERY_LOCATION_ID");

            pickupTime = bundle.getLong("pickupTime");
            serviceModel = bundle.getParcelable("SERVICE_MODEL");

            String goodsTypeModel = bundle.getString("goods");
            String estimationResponseModel = bundle.getString("estimate");

            // Gson returns null for a null JSON string, so without these extras goodsType and
            // estimation stay null. The new-booking path in continueToNextStep dereferences both.
            goodsType = new Gson().fromJson(goodsTypeModel, new TypeToken<GoodsTypeModel>() {
            }.getType());
            estimation = new Gson().fromJson(estimationResponseModel, new TypeToken<EstimationResponseModel>() {
            }.getType());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        // activity is assigned before binding and any API call, because the callbacks and
        // snackbars below use it as their context.
        activity = this;
        unbinder = ButterKnife.bind(this);

        // setupHeader runs first because it reads the intent extras and, in edit mode, fills and
        // locks the form.
        setupHeader();
        setupListeners();

        // Both adapters share lastBookings. The boolean marks the sender or receiver side, and it
        // comes back as sendMode in onLastBookingSelected.
        sendAdapter = new UserLastBookingAdapter(activity, lastBookings, true, this);
        receiveAdapter = new UserLastBookingAdapter(activity, lastBookings, false, this);

        rvLastThreeSend.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW));
        rvLastThreeSend.setAdapter(sendAdapter);

        rvLastThreeReceive.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW));
        rvLastThreeReceive.setAdapter(receiveAdapter);

        loadLastBookings();
        user = fetchUser();

        // First and last name joined by one space; for example, Ann and Lee give "Ann Lee".
        userFullName = user.getUserFirstName() + " " + user.getUserLastName();
        userPhoneNumber = user.getUserPhoneNum();
    }


    //Open the contact picker once the read contacts permission is granted
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_READ_CONTACTS:
                // Only a single granted result opens the picker. A denial does nothing, and the
                // side stored in pickingFromContact still applies when the picker does open.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent =
                            new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the payment page is open, so that page is left only through the
        // payment callbacks or a failed status.
        if (paymentInProgress) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btn_continue)
    public void onClick() {
        continueToNextStep();
    }

    @Override
    public void onComplete() {
        checkPaymentStatus(bookingId);
    }

    @Override
    public void onCancel() {
        // Restores the form, hides the WebView and clears the payment flag, then still checks the
        // status, because the server's answer decides what happens next.
        toolbarTitle.setText(getString(R.string.receiver_info));
        backButton.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        viewMain.setVisibility(View.VISIBLE);
        btnContinue.setVisibility(View.GONE);
        paymentInProgress = false;

        checkPaymentStatus(bookingId);
    }

    /**
     * Asks the server for the additionalFare payment status of the booking. A Failure status
     * reopens the payment page with a payment button, and any other non-null status submits the
     * update with the saved estimation id.
     */
    public final void checkPaymentStatus(String bookingId) {
        showLoadingDialog("");
        ApiCallback<PaymentStatusModel> callback = new ApiCallback<PaymentStatusModel>() {
            @Override
            public void onSuccess(PaymentStatusModel response) {
                dismissLoadingDialog();
                if (response != null) {
                    processPayment(response);
                }
            }

            @Override
            public void onError(ErrorResponseModel responseModel) {
                dismissLoadingDialog();
                if (responseModel != null) {
                    UiUtils.showSnackbar(activity, responseModel.getErrorMessage(), MessageType.ERROR);
                    // After an error the Continue button is shown again, since onCancel and the
                    // payment page hide it.
                    btnContinue.setVisibility(View.VISIBLE);
                }
            }

            // A null response or status does nothing, leaving the screen as the caller set it.
            public final void processPayment(final PaymentStatusModel response) {
                if (response != null && response.getPaymentStatus() != null) {
                    AppLogger.logInfo("" + response);
                    Log.d("PaymentStatus:::", response.getPaymentStatus());
                    //if backend response is success then only proceed further.
                    if (response.getPaymentStatus().equalsIgnoreCase("Failure")) {
                        // equalsIgnoreCase is used, so "FAILURE" or "failure" also count as
                        // failure.
                        UiUtils.showSnackbar(activity, response.getResponseMessage(), MessageType.ERROR);
                        backButton.setVisibility(View.GONE);
                        toolbarTitle.setText(getString(R.string.header_shipment_details));
                        paymentInProgress = false;
                        webview.setVisibility(View.VISIBLE);
                        viewMain.setVisibility(View.GONE);
                        btnContinue.setVisibility(View.VISIBLE);
                        // Only the label changes; the click still runs continueToNextStep.
                        btnContinue.setText(getString(R.string.make_payment));

                    } else {
                        submitBookingUpdate(estimateResponseId);
                    }
                }
            }
        };
        RetrofitApiProxy.getInstance().getPaymentStatus2(callback, bookingId, "additionalFare");
    }

    /**
     * Stores the fare and opens an action sheet. The "positive" and "negative" tags are what
     * PaymentFareDialogListener receives as its third argument.
     */
    public final void showAdditionalFareDialog(double fare) {
        additionalFare = fare;
        // The button shows the raw double next to the tenant's default currency, while the message
        // amount goes through NumberUtils.formatTwoDecimals.
        String positiveButtonText = getString(R.string.pay) + " " + getTenantConfig().getDefaultCurrency() + " " + fare;
        String negativeButtonText = getString(R.string.cancel);
        String addButtonIcon = "additionalCharge";
        String amount = String.format("%s%s", getTenantConfig().getDefaultCurrency(), String.format(" %s",
                NumberUtils.formatTwoDecimals(fare)));

        String message = String.format(getString(R.string.msg_additional_fare), amount);
        String positive = "positive";
        String negative = "negative";

        showActionSheet(positiveButtonText, negativeButtonText, addButtonIcon, message,
                positive, negative, new PaymentFareDialogListener());
    }

    /**
     * Builds the new-booking model from the intent extras and the form. Only the estimation id
     * comes from the estimation passed in, which must not be null.
     */
    public final BookingInfoModel buildBookingInfoModel(EstimationResponseModel estimationResponseModel) {
        BookingInfoModel bookingDetails = new BookingInfoModel();

        // With no pickup time, pickup becomes now plus the configured book-later minimum, parsed
        // from its string setting and added as milliseconds. For example, a setting of 60000
        // places pickup one minute ahead.
        if (pickupTime > 0) {
            bookingDetails.setPickupDatetime(pickupTime);
        } else {
            bookingDetails.setPickupDatetime(System.currentTimeMillis()
                    + NumberUtils.parseLong(MetaDataModel.fetchTimeSetting(this).getBookLaterMinimumTime()));
        }

        bookingDetails.setEstimationId(estimationResponseModel.getEstimateResponseId());

        bookingDetails.setPickupLatitude(pickupLatitude);
        bookingDetails.setPickupLongitude(pickupLongitude);
        bookingDetails.setPickupLocationName(pickupLocation);

        bookingDetails.setDeliveryLatitude(deliveryLatitude);
        bookingDetails.setDeliveryLongitude(deliveryLongitude);
        bookingDetails.setDeliveryLocationName(deliveryLocation);

        // Leading plus removed as in continueToNextStep, so "+44" is stored as "44".
        bookingDetails.setSenderNumCountryCode(senderCountryCode.getText().toString().substring(1));
        bookingDetails.setSenderPhoneNum(personNoFrom.getText().toString());
        bookingDetails.setSenderName(personNameFrom.getText().toString());

        bookingDetails.setReceiverNumCountryCode(receiverCountryCode.getText().toString().substring(1));
        bookingDetails.setReceiverPhoneNum(personNoTo.getText().toString());
        bookingDetails.setReceiverName(personNameTo.getText().toString());


        // Absent location ids read as 0 and are converted to strings.
        bookingDetails.setFavouritePickupLocationId(NumberUtils.longToString(pickupLocationId));
        bookingDetails.setFavouriteDeliveryLocationId(NumberUtils.longToString(deliveryLocationId));
        // serviceModel comes from the SERVICE_MODEL extra and is dereferenced here, so it must be
        // present.
        bookingDetails.setCategoryId(serviceModel.getCategoryId());
        bookingDetails.setServiceId(serviceModel.getId());

        return bookingDetails;
    }

    @Override
    public void onLastBookingSelected(int position, boolean sendMode) {
        SenderReceiverDataModel selectedBooking = lastBookings.get(position);
        if (sendMode) {
            personNameFrom.setText(selectedBooking.getSenderName());
            personNoFrom.setText(selectedBooking.getSenderPhoneNum());
        } else {
            personNameTo.setText(selectedBooking.getReceiverName());
            personNoTo.setText(selectedBooking.getReceiverPhoneNum());
        }
    }

    /**
     * Handles the fare action sheet, acting only on the positive tag. Payment type 2 opens the
     * in-app payment page; the only other type that reaches here through requestEstimation is 5,
     * which submits the update directly.
     */
    public class PaymentFareDialogListener implements ThreeStringCallback {
        @Override
        public void accept(String s, String s2, String fromDate) {
            if (TextUtils.equals(fromDate, "positive")) {
                if (bookingDetails.getBookingInfoModel().getPaymentTypeId().equals(String.valueOf(2))) {
                    startAdditionalFarePayment();
                } else {
                    submitBookingUpdate(estimateResponseId);
                }
            }
        }


        /**
         * Requests a payment URL for the stored additional fare under the "additionalFare" action
         * type. On success it shows the page in the WebView in place of the form and the Continue
         * button.
         */
        public final void startAdditionalFarePayment() {

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection),
                        MessageType.ERROR);
                return;
            }
            // Back is hidden and the title changed before the request is sent.
            backButton.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.payment));
            PaymentUrlInput paymentUrlInput = new PaymentUrlInput();
            paymentUrlInput.setAmount(additionalFare);
            paymentUrlInput.setBookingId(bookingId);
            paymentUrlInput.setActionType("additionalFare");
            showLoadingDialog("");
            CustomerApiClient.getInstance()
                    .getPaymentUrl(
                            new ApiCallback<PaymentUrlOuput>() {
                                @SuppressLint("SetJavaScriptEnabled")
                                @Override
                                public void onSuccess(PaymentUrlOuput paymentUrlOuput) {
                                    dismissLoadingDialog();

                                    if (paymentUrlOuput != null) {

                                        webview.setVisibility(View.VISIBLE);
                                        viewMain.setVisibility(View.GONE);
                                        btnContinue.setVisibility(View.GONE);

                                        webview.loadUrl(paymentUrlOuput.getPaymentUrl());

                                        // The cache and history are cleared for each payment page
                                        // shown.
                                        webview.clearCache(true);
                                        webview.clearHistory();
                                        webview.getSettings().setLoadWithOverviewMode(true);
                                        webview.getSettings().setUseWideViewPort(true);
                                        // File and content access are off, while JavaScript and
                                        // DOM storage are on for the payment page.
                                        webview.getSettings().setAllowFileAccess(false);
                                        webview.getSettings().setAllowContentAccess(false);
                                        webview.getSettings().setAllowFileAccessFromFileURLs(false);
                                        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
                                        webview.getSettings().setDomStorageEnabled(true);
                                        webview.getSettings().setJavaScriptEnabled(true);
                                        // The activity is both the context and the
                                        // PaymentCallback, so its onComplete and onCancel receive
                                        // the outcome.
                                        webview.setWebViewClient(new PaymentWebViewClient(DeliveryInfoActivity.this, DeliveryInfoActivity.this));

                                        // Set only once the page is showing, which starts the Back
                                        // block in onBackPressed.
                                        paymentInProgress = true;
                                    }
                                }

                                @Override
                                public void onError(ErrorResponseModel error) {
                                    dismissLoadingDialog();
                                    if (error != null) {
                                        UiUtils.showSnackbar(
                                                activity,
                                                error.getErrorMessage(),
                                                MessageType.ERROR);
                                    }
                                }
                            },
                            paymentUrlInput);
        }
    }
}
