/*
 * Collects the receiver details for a buy-me delivery and submits the booking. onCreate reads the
 * location, items, service id and files to attach from the extras, binds the views, and loads
 * recent receivers into a chip list; tapping a chip or picking a phone contact fills the name and
 * number fields. On continue, startBooking uploads the attached files one at a time in list order,
 * and onFileUploaded moves each returned file id into bookingDocumentIds. When no files remain,
 * submitBooking validates the input, builds the request with buildBookingRequest and sends it; on
 * success the screen is replaced by the customer menu. onOptionSelected stores the chosen OTP
 * option's value in otpTypeId, which goes into the request.
 */
package com.obmelor.activities.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.SelectCountryActivity;
import com.obmelor.adapters.UserLastBookingAdapter;
import com.obmelor.fragments.customer.OptionsBottomSheet;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.FileModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.OptionModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.BuyMeAddItem;
import com.obmelor.models.customer.BuyMeBookingRequestModel;
import com.obmelor.models.customer.BuyMeBookingResponseModel;
import com.obmelor.models.customer.SenderReceiverDataModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network2.ApiCallback;
import app.network2.ErrorParser;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Implements BookingSelectionListener so that lastBookingAdapter can report taps on a
 * recent-receiver chip through onLastBookingSelected.
 */
public class BuyMeDeliveryInfo extends AbstractActivity implements UserLastBookingAdapter.BookingSelectionListener {

    @BindView(R.id.et_contact_no_deliver_to)
    public EditText etContactNo;
    @BindView(R.id.et_person_name)
    public EditText etPersonName;
    @BindView(R.id.txt_country_code_receiver)
    public TextView txtCountryCodeReceiver;
    @BindView(R.id.rv_last_three)
    public RecyclerView rvLastThree;
    @BindView(R.id.til_person_name)
    public TextInputLayout tilPersonName;
    @BindView(R.id.val_verify_otp)
    public TextView txtVerifyOTPValue;

    /**
     * The same list object is handed to lastBookingAdapter, so the adapter's positions index into
     * it. Once entries load, index 0 is the current user.
     */
    public List<SenderReceiverDataModel> receiverList = new ArrayList<>();

    public UserLastBookingAdapter lastBookingAdapter;
    public Unbinder binder;
    public Bundle buyMeListBundle;
    public List<BuyMeAddItem> itemsList;

    /**
     * filePathList and fileExtList are parallel lists, consumed together from index 0 during
     * upload. restoreBookingData replaces both with the lists held by bookingDisplayDetails.
     */
    public List<String> filePathList = new ArrayList<>();
    public List<String> fileExtList = new ArrayList<>();
    /**
     * Server file ids, in upload order, sent as the booking's document list.
     */
    public List<String> bookingDocumentIds = new ArrayList<>();

    public String deliveryLocation;
    public double deliveryLatitude;
    public double deliveryLongitude;
    public FileModel bookingDisplayDetails;
    public String note;
    public String senderName;
    public UserModel currentUser;
    public String senderPhone;
    public String serviceId;

    public List<OptionModel> optionList;
    public OptionModel selectedOption;
    /**
     * Defaults to "0", the value of the first option built in initViews, and selectedOptionIndex 0
     * points at that same option.
     */
    public String otpTypeId = "0";
    public int selectedOptionIndex = 0;



    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setText(getString(R.string.delivery_info));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        rvLastThree.setVisibility(View.VISIBLE);


        optionList = new ArrayList<>();
        // The values "0", "10", "20" and "30" are what gets sent as otpTypeId. A position in this
        // list is what selectedOptionIndex stores.
        optionList.add(new OptionModel(getString(R.string.no_otp), "0"));
        optionList.add(new OptionModel(getString(R.string.on_pick_up), "10"));
        optionList.add(new OptionModel(getString(R.string.on_delivery), "20"));
        optionList.add(new OptionModel(getString(R.string.on_both), "30"));
        selectedOption = optionList.get(0);
        txtVerifyOTPValue.setText(getString(R.string.no_otp));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners set up by ButterKnife.bind in onCreate.
        binder.unbind();
        if (disposables != null) {
            // Disposing cancels a pending compression or upload, so its callbacks do not run
            // against the destroyed activity.
            disposables.dispose();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_buy_me_delivery_info);
        // activity is set first because the adapter and the API callbacks below use it as their
        // context.
        activity = this;

        // Binding must happen before initViews, setListeners and the adapter setup, because all
        // three touch the bound views.
        binder = ButterKnife.bind(this);
        readIntentExtras();


        initViews();
        setListeners();

        // Created before any click can reach uploadFile, which adds each upload to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // The adapter keeps receiverList itself, so the add and addAll in loadLastBookings show up
        // after notifyDataSetChanged.
        lastBookingAdapter = new UserLastBookingAdapter(activity, receiverList, false, this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // In the Flexbox constants, 0 means row direction and flex-start justification, so the
        // chips flow in rows starting from the left.
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        rvLastThree.setLayoutManager(layoutManager);
        rvLastThree.setAdapter(lastBookingAdapter);

        loadLastBookings();

        currentUser = fetchCurrentUser();

        // Joins the first and last name with one space; this becomes the current user's entry at
        // the head of the recent-receiver list.
        senderName = currentUser.getUserFirstName() + " " + currentUser.getUserLastName();
        senderPhone = currentUser.getUserPhoneNum();

        tilPersonName.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickContact();
            }
        });

    }

    public final UserModel fetchCurrentUser() {
        return UserModel.fetchUser(activity);
    }


    public final void loadLastBookings() {

        // With no network it shows an error and returns; the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        CustomerApiClient.getInstance().getUserLastBookings(new ApiCallback<List<SenderReceiverDataModel>>() {
            @Override
            public void onSuccess(List<SenderReceiverDataModel> response) {
                dismissLoadingDialog();
                // An empty response hides the list entirely, so the current user is not offered
                // either.
                if (response.isEmpty()) {
                    rvLastThree.setVisibility(View.GONE);
                } else {
                    dismissLoadingDialog();
                    rvLastThree.setVisibility(View.VISIBLE);
                    // the current user is offered first
                    receiverList.add(new SenderReceiverDataModel(null, null, senderName, senderPhone));

                    // Server entries follow the current user, from position 1 onward.
                    receiverList.addAll(response);
                    lastBookingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                dismissLoadingDialog();
                // A null error model dismisses the dialog and shows nothing.
                if (errorResponse != null)
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
            }
        }, true);
    }

    public final void returnToMenu() {
        Bundle bundle = new Bundle();
        // Passes MessageType.SUCCESS to the menu activity under the "requestSent" key.
        bundle.putSerializable("requestSent", MessageType.SUCCESS);

        replaceActivity(activity, CustomerMenuActivity.class, bundle);
    }

    @OnClick({R.id.btn_continue, R.id.txt_country_code_receiver})
    public void onViewClicked(View view) {
        // Dispatches on the view id; the view binding routes both the country code and the
        // continue views here.
        switch (view.getId()) {

            case R.id.txt_country_code_receiver:
                pickCountryCode();
                break;

            case R.id.btn_continue:
                startBooking();
                break;
        }
    }

    public final BuyMeBookingRequestModel buildBookingRequest() {

        BuyMeBookingRequestModel bookingRequestModel = new BuyMeBookingRequestModel();

        bookingRequestModel.setDeliveryLatitude(deliveryLatitude);
        bookingRequestModel.setDeliveryLongitude(deliveryLongitude);
        bookingRequestModel.setDeliveryLocationName(deliveryLocation);
        bookingRequestModel.setNote(note);
        bookingRequestModel.setItemsList(itemsList);
        bookingRequestModel.setBookingDocumentList(bookingDocumentIds);
        // Drops the first character of the shown code, so "+971" is sent as "971". The text must
        // not be empty.
        bookingRequestModel.setReceiverNumCountryCode(txtCountryCodeReceiver.getText().toString().substring(1));
        bookingRequestModel.setReceiverPhoneNum(etContactNo.getText().toString());
        bookingRequestModel.setReceiverName(etPersonName.getText().toString());
        // The email is read again from the stored user instead of from currentUser.
        bookingRequestModel.setReceiverEmail(UserModel.fetchUser(activity).getEmail());
        bookingRequestModel.setServiceId(serviceId);
        bookingRequestModel.setOtpTypeId(otpTypeId);
        return bookingRequestModel;
    }

    public final void readIntentExtras() {

        Bundle extras = getIntent().getExtras();

        // With no extras, the location stays null, the coordinates stay 0.0 and the file lists
        // stay empty, so continue submits straight away.
        if (extras == null || extras.isEmpty()) return;

        deliveryLocation = extras.getString("deliveryLocation");
        deliveryLatitude = extras.getDouble("deliveryLatitude");
        deliveryLongitude = extras.getDouble("deliveryLongitude");
        // This nested bundle carries the display details, the item list and the service id, which
        // restoreBookingData unpacks.
        buyMeListBundle = extras.getBundle("buymelist");

        restoreBookingData(buyMeListBundle);
    }

    public final void pickCountryCode() {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        intent.putExtra("country_code", txtCountryCodeReceiver.getText().toString());
        // Request code 200 sends the result to the country-code branch of onActivityResult.
        startActivityForResult(intent, 200);
    }

    public final void pickContact() {
        // If permission is missing, it is requested here and picking continues in
        // onRequestPermissionsResult.
        if (!hasContactsPermission()) return;
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 500);
    }

    /*
        returns true if contact picking has been access granted
     */
    public final boolean hasContactsPermission() {

        // Before API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                return true;
            else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                // Both branches request READ_CONTACTS with code 501; the method returns false so
                // the caller does not start the picker yet.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 501);
            } else
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 501);

            return false;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a single-permission result for code 501 counts. If it is denied, nothing happens.
        if (requestCode == 501 && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data returns early and leaves every field unchanged.
        if (data == null) return;

        switch (requestCode) {
            case 200:
                // The returned code replaces the shown one. It is used below to strip contact
                // numbers and in buildBookingRequest.
                txtCountryCodeReceiver.setText(data.getStringExtra("country_code"));
                break;
            case 500:
                Uri contactUri = data.getData();
                // Reads the picked contact's first row to get its _ID and HAS_PHONE_NUMBER.
                Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER is "1" when the contact has a number; any other value
                    // leaves the fields unchanged.
                    int num = Integer.valueOf(hasNumber);
                    if (num == 1) {
                        // Looks up every phone row whose CONTACT_ID matches the picked contact.
                        Cursor numberCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                        // Each row overwrites the name and number fields, so the contact's last
                        // phone row is what remains shown.
                        while (numberCursor.moveToNext()) {
                            String contactNumber = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // A number starting with "00" is rewritten with a leading "+", so
                            // "00971501234567" becomes "+971501234567".
                            if (contactNumber.startsWith("00")) {
                                contactNumber = "+" + contactNumber.substring(2);
                            }

                            // A leading "+" followed by the selected country code drops that
                            // code, so "+971501234567" becomes "501234567". Numbers with any
                            // other country code are kept whole.
                            String selectedCode = txtCountryCodeReceiver.getText().toString();
                            if (contactNumber.startsWith("+") && contactNumber.startsWith(selectedCode)) {
                                contactNumber = contactNumber.substring(selectedCode.length()).trim();
                            }
                            // Drops one leading zero, so "0501234567" becomes "501234567".
                            if (contactNumber.startsWith("0")) {
                                contactNumber = contactNumber.substring(1);
                            }
                            // The name comes from the phone row's DISPLAY_NAME column.
                            String name = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            etPersonName.setText(name);
                            etContactNo.setText(contactNumber);
                        }
                    }
                }
                break;

        }
    }

    public final void startBooking() {
        // The dialog stays up through the upload chain; it is dismissed before submitBooking,
        // which shows its own dialog.
        showLoadingDialog("");
        //Upload File to server and get fileId
        if (filePathList.isEmpty()) {
            dismissLoadingDialog();
            submitBooking();
        } else {
            uploadFile(new File(filePathList.get(0)), fileExtList.get(0));
        }
    }

    public final boolean validateInput() {

        String contactNo = etContactNo.getText().toString().trim();
        // A number that fails isValidMobile shows the length message and blocks submission.
        if (!ValidationUtils.isValidMobile(contactNo)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        }

        String personName = etPersonName.getText().toString().trim();
        // An empty name passes, and the request then carries an empty receiver name.
        if (TextUtils.isEmpty(personName)) {
            return true;
        }
        // A name made only of digits, such as "12345", is rejected; "Ali 2" passes.
        if (personName.matches("^[0-9]*$") && !(TextUtils.isEmpty(personName))) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_only_digit_not_allowed), MessageType.ERROR);
            return false;
        }


        return true;
    }

    public final void submitBooking() {

        // Validation runs only after every upload finishes. If it fails, the file lists are
        // already empty and the ids are kept, so the next continue submits at once with those ids.
        if (!validateInput()) return;

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        showLoadingDialog("");
        BuyMeBookingRequestModel bookingRequestModel = buildBookingRequest();

        // On success the menu replaces this screen. On error the user stays here and can press
        // continue again.
        CustomerApiClient.getInstance().buyMeBookingRequest(new ApiCallback<BuyMeBookingResponseModel>() {
            @Override
            public void onSuccess(BuyMeBookingResponseModel response) {

                dismissLoadingDialog();

                returnToMenu();
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                dismissLoadingDialog();
                if (errorResponse != null)
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
            }
        }, bookingRequestModel);
    }

    public final void restoreBookingData(Bundle bundle) {
        if (bundle != null) {
            bookingDisplayDetails = bundle.getParcelable("BOOKING_DISPLAY_DETAILS");
            itemsList = bundle.getParcelableArrayList("buymelist");
            serviceId = bundle.getString("SERVICE_ID");

            // bookingDisplayDetails must be present whenever the bundle is.
            filePathList = bookingDisplayDetails.getFilePathList();
            Log.d("fileToUploadList::", new Gson().toJson(filePathList));
            // The extension list must line up with the path list index by index, because both are
            // consumed together.
            fileExtList = bookingDisplayDetails.getFileExtList();

        }
    }

    @OnClick(R.id.cl_verify_otp)
    public void showVerifyOTPSheet() {
        openOtpOptionsSheet();
    }

    public final void openOtpOptionsSheet() {
        OptionsBottomSheet bottomSheet = new OptionsBottomSheet();
        Bundle bundle = new Bundle();
        // The cast requires optionList to be the ArrayList created in initViews, and OptionModel
        // must be Parcelable.
        bundle.putParcelableArrayList("EXTRA_LIST", (ArrayList<? extends Parcelable>) optionList);
        bundle.putInt("EXTRA_SELECTED_MODEL", selectedOptionIndex);
        bundle.putInt("CURRENT_ACTIVITY", 20);
        bundle.putString("SHEET_TYPE", "VERIFY_OTP");

        bottomSheet.setArguments(bundle);
        bottomSheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    /**
     * The option arrives as JSON and is parsed with Gson. Its name is shown, its value becomes
     * otpTypeId, and the position is kept so the next opening of the sheet passes it as the
     * current selection.
     */
    public void onOptionSelected(String optionJson, int position) {
        selectedOption = new Gson().fromJson(optionJson,
                new TypeToken<OptionModel>() {
                }.getType());

        txtVerifyOTPValue.setText(selectedOption.getName());
        otpTypeId = selectedOption.getValue();
        selectedOptionIndex = position;
    }

    /**
     * Created in onCreate and disposed in onDestroy; it holds each upload subscription.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public final void uploadFile(File fileToUpload, String fileExtStr) {

        // Each file is compressed to fit within 640 by 480 at quality 75 before it is uploaded.
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(activity);

        compressor.setMaxWidth(640);
        compressor.setMaxHeight(480);
        compressor.setQuality(75);

        // Compression and upload run on the io scheduler, and results come back on the main thread
        // so both handlers can touch views. A failure in either step goes to handleUploadError.
        io.reactivex.disposables.Disposable uploadDisposable = compressor.compressToFileAsFlowable(fileToUpload)
                .flatMap(compressedFile -> RetrofitApiProxy.getInstance().imageUpload(compressedFile.getAbsolutePath(), "image", "file", fileExtStr))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFileUploaded, this::handleUploadError);
        disposables.add(uploadDisposable);
    }

    /**
     * File uploaded - 'fileId' received
     *
     * @param responseModel - response
     */
    public final void onFileUploaded(ImageUploadResponseModel responseModel) {

        // The head of filePathList is always the file just uploaded, because uploads run one at a
        // time from index 0. For example, with paths [a, b]: after a uploads, the ids are [idA]
        // and the paths are [b], so b uploads next; after b, submitBooking runs.
        bookingDocumentIds.add(responseModel.getFileId());
        filePathList.remove(0);
        fileExtList.remove(0);

        Log.d("docuListremo:::", new Gson().toJson(bookingDocumentIds));
        Log.d("fileToUploadListremo:::", new Gson().toJson(filePathList));

        if (filePathList.isEmpty()) {
            dismissLoadingDialog();
            submitBooking();
        } else {
            uploadFile(new File(filePathList.get(0)), fileExtList.get(0));
        }
    }

    /**
     * API error
     *
     * @param throwable - error throwable
     */
    public final void handleUploadError(Throwable throwable) {

        // The chain stops here. The failed file stays at the head of the lists, so the next
        // continue retries from that file and keeps the ids already collected.
        dismissLoadingDialog();

        ErrorResponseModel errorResponse = null;

        // A message is shown only for an HTTP error with a readable body. Any other failure just
        // dismisses the dialog.
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            if (error.response() != null) {
                if (error.response().errorBody() != null) {
                    ResponseBody errorBody = error.response().errorBody();
                    if (errorBody != null) {
                        try {
                            errorResponse = ErrorParser.parse(errorBody.string());
                        } catch (IOException e) {
                            // If the body cannot be read, no message is shown.
                            errorResponse = null;
                        }
                    }
                }
            }
        }

        if (errorResponse != null)
            UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
    }

    @Override
    public void onLastBookingSelected(int position, boolean decide) {

        // The position indexes receiverList, where position 0 is the current user.
        SenderReceiverDataModel receiverDataModel = receiverList.get(position);
        //getter selected and auto fill
        if (!decide) {
            // The fields are filled only when decide is false; a true value leaves them unchanged.
            etPersonName.setText(receiverDataModel.getReceiverName());
            etContactNo.setText(receiverDataModel.getReceiverPhoneNum());
        }
    }

}
