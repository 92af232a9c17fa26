/*
 * Runs the booking-confirmation screen for a shipment. It reads the service, estimate and booking
 * details from the launching intent, then lets the user pick extras in bottom sheets: payment
 * type, OTP option, goods value, note and promo code. Those sheets report back through the public
 * setter and callback methods, which update the shared fare state (totalFare, estimationItems,
 * estimationResponse) and the labels. Confirming uploads any picked images one at a time, posts
 * the booking, and then either returns to the customer menu or opens a payment page in the
 * WebView. Once that page reports cancel or completion, the screen checks the payment status and
 * decides whether to leave or offer the payment again.
 */
package com.obmelor.activities.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.adapters.BookingDocAdapter;
import com.obmelor.fragments.customer.AddGoodsEstimationBottomSheet;
import com.obmelor.fragments.customer.AddNoteBottomSheet;
import com.obmelor.fragments.customer.FareTypesBottomSheet;
import com.obmelor.fragments.customer.OptionsBottomSheet;
import com.obmelor.fragments.customer.PaymentMethodBottomSheet;
import com.obmelor.fragments.customer.PromocodeBottomSheet;
import com.obmelor.models.BookingDisplayModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.GetWalletBalanceResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.OptionModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.PaymentTypeModel;
import com.obmelor.models.PromoCodeModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.BookingInfoModel;
import com.obmelor.models.customer.BookingRequestModel;
import com.obmelor.models.customer.EstimationDetailsItem;
import com.obmelor.models.customer.EstimationResponseModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network2.ErrorParser;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.payment.web.PaymentWebViewClient;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class BookingShipmenDetailsActivity extends AbstractActivity implements PaymentWebViewClient.PaymentCallback {

    /**
     * Set once in setupViews from the night-mode bits of the configuration; it chooses the blink
     * colours and the colour the goods row returns to after blinking.
     */
    public boolean darkTheme;
    /**
     * Holds the runnable that startBlinkAnimation posts, so the timer's onFinish can remove it
     * from the handler if it has not run yet.
     */
    public Runnable animationRunnable;

    /**
     * Created at the end of onCreate and disposed in onDestroy, which cancels any image
     * compression or upload still running.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public Unbinder unbinder;

    public BookingRequestModel bookingRequestModel;
    public BookingDisplayModel bookingDisplay;
    public EstimationResponseModel estimationResponse;
    public ServiceModel serviceModel;
    public PromoCodeModel promoCodeModel;
    public BookingInfoModel bookingInfo;
    public PaymentTypeModel selectedPaymentType;
    public OptionModel selectedOtpOption;
    public List<PaymentTypeModel> paymentTypes;
    public List<OptionModel> otpOptions;
    public PromocodeDataModel appliedPromo;
    /**
     * Sent as the booking's OTP type; it starts as "0" to match the first, preselected entry of
     * otpOptions.
     */
    public String otpTypeId = "0";
    /**
     * bookingId stays null until a payment page has opened successfully; after that, a tap on
     * confirm skips creating the booking again and goes straight to payment.
     */
    public String bookingId, currency, goodsValue, goodsList, note;
    public String walletBalance;
    /**
     * Running total shown as the estimated fare; the estimate, any promo result and the goods
     * value all feed into it.
     */
    public double totalFare;
    /**
     * Zero means no promo; onPromoCodeReceived sets it and showPromoCodeResult resets it, and
     * submitBookingRequest copies it into the booking.
     */
    public long promoCodeId;
    /**
     * The two selected indexes are passed back to their sheets so that the current choice is
     * preselected when a sheet reopens.
     */
    public int paymentTypeId, maxDocuments, selectedOtpIndex = 0, selectedPaymentIndex = 0;
    public BookingDocAdapter docAdapter;
    /**
     * While true, onBackPressed ignores the back press entirely.
     */
    public boolean paymentPending;

    /**
     * File ids returned by the image uploads, in upload order; the booking request sends this
     * list.
     */
    public List<String> documentIds = new ArrayList<>();
    public ArrayList<EstimationDetailsItem> estimationItems = new ArrayList<>();
    /**
     * Paths of picked images that still need uploading; each entry has the extension at the same
     * index in imageExtensions, and both lists are added to and removed from together.
     */
    public final List<String> localImagePaths = new ArrayList<>();
    public final List<String> imageExtensions = new ArrayList<>();
    /**
     * One drawable reused for every blink of the goods row; frames are added to it each time the
     * goods value is found missing.
     */
    public final AnimationDrawable blinkAnimation = new AnimationDrawable();
    public final Handler handler = new Handler();

    /**
     * Fare display pattern: two fixed decimals with grouping, so 1234.5 becomes 1,234.50 when the
     * default locale uses comma and dot.
     */
    public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");

    @BindView(R.id.cl_promo_code)
    public ConstraintLayout clPromoCode;
    @BindView(R.id.txt_promo_code)
    public TextView txtPromoCode;
    @BindView(R.id.txt_promo_code_desc)
    public TextView txtPromoCodeDesc;
    @BindView(R.id.txt_promo_code_apply)
    public TextView txtPromoCodeApply;
    @BindView(R.id.txt_payment_value)
    public TextView txtPaymentValue;
    @BindView(R.id.txt_verify_OTP_value)
    public TextView txtVerifyOTPValue;
    @BindView(R.id.txt_fare)
    public TextView txtFare;
    @BindView(R.id.txt_estimated_fare)
    public TextView txtEstimatedFare;
    @BindView(R.id.cl_goods_estimated_value)
    public ConstraintLayout clGoodsEstimatedValue;
    @BindView(R.id.txt_goods_add)
    public TextView txtGoodsAdd;
    @BindView(R.id.txt_goods_desc)
    public TextView txtGoodsDesc;
    @BindView(R.id.cl_image)
    public ConstraintLayout clImage;
    @BindView(R.id.cl_img_upload)
    public ConstraintLayout clImgUpload;
    @BindView(R.id.img_upload_plus)
    public ImageView imgUploadPlus;
    @BindView(R.id.rv_document)
    public RecyclerView rvDocument;
    @BindView(R.id.val_add_note)
    public TextView valAddNote;
    @BindView(R.id.txt_add_note)
    public TextView txtAddNote;
    @BindView(R.id.btn_confirm_request)
    public Button btnConfirmRequest;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.ll_statebar)
    public LinearLayout llStatebar;
    @BindView(R.id.img_information)
    public ImageView imgInformation;

    /**
     * Runs from onCreate after the views are bound, so the bound fields and the toolbar are ready
     * here.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        toolbarTitle.setText(getString(R.string.header_booking_details));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        // Masking the configuration's uiMode leaves only the night bits; when night mode is
        // undefined, neither case matches and darkTheme keeps its default false.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                darkTheme = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                darkTheme = true;
                break;
        }

        // The document thumbnails scroll horizontally; the adapter is attached only when documents
        // are allowed.
        rvDocument.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setupDocumentUpload();
        // Intent data must load before the wallet fetch and before any sheet opens, since those
        // read paymentTypes, serviceModel and the estimate set here.
        loadIntentData();

        fetchWalletBalance();
    }

    /**
     * The same text view applies or clears a promo: its label reads Apply until
     * onPromoCodeReceived switches it to Clear, and showPromoCodeResult switches it back.
     */
    @OnClick
    public void applyPromoCode() {
        if (txtPromoCodeApply.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
            openPromoCodeSheet();
        } else if (txtPromoCodeApply.getText().toString().equalsIgnoreCase(getString(R.string.clear))) {
            removePromoCode();
        }
    }

    /**
     * The sheet receives the request as JSON, so the category, estimation, pickup point and
     * payment type it verifies against are the ones current when it opens.
     */
    public final void openPromoCodeSheet() {
        PromoCodeVerifyRequestModel requestModel = buildPromoCodeRequest();
        PromocodeBottomSheet sheet = new PromocodeBottomSheet();

        Bundle bundle = new Bundle();
        bundle.putString("PROMOCODE_REQUEST_MODEL", new Gson().toJson(requestModel));
        bundle.putInt("CURRENT_ACTIVITY", 10);
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    /**
     * Only tests for null: a value set to "0" still counts as present, even though
     * submitBookingRequest sends only positive values.
     */
    public final boolean hasGoodsValue() {
        return goodsValue != null;
    }

    /**
     * The loading dialog opens here and is dismissed by whichever step in the chain finishes or
     * fails.
     */
    @OnClick
    public void bookingRequest() {
        showLoadingDialog("");
        // A non-empty bookingId means the booking already exists and only its payment is still
        // open, as after a failed payment; otherwise images are uploaded first and then the
        // booking is created.
        if (bookingId != null && !(bookingId.equalsIgnoreCase(""))) {
            startPaymentFlow(bookingId);
        } else {
            uploadPendingImagesThenSubmit();
        }
    }

    @OnClick
    public void showAddGoodsEstimationSheet() {
        openGoodsEstimationSheet();
    }

    /**
     * The current goods value is passed in so the sheet can show it for editing; before any value
     * is set it is null.
     */
    public final void openGoodsEstimationSheet() {
        AddGoodsEstimationBottomSheet sheet = new AddGoodsEstimationBottomSheet(null);
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_VALUE", goodsValue);
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick
    public void showAddNoteSheet() {
        openNoteSheet();
    }

    /**
     * The note is taken from the displayed text rather than the note field, so the sheet opens
     * with what the user last saw.
     */
    public final void openNoteSheet() {
        AddNoteBottomSheet sheet = new AddNoteBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("note", valAddNote.getText().toString());
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick
    public void showFareDetails() {
        openFareDetailsSheet();
    }

    /**
     * Only the label and amount of each estimate line are copied into the invoice items the sheet
     * expects; the key, rate and value are dropped.
     */
    public final void openFareDetailsSheet() {
        FareTypesBottomSheet sheet = new FareTypesBottomSheet();

        ArrayList<EstimationInvoiceDetailsItem> convertedList = new ArrayList<>();

        for (EstimationDetailsItem item : estimationItems) {
            EstimationInvoiceDetailsItem newItem = new EstimationInvoiceDetailsItem();
            newItem.setItemLabel(item.getItemLabel());
            newItem.setAmount(item.getAmount());
            convertedList.add(newItem);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_ESTIMATION_FAIR", convertedList);
        // totalFare already includes any goods value and promo discount applied so far.
        bundle.putDouble("totalAmount", totalFare);
        bundle.putString("currency", getTenantConfig().getDefaultCurrency());
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick
    public void showPaymentMethodSheet() {
        openPaymentMethodSheet();
    }

    /**
     * Passes the filtered payment types, the current selection and the wallet balance text; the
     * balance is null until fetchWalletBalance succeeds.
     */
    public final void openPaymentMethodSheet() {
        PaymentMethodBottomSheet sheet = new PaymentMethodBottomSheet();

        Bundle bundle = new Bundle();
        // The raw cast assumes paymentTypes is an ArrayList, and loadIntentData must have set it
        // before this runs.
        bundle.putParcelableArrayList("EXTRA_PAYMENT_METHODS", (ArrayList) paymentTypes);
        bundle.putInt("EXTRA_SELECTED_MODEL", selectedPaymentIndex);
        bundle.putInt("CURRENT_ACTIVITY", 10);
        bundle.putString("WALLET_BALANCE", walletBalance);
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick
    public void showVerifyOTPSheet() {

        openOtpSheet();
    }

    /**
     * Offers the four OTP options built in loadIntentData; the choice comes back through
     * onOtpOptionSelected.
     */
    public final void openOtpSheet() {
        OptionsBottomSheet sheet = new OptionsBottomSheet();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_LIST", (ArrayList) otpOptions);
        bundle.putInt("EXTRA_SELECTED_MODEL", selectedOtpIndex);
        bundle.putInt("CURRENT_ACTIVITY", 10);
        bundle.putString("SHEET_TYPE", "VERIFY_OTP");
        sheet.setArguments(bundle);

        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    /**
     * Called through PaymentWebViewClient; a cancelled payment is checked on the server in the
     * same way as a completed one, since only the status response decides what happens next.
     */
    @Override
    public void onCancel() {
        showLoadingDialog("");
        fetchPaymentStatus(bookingId);
    }

    @Override
    public void onComplete() {
        showLoadingDialog("");
        fetchPaymentStatus(bookingId);
    }

    /**
     * Asks the server to verify the applied code with the action "remove"; on success the returned
     * fare replaces the discounted one and the promo UI resets. promoCodeModel must already be set
     * by an earlier apply.
     */
    public final void removePromoCode() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            PromoCodeVerifyRequestModel requestModel = buildPromoCodeRequest();

            showLoadingDialog("");

            CustomerApiClient.getInstance().verifyPromoCode(new ApiCallback<PromocodeDataModel>() {
                @Override
                public void onSuccess(PromocodeDataModel response) {
                    dismissLoadingDialog();

                    // A null body leaves the promo UI and the fare as they were, with only the
                    // loading dialog dismissed.
                    if (response != null) {
                        showPromoCodeResult(response);
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();

                    if (errorResponseModel != null) {
                        UiUtils.showSnackbar(getPromoToastActivity(BookingShipmenDetailsActivity.this), errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, promoCodeModel.getPromoCode(), "remove", requestModel);
        }
    }

    /**
     * Loads the balance shown in the payment method sheet; a failure only closes the dialog and
     * leaves walletBalance null.
     */
    public void fetchWalletBalance() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().getWalletBalance(new ApiCallback<GetWalletBalanceResponseModel>() {
                @Override
                public void onSuccess(GetWalletBalanceResponseModel response) {
                    dismissLoadingDialog();

                    if (response != null) {
                        // The balance arrives as a string; Double.parseDouble throws on a
                        // non-numeric value. The format adds a leading space before the
                        // two-decimal amount.
                        walletBalance = String.format(" %s", NumberUtils.formatTwoDecimals(Double.parseDouble(response.getBalance())));
                        // The tenant's default currency follows the amount, separated by a space.
                        walletBalance = walletBalance + " " + getTenantConfig().getDefaultCurrency();

                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Opens the customer menu with a SUCCESS flag under "requestSent"; the booking, payment status
     * check and payment error paths all end here.
     */
    public final void navigateToCustomerMenu() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestSent", MessageType.SUCCESS);
        openActivity(activity, CustomerMenuActivity.class, bundle);
    }

    /**
     * The tenant's document setting is read as the maximum number of documents; Integer.parseInt
     * throws if it is not an integer string, and zero or less hides the image section.
     */
    public final void setupDocumentUpload() {
        maxDocuments = Integer.parseInt(getTenantConfig().getBookingDocumentApplicable());

        if (maxDocuments > 0) {
            setupDocumentAdapter();
            clImage.setVisibility(View.VISIBLE);
        } else {
            clImage.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is an inner class so it can reach the path lists and views of this screen.
     */
    public final void setupDocumentAdapter() {
        docAdapter = new BookingDocAdapter(activity, new DocumentListener());
        rvDocument.setAdapter(docAdapter);
    }

    /**
     * Keeps the upload views and the pending image lists in step with what the adapter reports.
     */
    public class DocumentListener implements BookingDocAdapter.DocumentActionListener {

        @Override
        public void onChanged() {
            refreshDocumentViews();
        }

        /**
         * Removes the path and extension at the adapter's position, relying on the lists having
         * been filled in the same order as the adapter's items.
         */
        @Override
        public void onItemRemoved(int position) {
            localImagePaths.remove(position);
            imageExtensions.remove(position);
            refreshDocumentViews();
        }

        /**
         * Chooses between the large empty upload area and the thumbnail list with its plus button,
         * based on how many items the adapter holds.
         */
        public final void refreshDocumentViews() {
            int count = docAdapter.getItemCount();

            if (count >= maxDocuments) {
                imgUploadPlus.setVisibility(View.GONE);
            } else {
                imgUploadPlus.setVisibility(View.VISIBLE);
            }

            // With no documents, the list and the plus icon hide and the full-size upload area
            // takes their place.
            if (count == 0) {
                rvDocument.setVisibility(View.GONE);
                imgUploadPlus.setVisibility(View.GONE);
                clImgUpload.setVisibility(View.VISIBLE);
            } else {
                rvDocument.setVisibility(View.VISIBLE);
                imgUploadPlus.setVisibility(View.VISIBLE);
                clImgUpload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing without extras, and then the later screens have no estimate or service to work
     * with. The filtering below checks only the user's first role.
     */
    public final void loadIntentData() {
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();

            serviceModel = extras.getParcelable("SERVICE_MODEL");

            Log.d("serviceModel:::", new Gson().toJson(serviceModel));

            // The payment types come from stored metadata; the iterator is used so that entries
            // can be removed while the list is walked.
            paymentTypes = MetaDataModel.fetchPaymentTypeModels(activity);
            Iterator<PaymentTypeModel> paymentTypeModelIterator = paymentTypes.iterator();

            // Remove wallet ("محفظة") for business customers and Syber Pay Plus for everyone
            while (paymentTypeModelIterator.hasNext()) {
                PaymentTypeModel model = paymentTypeModelIterator.next();
                if (UserModel.fetchUserModel(this).getRoles().get(0).getUserRoleCode().equalsIgnoreCase("businesscustomer") &&
                        (model.getPaymentType().toLowerCase().contains("محفظة") ||
                                model.getPaymentType().toLowerCase().contains("wallet")) ||
                        model.getPaymentType().equalsIgnoreCase("سايبر بي بلس") ||
                        model.getPaymentType().equalsIgnoreCase("Syber Pay Plus")) {
                    paymentTypeModelIterator.remove();
                }
            }

            // Assumes at least one payment type survives the filter; the first one becomes the
            // default selection.
            selectedPaymentType = paymentTypes.get(0);
            txtPaymentValue.setText(selectedPaymentType.getPaymentType());

            // Each option's value is the OTP type id later sent with the booking: "0", "10", "20"
            // or "30" in list order.
            otpOptions = new ArrayList<>();
            otpOptions.add(new OptionModel(getString(R.string.no_otp), String.valueOf(0)));
            otpOptions.add(new OptionModel(getString(R.string.on_pick_up), String.valueOf(10)));
            otpOptions.add(new OptionModel(getString(R.string.on_delivery), String.valueOf(20)));
            otpOptions.add(new OptionModel(getString(R.string.on_both), String.valueOf(30)));

            selectedOtpOption = otpOptions.get(0);
            txtVerifyOTPValue.setText(getString(R.string.no_otp));

            // Business customers enter a goods value and cannot apply a promo code, so the goods
            // row shows and the promo row hides.
            if (UserModel.fetchUserModel(this).getRoles().get(0).getUserRoleName().equalsIgnoreCase("Business Customer")) {
                clGoodsEstimatedValue.setVisibility(View.VISIBLE);
                clPromoCode.setVisibility(View.GONE);
            }

            bookingDisplay = extras.getParcelable("EXTRA_BOOKING_DISPLAY_MODEL");
            estimationResponse = extras.getParcelable("EXTRA_ESTIMATION_FAIR");

            // Without an estimate, estimationItems stays empty, but displayEstimatedFare below
            // still reads the estimate.
            if (estimationResponse != null)
                estimationItems = estimationResponse.getEstimationDetails();

            bookingInfo = extras.getParcelable("EXTRA_BOOKING_DETAIL_MODEL");
            goodsList = extras.getString("EXTRA_BOOKING_GOODS_LIST");

            displayEstimatedFare();
        }
    }

    /**
     * Sets the currency from the tenant config and fills totalFare from the raw estimate; the
     * display uses the rounded, formatted amount.
     */
    public final void displayEstimatedFare() {
        bookingDisplay.getDateTime();
        currency = getTenantConfig().getDefaultCurrency();
        // For example, an estimate of 7.456 rounds to 7.46 and shows as the currency code, a space
        // and 7.46.
        String formattedFare = currency + " "
                + amountFormat.format(roundToTwoDecimals(estimationResponse.getEstimateResponseEstimateFare()));
        txtEstimatedFare.setText(formattedFare);
        txtEstimatedFare.setText(formattedFare + "");
        // totalFare keeps the unrounded estimate; rounding applies only to the displayed text.
        totalFare = estimationResponse.getEstimateResponseEstimateFare();
    }

    /**
     * Builds the promo verify request from the service plus, when known, the estimation id and
     * pickup coordinates. It includes the current paymentTypeId, which is 0 until a payment method
     * is picked or a booking response sets it.
     */
    public final PromoCodeVerifyRequestModel buildPromoCodeRequest() {
        PromoCodeVerifyRequestModel requestModel = new PromoCodeVerifyRequestModel();
        requestModel.setCategoryId(serviceModel.getCategoryId());
        if (bookingInfo != null) {
            requestModel.setEstimationId(bookingInfo.getEstimationId());
            requestModel.setSourceLatitude(bookingInfo.getPickupLatitude());
            requestModel.setSourceLongitude(bookingInfo.getPickupLongitude());
        }
        requestModel.setServiceId(serviceModel.getId());
        requestModel.setPaymentTypeId(NumberUtils.integerToString(paymentTypeId));

        return requestModel;
    }

    /**
     * Rounds half up to two decimals, e.g. 7.456 becomes 745.6, then 746, then 7.46.
     */
    public final double roundToTwoDecimals(double value) {
        double scale = 100D;
        return Math.round(value * scale) / scale;
    }

    /**
     * Handles the result of removing a promo: the fare and lines come from the response, and the
     * promo state resets, so promoCodeId returns to 0 for the next booking request.
     */
    public final void showPromoCodeResult(PromocodeDataModel response) {
        if (response != null) {
            promoCodeModel = response.getPromoCodeDetails();
            StringBuilder stringBuilder = new StringBuilder();
            // The estimate object is updated too, because startPaymentFlow takes the payment
            // amount from it.
            estimationResponse.setEstimateResponseEstimateFare(response.getEstimationFareDetails().getEstimateFare());
            totalFare = response.getEstimationFareDetails().getEstimateFare();
            txtEstimatedFare.setText(stringBuilder.append(currency).append(" ").append(amountFormat.format(roundToTwoDecimals(totalFare))));
            // The response's line items replace the local list, so any goods line added earlier is
            // gone; updateEstimatedFare(true) appends a new one and adds the goods value to the
            // total again.
            estimationItems = response.getEstimationFareDetails().getEstimationDetails();
            updateEstimatedFare(true);
        }

        txtPromoCodeApply.setText(R.string.apply);
        txtPromoCode.setText(R.string.no_promo_code_applied);
        txtPromoCodeDesc.setText("");
        txtPromoCodeDesc.setVisibility(View.GONE);
        appliedPromo = null;
        promoCodeId = 0;
    }

    /**
     * Needs bookingInfo from the intent; the business-customer check uses the first role's name.
     * On every path the loading dialog opened by bookingRequest is dismissed.
     */
    public final void submitBookingRequest() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            dismissLoadingDialog();
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            // A business booking without a goods value is refused locally: the goods row blinks
            // and a snackbar asks for the value, and nothing is sent.
            if (UserModel.fetchUserModel(this).getRoles().get(0).getUserRoleName().equalsIgnoreCase("Business Customer") && !hasGoodsValue()) {
                dismissLoadingDialog();
                // Two 400 ms colour frames, chosen by theme, alternate because the animation is
                // not one-shot; startBlinkAnimation stops it after two seconds.
                blinkAnimation.addFrame((darkTheme) ? new ColorDrawable(getResources().getColor(R.color.dark_theme_primary_color)) : new ColorDrawable(getResources().getColor(R.color.flashing_color)), 400);
                blinkAnimation.addFrame((darkTheme) ? new ColorDrawable(getResources().getColor(R.color.dark_theme_secondary_color)) : new ColorDrawable(getResources().getColor(R.color.dim_white)), 400);
                blinkAnimation.setOneShot(false);

                if (goodsValue == null) {
                    startBlinkAnimation(blinkAnimation, clGoodsEstimatedValue, true);
                    UiUtils.showSnackbar(activity, getString(R.string.select_good_estimated_value), MessageType.ERROR);
                }
            } else {
                // The note, OTP type and selected payment type are written into the booking info
                // passed in through the intent before it is wrapped into the request.
                bookingInfo.setNote(note);
                bookingInfo.setOtpTypeId(otpTypeId);
                if (selectedPaymentType != null) {
                    bookingInfo.setPaymentTypeId(selectedPaymentType.getId());
                    bookingInfo.setPaymentMode(selectedPaymentType.getPaymentType());
                }
                bookingRequestModel = new BookingRequestModel();
                bookingRequestModel.setBookingInfoModel(bookingInfo);

                List<String> goodsTypeList = new ArrayList<>();
                // The goods list string from the intent is sent as a one-element list.
                goodsTypeList.add(goodsList);
                bookingRequestModel.setGoodsTypesList(goodsTypeList);
                bookingRequestModel.setBookingDocumentList(documentIds);
                // promoCodeId is 0 when no promo is applied.
                bookingRequestModel.getBookingInfoModel().setPromoCodeId(promoCodeId);

                // Business bookings are flagged, and a goods value greater than zero is attached
                // along with a collection request; a goods value of "0" leaves both fields unset.
                if (UserModel.fetchUserModel(this).getRoles().get(0).getUserRoleName().equalsIgnoreCase("Business Customer")) {
                    bookingRequestModel.getBookingInfoModel().setBusinessBooking(true);
                    if (goodsValue != null && Double.parseDouble(goodsValue) > 0) {
                        bookingRequestModel.getBookingInfoModel().setGoodsEstimatedValue(Double.parseDouble(goodsValue));
                        bookingRequestModel.getBookingInfoModel().setGoodsEstimatedValueCollectionRequest(true);
                    }
                }

                CustomerApiClient.getInstance().bookingRequest(new ApiCallback<BookingRequestModel>() {
                    @Override
                    public void onSuccess(BookingRequestModel response) {
                        dismissLoadingDialog();

                        if (response != null && response.getBookingInfoModel() != null) {
                            // The server's payment type id replaces the local one, so
                            // onBookingSuccess decides the next step from what the server
                            // recorded.
                            paymentTypeId = NumberUtils.parseInt(response.getBookingInfoModel().getPaymentTypeId());

                            // With a warning, the snackbar shows first and the next step waits 4
                            // seconds so the message can be read before the screen changes.
                            if (response.getWarningMessage() != null) {
                                UiUtils.showSnackbar(getActivity(BookingShipmenDetailsActivity.this), response.getWarningMessage(), MessageType.WARNING);

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        onBookingSuccess(response);
                                    }
                                }, 4000);
                            } else {
                                onBookingSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponseModel) {
                        dismissLoadingDialog();

                        if (errorResponseModel != null) {
                            UiUtils.showSnackbar(getToastActivity(BookingShipmenDetailsActivity.this), errorResponseModel.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, bookingRequestModel);
            }
        }
    }

    /**
     * Starts the upload chain with the first pending image; with none pending, the booking goes
     * out at once.
     */
    public final void uploadPendingImagesThenSubmit() {
        if (localImagePaths.isEmpty()) {
            submitBookingRequest();
        } else {
            File imageFile = new File(localImagePaths.get(0));
            String fileExtension = imageExtensions.get(0);
            compressAndUploadImage(imageFile, fileExtension);
        }
    }

    /**
     * Compresses to at most 640 by 480 at quality 75, then uploads on a background scheduler and
     * delivers the result on the main thread. The upload sends the compressed file. The
     * subscription is added to disposables so onDestroy can cancel it.
     */
    public final void compressAndUploadImage(File imageFile, String fileExtension) {
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
        compressor.setMaxWidth(640);
        compressor.setMaxHeight(480);
        compressor.setQuality(75);

        // flatMap sends each compressed file to the upload call, so the upload starts only after
        // compression has produced the file.
        io.reactivex.disposables.Disposable disposable = compressor.compressToFileAsFlowable(imageFile)
                .flatMap(compressedFile -> RetrofitApiProxy.getInstance()
                        .imageUpload(compressedFile.getAbsolutePath(), "image", "file", fileExtension))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageUploaded, this::showHttpError);

        disposables.add(disposable);
    }

    /**
     * Each successful upload records its file id and drops the head of both pending lists, then
     * either uploads the next image or submits the booking. A failed upload goes to showHttpError
     * and stops the chain, leaving the remaining images pending.
     */
    public final void onImageUploaded(ImageUploadResponseModel uploadResponse) {
        documentIds.add(uploadResponse.getFileId());
        localImagePaths.remove(0);
        imageExtensions.remove(0);

        // The chain ends only when every picked image has uploaded, so documentIds then holds one
        // id per uploaded image.
        if (localImagePaths.isEmpty()) {
            localImagePaths.clear();
            submitBookingRequest();
        } else {
            File nextImage = new File(localImagePaths.get(0));
            String extension = imageExtensions.get(0);
            compressAndUploadImage(nextImage, extension);
        }
    }

    @OnClick
    public void uploadImage() {
        Log.d("img", "upload");
        openImagePicker();
    }

    /**
     * Request code 1003 is the one onActivityResult matches to accept the picked image.
     */
    public final void openImagePicker() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("UPLOAD_TYPE", "file");
        startActivityForResult(intent, 1003);
    }

    /**
     * An empty or missing path is ignored. Otherwise the path and extension are queued for upload
     * and the thumbnail is added to the adapter, whose change callback refreshes the upload views.
     */
    public final void handleImageResult(Intent data) {
        String cameraPath = data.getStringExtra("IMAGE_FILE");
        AppLogger.logInfo("CameraPath: " + cameraPath);

        String fileExtension = data.getStringExtra("FILE_EXTENSION");

        if (!TextUtils.isEmpty(cameraPath)) {
            localImagePaths.add(cameraPath);
            imageExtensions.add(fileExtension);
            docAdapter.addItem(cameraPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled; the result code is not checked, so any
        // returned data with a path is accepted.
        if (data != null && requestCode == 1003) {
            handleImageResult(data);
        }
    }

    /**
     * Returns the screen's activity field, used here as the host for the booking warning snackbar.
     */
    public static AbstractActivity getActivity(BookingShipmenDetailsActivity bookingShipmenDetailsActivity) {
        return bookingShipmenDetailsActivity.activity;
    }

    public static AbstractActivity getSheetActivity(BookingShipmenDetailsActivity bookingShipmenDetailsActivity) {
        return bookingShipmenDetailsActivity.activity;
    }

    /**
     * A payment type id of 2 continues to the web payment page for the new booking; every other id
     * returns to the customer menu.
     */
    public void onBookingSuccess(BookingRequestModel bookingRequestModel) {
        if (paymentTypeId != 2) {
            navigateToCustomerMenu();
        } else {
            showLoadingDialog("");
            startPaymentFlow(bookingRequestModel.getBookingInfoModel().getBookingId());
        }
    }

    /**
     * The page amount is the current estimate, which already reflects any promo, plus the goods
     * value: for example, 120 plus 30 gives 150. Nothing is sent while bookingRequestModel is
     * null.
     */
    public final void startPaymentFlow(String bookingId) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            dismissLoadingDialog();
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            Log.d("bookingRequestModel:::", new Gson().toJson(bookingRequestModel));
            if (bookingRequestModel != null) {
                PaymentUrlInput paymentUrlInput = new PaymentUrlInput();
                double amount = estimationResponse.getEstimateResponseEstimateFare();
                if (goodsValue != null) {
                    amount = amount + Double.parseDouble(goodsValue);
                }
                paymentUrlInput.setAmount(amount);
                paymentUrlInput.setBookingId(bookingId);
                paymentUrlInput.setActionType("estimate");
                CustomerApiClient.getInstance().getPaymentUrl(new ApiCallback<PaymentUrlOuput>() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onSuccess(PaymentUrlOuput response) {
                        dismissLoadingDialog();

                        if (response != null) {
                            webView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            toolbarTitle.setText(getString(R.string.payment));
                            llStatebar.setVisibility(View.GONE);
                            btnConfirmRequest.setVisibility(View.GONE);
                            webView.loadUrl(response.getPaymentUrl());
                            webView.clearCache(true);
                            webView.clearHistory();

                            // Keeping the id means a later confirm tap, after a failed payment,
                            // asks for a payment page for the same booking instead of booking
                            // again.
                            BookingShipmenDetailsActivity.this.bookingId = bookingId;

                            // File and content access are turned off, while JavaScript and DOM
                            // storage are turned on for the payment page.
                            webView.getSettings().setLoadWithOverviewMode(true);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.getSettings().setAllowFileAccess(false);
                            webView.getSettings().setAllowContentAccess(false);
                            webView.getSettings().setAllowFileAccessFromFileURLs(false);
                            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setJavaScriptEnabled(true);

                            // This screen is passed as the payment callback, so the page's cancel
                            // or complete events reach onCancel and onComplete.
                            webView.setWebViewClient(new PaymentWebViewClient(BookingShipmenDetailsActivity.this, BookingShipmenDetailsActivity.this));

                            paymentPending = false;
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponseModel) {
                        dismissLoadingDialog();

                        if (errorResponseModel != null) {
                            UiUtils.showSnackbar(getToastActivity(BookingShipmenDetailsActivity.this), errorResponseModel.getErrorMessage(), MessageType.ERROR);

                            // After a payment page error the user sees the message for 4 seconds
                            // and then goes to the customer menu; the booking itself already
                            // exists.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    navigateToCustomerMenu();
                                }
                            }, 4000);
                        }
                    }
                }, paymentUrlInput);
            }
        }
    }

    /**
     * Checks the "estimate" payment for the given booking. A status of "Failure" restores the
     * details screen for another try; any other status, or an error, goes to the customer menu.
     */
    public final void fetchPaymentStatus(String bookingId) {
        RetrofitApiProxy.getInstance().getPaymentStatus2(new ApiCallback<PaymentStatusModel>() {
            @Override
            public void onSuccess(PaymentStatusModel response) {
                dismissLoadingDialog();

                if (response != null && response.getPaymentStatus() != null) {
                    AppLogger.logInfo(response + "");

                    // The comparison ignores case; a null status skips both branches and leaves
                    // the screen as it is.
                    if (response.getPaymentStatus().equalsIgnoreCase("Failure")) {
                        UiUtils.showSnackbar(getFailureToastActivity(BookingShipmenDetailsActivity.this), response.getResponseMessage(), MessageType.ERROR);
                        backButton.setVisibility(View.VISIBLE);
                        toolbarTitle.setText(getString(R.string.header_booking_details));
                        paymentPending = false;
                        webView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        llStatebar.setVisibility(View.VISIBLE);
                        btnConfirmRequest.setVisibility(View.VISIBLE);
                        // The confirm button now reads as a payment action; bookingId is still
                        // set, so tapping it calls startPaymentFlow directly.
                        btnConfirmRequest.setText(getString(R.string.make_payment));
                    } else {
                        navigateToCustomerMenu();
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();

                if (error != null)
                    UiUtils.showSnackbar(getSheetActivity(BookingShipmenDetailsActivity.this), error.getErrorMessage(), MessageType.ERROR);

                // Network errors are treated as final: the user leaves the screen even when the
                // status is unknown.
                navigateToCustomerMenu();
            }
        }, bookingId, "estimate");
    }

    /**
     * While the payment page is up, its toolbar title is the payment string, so back checks the
     * payment status instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (!paymentPending) {
            if (toolbarTitle.getText().toString().equals(getString(R.string.payment))) {
                fetchPaymentStatus(bookingId);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The sheet returns the chosen option as JSON; its value becomes the OTP type id and its index
     * is kept for preselection.
     */
    public void onOtpOptionSelected(String otpOptionModelJson, int selectedPosition) {
        selectedOtpOption = new Gson().fromJson(otpOptionModelJson, new TypeToken<OptionModel>() {
        }.getType());
        txtVerifyOTPValue.setText(selectedOtpOption.getName());
        otpTypeId = selectedOtpOption.getValue();
        selectedOtpIndex = selectedPosition;
    }

    /**
     * Updates the label, paymentTypeId and index; paymentTypeId then feeds into the next promo
     * verification request.
     */
    public void onPaymentMethodSelected(String paymentTypeJson, int selectedPosition) {
        selectedPaymentType = new Gson().fromJson(paymentTypeJson, new TypeToken<PaymentTypeModel>() {
        }.getType());
        txtPaymentValue.setText(selectedPaymentType.getPaymentType());
        paymentTypeId = NumberUtils.parseInt(selectedPaymentType.getId());
        selectedPaymentIndex = selectedPosition;
    }

    /**
     * Applies a verified promo: the estimate, total and line items take the discounted values from
     * the sheet's result, and the goods value, if any, is added back through
     * updateEstimatedFare(true).
     */
    public void onPromoCodeReceived(String promoCodeModelJson) {
        appliedPromo = new Gson().fromJson(promoCodeModelJson, new TypeToken<PromocodeDataModel>() {
        }.getType());
        Log.d("promocodeDataModel::", new Gson().toJson(appliedPromo));
        if (appliedPromo != null) {
            promoCodeModel = appliedPromo.getPromoCodeDetails();
            StringBuilder stringBuilder = new StringBuilder();
            estimationResponse.setEstimateResponseEstimateFare(appliedPromo.getEstimationFareDetails().getEstimateFare());
            totalFare = appliedPromo.getEstimationFareDetails().getEstimateFare();
            estimationItems = appliedPromo.getEstimationFareDetails().getEstimationDetails();
            updateEstimatedFare(true);
            // The text is set after updateEstimatedFare, so the shown fare includes any goods
            // value.
            txtEstimatedFare.setText(stringBuilder.append(currency).append(" ").append(amountFormat.format(roundToTwoDecimals(totalFare))));
            // This id is stored so submitBookingRequest can attach it; removing the promo resets
            // it to 0.
            promoCodeId = NumberUtils.parseLong(promoCodeModel.getPromoCodeId());
        }

        // These label changes run even when the JSON parses to null; the following
        // getPromoCodeDetails call then has no object to read.
        txtPromoCodeApply.setText(getString(R.string.clear));
        txtPromoCode.setText(getString(R.string.promotion_applied));
        txtPromoCodeDesc.setText(appliedPromo.getPromoCodeDetails().getDescription());
        txtPromoCodeDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the goods sheet with the new value; the fare updates before the label changes to
     * the change text, so the first call still sees the add label and appends a new goods line.
     */
    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
        updateEstimatedFare(false);
        StringBuilder stringBuilder = new StringBuilder();
        txtEstimatedFare.setText(stringBuilder.append(currency).append(" ").append(amountFormat.format(roundToTwoDecimals(totalFare))));
        txtGoodsAdd.setText(getString(R.string.change));
        txtGoodsDesc.setText(String.format("%s %s", goodsValue, getTenantConfig().getDefaultCurrency()));
        txtGoodsDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the note sent with the booking and shows it under the row, whose action label becomes
     * the change text.
     */
    public void setNote(String note) {
        this.note = note;
        txtAddNote.setText(getString(R.string.change));
        valAddNote.setText(note);
        valAddNote.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the goods value into totalFare and estimationItems. A promo event, or the first goods
     * value while the label still reads add, appends a new line; a later change replaces the old
     * line's amount.
     */
    public final void updateEstimatedFare(boolean isPromoEvent) {
        if (goodsValue != null) {
            if (!txtGoodsAdd.getText().toString().equalsIgnoreCase(getString(R.string.add)) && !isPromoEvent) {
                // Goods value was already added: swap the old amount for the new one
                for (EstimationDetailsItem item : estimationItems) {
                    if (item.getItemKey().equalsIgnoreCase("goodsEstimationValue")) {
                        totalFare = totalFare - item.getAmount();
                        item.setAmount(Double.parseDouble(goodsValue));
                        item.setItemRate(Double.parseDouble(goodsValue));
                        break;
                    }
                }
                // This addition runs even if no goods line is found in the list, so the total can
                // move without a matching line.
                totalFare = totalFare + Double.parseDouble(goodsValue);
            } else {
                // For example, an estimate of 100 with goods of 50 gets a line with key
                // goodsEstimationValue, amount and rate 50, value 1, and the total becomes 150.
                EstimationDetailsItem item = new EstimationDetailsItem();
                item.setAmount(Double.parseDouble(goodsValue));
                item.setItemKey("goodsEstimationValue");
                item.setItemLabel(getString(R.string.goods_estimate_value));
                item.setItemRate(Double.parseDouble(goodsValue));
                item.setItemValue(1);
                estimationItems.add(item);

                totalFare = totalFare + Double.parseDouble(goodsValue);
            }
        }
    }

    /**
     * Handles upload errors: the dialog always closes, but a message shows only for an HTTP error
     * whose body parses into an error model. Other throwables and unreadable bodies show nothing.
     */
    public final void showHttpError(Throwable throwable) {
        dismissLoadingDialog();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            if (httpException.response() != null && httpException.response().errorBody() != null) {
                ErrorResponseModel errorResponse = null;
                ResponseBody errorBody = httpException.response().errorBody();

                if (errorBody != null) {
                    try {
                        // Reading the body with string() consumes it; an IOException here leaves
                        // errorResponse null, so no snackbar shows.
                        errorResponse = ErrorParser.parse(errorBody.string());
                    } catch (IOException e) {
                        errorResponse = null;
                    }
                }

                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }
    }

    /**
     * Blinks the layout for about two seconds: the animation starts 100 ms after posting, and the
     * timer's finish restores the theme background and removes the start runnable if it is still
     * queued.
     */
    public void startBlinkAnimation(AnimationDrawable blinkAnimation, ConstraintLayout layout, boolean scrollTop) {
        layout.setBackgroundDrawable(blinkAnimation);

        animationRunnable = new Runnable() {
            public void run() {
                blinkAnimation.start();
            }
        };

        // 2000 ms total with 1000 ms ticks; the ticks do nothing, and only onFinish matters.
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            public void onTick(long l) {
            }

            public void onFinish() {
                layout.setBackgroundDrawable((isDarkTheme() ? getDrawable(R.color.dark_theme_secondary_color) : getDrawable(R.color.dim_white)));
                handler.removeCallbacks(getAnimationRunnable());
            }
        };

        timer.start();
        handler.postDelayed(animationRunnable, 100);
        // Scrolls to the top or bottom so the blinking row is likely to be in view.
        scrollView.fullScroll((scrollTop) ? View.FOCUS_UP : View.FOCUS_DOWN);
    }

    /**
     * Order matters here: the layout must be set before ButterKnife binds the views, and activity
     * must be assigned before setupViews reads its resources.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_shipment_details);
        activity = this;
        unbinder = ButterKnife.bind(this);
        setupViews();
        initScreen();
        // The composite is created last; uploads start only from a later confirm tap, so it exists
        // by the time compressAndUploadImage adds to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Unbinding releases the view references, and disposing cancels any compression or upload
     * whose callbacks would otherwise touch the destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        disposables.dispose();
    }

    private boolean isDarkTheme() {
        return darkTheme;
    }

    private Runnable getAnimationRunnable() {
        return animationRunnable;
    }

    /**
     * These static helpers all return the same activity field; they serve as snackbar hosts for
     * the booking, promo and payment-failure messages.
     */
    public static AbstractActivity getToastActivity(BookingShipmenDetailsActivity bookingShipmenDetailsActivity) {
        return bookingShipmenDetailsActivity.activity;
    }

    public static AbstractActivity getPromoToastActivity(BookingShipmenDetailsActivity bookingShipmenDetailsActivity) {
        return bookingShipmenDetailsActivity.activity;
    }

    public static AbstractActivity getFailureToastActivity(BookingShipmenDetailsActivity bookingShipmenDetailsActivity) {
        return bookingShipmenDetailsActivity.activity;
    }
}
