/*
 * Shows one delivery booking to the customer, and lets them pay outstanding fares, settle a
 * disputed collected value and open tracking. onCreate reads the intent extras and fetches the
 * booking. The reply flows through bindBookingDetails into setupPaymentInfo,
 * mergeAdditionalCharges, setupDocuments and setupPayExtraButton, which fill the views and set the
 * shared fields bookingDetails, paymentTypeId, estimationItems and additionalChargePending. A
 * payment swaps the details screen for a WebView and sets the toolbar title to the payment string.
 * Back, onComplete or onCancel then call checkPaymentStatus, which restores the details screen and
 * fetches the booking again.
 */
package com.obmelor.activities.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.ConfirmBookingDocAdapter;
import com.obmelor.fragments.customer.FareTypesBottomSheet;
import com.obmelor.models.AdditionalChargesModel;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BookingInfo;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.WalletTransactionRequestModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.models.customer.ResolveConflictRequestModel;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.common.AppLogger;
import app.common.DateUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.payment.web.PaymentWebViewClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a single booking. It also acts as the PaymentWebViewClient callback, so the
 * WebView's payment outcome returns to onComplete and onCancel here.
 */
public class ViewShipmentDetailsActivity extends AbstractActivity implements PaymentWebViewClient.PaymentCallback {

    @BindView(R.id.btn_accept)
    public Button btnAccept;
    @BindView(R.id.btn_pay_extra)
    public Button btnPayExtra;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.cl_package_category)
    public ConstraintLayout clPackageCategory;
    @BindView(R.id.txt_package_category)
    public TextView tvPackageCategory;
    @BindView(R.id.cl_date_time)
    public ConstraintLayout clDateTime;
    @BindView(R.id.txt_date_time)
    public TextView tvDateTime;
    @BindView(R.id.txt_delivery_address)
    public TextView tvDeliveryAddress;
    @BindView(R.id.txt_delivery_name)
    public TextView tvDeliveryName;
    @BindView(R.id.txt_delivery_phone)
    public TextView tvDeliveryPhone;
    @BindView(R.id.txt_pickup_address)
    public TextView tvPickupAddress;
    @BindView(R.id.txt_pickup_name)
    public TextView tvPickupName;
    @BindView(R.id.txt_pickup_phone)
    public TextView tvPickupPhone;
    @BindView(R.id.cl_promo_code)
    public ConstraintLayout clPromoCode;
    @BindView(R.id.txt_promo_code)
    public TextView tvPromoCode;
    @BindView(R.id.txt_offer_applied)
    public TextView txtOfferApplied;
    @BindView(R.id.img_information)
    public ImageView imgInformation;
    @BindView(R.id.txt_estimate_fare)
    public TextView txtEstimateFare;
    @BindView(R.id.txt_payment_status)
    public TextView txtPaymentStatus;
    @BindView(R.id.cl_note)
    public ConstraintLayout clNote;
    @BindView(R.id.txt_note)
    public TextView tvNote;
    @BindView(R.id.rv_document)
    public RecyclerView rvDocument;
    @BindView(R.id.cl_upload)
    public ConstraintLayout clUpload;
    @BindView(R.id.btn_repayment)
    public Button btnRepayment;
    @BindView(R.id.btn_reject)
    public Button btnReject;
    @BindView(R.id.btn_track_order)
    public Button btnTrackOrder;
    @BindView(R.id.scrollView_main)
    public NestedScrollView scrollViewMain;
    @BindView(R.id.v_conflict_divider)
    public View vConflictDivider;
    @BindView(R.id.cl_conflict_buttons)
    public ConstraintLayout clConflictButtons;
    @BindView(R.id.txt_msg_conflict)
    public TextView txtConflictMessage;
    @BindView(R.id.cl_collected_value)
    public ConstraintLayout clCollectedValue;
    @BindView(R.id.txt_estimated_value)
    public TextView tvCustomerEstimatedValue;
    @BindView(R.id.val_collected_value)
    public TextView valCollectedValue;
    @BindView(R.id.txt_pickup)
    public TextView tvPickUp;
    @BindView(R.id.txt_weight)
    public TextView tvwWeight;
    @BindView(R.id.cl_fare)
    public ConstraintLayout clFare;
    @BindView(R.id.view_divider_address)
    public View vwDividerAddress;
    @BindView(R.id.cl_package_value)
    public ConstraintLayout clPackageValue;
    @BindView(R.id.cl_weight)
    public ConstraintLayout clWeight;
    @BindView(R.id.txt_payment_mode)
    public TextView tvPaymentMode;
    @BindView(R.id.cl_buttons)
    public ConstraintLayout clButtons;

    /**
     * Taken from the EXTRA_BOOKING_ID extra and used for every later fetch, wallet debit, conflict
     * resolution and status check. buildWalletRequest parses it as a long, so it must hold a
     * numeric string.
     */
    public String bookingId;
    /**
     * Kept from the last bound booking so checkPaymentStatus can put the booking code back into
     * the toolbar after the payment WebView closes.
     */
    public String bookingCode;
    public Unbinder unbinder;
    /**
     * Fare lines for the fare sheet: the invoice details of the booking plus one item for each
     * additional charge. It stays null until a booking with estimation details or charges has been
     * bound, and the fare sheet does nothing while it is null.
     */
    public ArrayList<EstimationInvoiceDetailsItem> estimationItems;
    /**
     * Last booking bound by bindBookingDetails. The pay-extra, repayment, wallet and fare-sheet
     * paths read it, so they depend on a successful fetch having completed first.
     */
    public BookingDetailsOutputModel bookingDetails;
    /**
     * isBuyMe changes how the fare sheet finds its total. isCalledFromTrackOrder hides the track
     * button, because that screen is already behind this one.
     */
    public boolean isBuyMe, isCalledFromTrackOrder;
    public double totalAmount;
    /**
     * additionalChargePending is set when a charge is still unpaid and chooses the
     * "additionalCharge" pay type in checkPaymentStatus. paymentInProgress blocks the back button
     * whenever it is true.
     */
    public boolean paymentInProgress, additionalChargePending;
    public String receiverId;
    /**
     * Grouping with two fixed decimals: 1234.5 formats as "1,234.50" and 0 as "0.00".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    /**
     * Holds "0" until setupPaymentInfo copies the booking's type. Until then onPayExtraClick
     * matches neither "2" nor "5" and does nothing.
     */
    public String paymentTypeId = "0";

    @Override
    public void showTitleView() {
        // The parent call runs first so that the toolbar title shown afterwards is not hidden
        // again by the base setup.
        super.showTitleView();
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces this screen with tracking and passes the same booking and receiver ids that this
     * screen received.
     */
    public final void openTrackOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BOOKING_ID", bookingId);
        bundle.putString("RECEIVER_ID", receiverId);
        replaceActivity(activity, TrackOrderActivity.class, bundle);
    }

    /**
     * Pays the outstanding additional fare from the wallet. It sends the debit built by
     * buildWalletRequest and, on a non-null reply, hides the pay button and fetches the booking
     * again so the charge statuses refresh.
     */
    public final void payExtraFromWallet() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // The dialog is dismissed in both callbacks, so every path that returns from the request
        // closes it.
        showLoadingDialog("");
        // Built before the call, so bookingDetails must already be bound or reading the invoice
        // fails here.
        WalletTransactionRequestModel walletTransactionRequestModel = buildWalletRequest();

        RetrofitApiProxy.getInstance().getUserTransactions(new ApiCallback<UserTransactionsListModel>() {
            @Override
            public void onSuccess(UserTransactionsListModel output) {
                dismissLoadingDialog();
                if (output != null) {
                    btnPayExtra.setVisibility(View.GONE);
                    UiUtils.showSnackbar(activity, getString(R.string.payment_success), MessageType.SUCCESS);
                    // A fresh fetch runs setupPayExtraButton again, which keeps the button hidden
                    // once every charge reports success.
                    fetchBookingDetails(bookingId);
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, walletTransactionRequestModel);
    }

    @OnClick
    public void showFareDetails() {
        showFareDetailsSheet();
    }

    /**
     * Opens the fare breakdown sheet with the line items, a total and the tenant currency. It does
     * nothing until estimationItems exists.
     */
    public final void showFareDetailsSheet() {
        if (estimationItems != null) {
            FareTypesBottomSheet fareTypesBottomSheet = new FareTypesBottomSheet();
            Bundle bundle = new Bundle();
            // For a normal booking, the "advance_payment" line is dropped and the total comes from
            // the invoice amount including additional fare. Buy-me bookings keep every line and
            // use the totalAmount field instead.
            if (!isBuyMe) {
                for (EstimationInvoiceDetailsItem estimationInvoiceDetailsItem : estimationItems) {
                    if (TextUtils.equals(estimationInvoiceDetailsItem.getItemKey(), "advance_payment")) {
                        // This removes from the shared list itself, so the line stays gone for
                        // later openings of the sheet until a new bind replaces the list.
                        estimationItems.remove(estimationInvoiceDetailsItem);
                        // Breaking right after the removal is what keeps the for-each loop from
                        // throwing ConcurrentModificationException. Only the first matching line
                        // is removed.
                        break;
                    }
                }

                bundle.putDouble("totalAmount", bookingDetails.getBookingInvoice().getAmountWithAdditionalFare());
            } else {
                bundle.putDouble("totalAmount", totalAmount);
            }
            bundle.putParcelableArrayList("EXTRA_ESTIMATION_FAIR", estimationItems);
            bundle.putString("currency", getTenantConfig().getDefaultCurrency());
            fareTypesBottomSheet.setArguments(bundle);
            fareTypesBottomSheet.show(getSupportFragmentManager(), "fareBottomSheet");
        }
    }

    /**
     * Reads the launch extras, sets whether the track button shows from the delivery status, then
     * starts the first fetch. Because it touches btnTrackOrder, it must run after ButterKnife has
     * bound the views.
     */
    public final void readIntentExtras() {
        bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
        String deliveryStatus = getIntent().getStringExtra("DELIVERY_STATUS");
        receiverId = getIntent().getStringExtra("RECEIVER_ID");
        isBuyMe = getIntent().getBooleanExtra("buyme", false);
        isCalledFromTrackOrder = getIntent().getBooleanExtra("is_call_from_track_order", false);
        // Tracking is offered from status 1300 on, except for status 2010
        if (NumberUtils.parseInt(deliveryStatus) >= NumberUtils.parseInt("1300") &&
                (NumberUtils.parseInt(deliveryStatus) != NumberUtils.parseInt("2010"))) {
            // For example, "1500" shows the button, while "2010" and "1200" hide it.
            btnTrackOrder.setVisibility(View.VISIBLE);
        } else {
            btnTrackOrder.setVisibility(View.GONE);
        }
        fetchBookingDetails(bookingId);

    }

    /**
     * Builds a debit of the invoice's total additional fare for this booking and user.
     * Long.parseLong throws NumberFormatException if bookingId or the stored user id is not
     * numeric.
     */
    public final WalletTransactionRequestModel buildWalletRequest() {

        WalletTransactionRequestModel walletTransactionRequestModel = new WalletTransactionRequestModel();
        walletTransactionRequestModel.setBookingId(Long.parseLong(bookingId));
        walletTransactionRequestModel.setUserId(Long.parseLong(UserModel.getUserId(this)));
        walletTransactionRequestModel.setAmount(bookingDetails.getBookingInvoice().getAdditionalFareTotalAmount());
        walletTransactionRequestModel.setType("debit");
        walletTransactionRequestModel.setTranServiceType("additional charges");
        return walletTransactionRequestModel;
    }

    /**
     * Scans the additional charges in order. The first charge whose status is neither "Payment
     * Success" nor "Successful" marks a payment as pending, shows the pay button and hides
     * repayment. If all charges are paid or there are none, nothing changes here.
     */
    public final void setupPayExtraButton() {
        if (bookingDetails.getBookingAdditionalChargeList() != null && !bookingDetails.getBookingAdditionalChargeList().isEmpty()) {
            for (AdditionalChargesModel additionalCharge : bookingDetails.getBookingAdditionalChargeList()) {
                Gson gson = new Gson();
                String json = gson.toJson(additionalCharge);
                Log.d("additionalChargesss:::", json);
                if (!TextUtils.equals(additionalCharge.getPaymentStatus(), "Payment Success") && !TextUtils.equals(additionalCharge.getPaymentStatus(), "Successful")) {
                    additionalChargePending = true;
                    btnPayExtra.setVisibility(View.VISIBLE);
                    // This runs after setupPaymentInfo has decided on repayment, so an unpaid
                    // extra charge wins over repayment and only one pay button is shown.
                    btnRepayment.setVisibility(View.GONE);
                    // The label shows the invoice's total additional fare, not the amount of the
                    // charge that was found. With a total of 1234.5 it reads the pay string, the
                    // currency, then "1,234.50".
                    String totalPendingAmount = getString(R.string.pay) + " " + getTenantConfig().getDefaultCurrency() + " " +
                            amountFormat.format(bookingDetails.getBookingInvoice().getAdditionalFareTotalAmount());
                    btnPayExtra.setText(totalPendingAmount);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the fare lines. Whenever estimation details exist, it takes the booking's invoice
     * details as the base, then appends one item per additional charge with its id, description as
     * label, and amount.
     */
    public final void mergeAdditionalCharges() {
        if (bookingDetails.getEstimationDetails() != null && bookingDetails.getEstimationDetails().getEstimationDetailsItems() != null) {
            // The cast requires the model to return an ArrayList at runtime, or ClassCastException
            // is thrown. The list object itself is kept, so the appends below and the fare sheet's
            // removal change that same list.
            estimationItems = (ArrayList<EstimationInvoiceDetailsItem>) bookingDetails.getBookingInvoiceDetails();
        }

        if (bookingDetails.getBookingAdditionalChargeList() != null && !bookingDetails.getBookingAdditionalChargeList().isEmpty()) {
            for (AdditionalChargesModel additionalChargesModel : bookingDetails.getBookingAdditionalChargeList()) {
                EstimationInvoiceDetailsItem estimationInvoiceDetailsItem = new EstimationInvoiceDetailsItem();
                estimationInvoiceDetailsItem.setId(additionalChargesModel.getId());
                estimationInvoiceDetailsItem.setItemLabel(additionalChargesModel.getDescription());
                estimationInvoiceDetailsItem.setAmount(additionalChargesModel.getAmount());
                // The list is created lazily here for bookings without estimation details, so
                // there is still something for the charges to go into.
                if (estimationItems == null) {
                    estimationItems = new ArrayList<>();
                }
                estimationItems.add(estimationInvoiceDetailsItem);
            }
        }
    }

    /**
     * Reveals the collected value row, with the amount before the currency, for example "1,234.50"
     * followed by the currency code.
     */
    public final void showCollectedValue() {
        clCollectedValue.setVisibility(View.VISIBLE);
        valCollectedValue.setText(String.format("%s %s", amountFormat.format(bookingDetails.getBookingInfoModel().getCollectedValue()), getTenantConfig().getDefaultCurrency()));
    }

    @OnClick
    public void onAcceptClick() {
        // Accepting approves the collected value the courier reported. onRejectClick sends the
        // same request with false.
        resolveCollectedValueConflict(true);
    }

    /**
     * Back is ignored completely while paymentInProgress is true. The toolbar title doubles as the
     * marker for payment mode: when it matches the payment string, back checks the payment status
     * to restore the details screen instead of closing it.
     */
    @Override
    public void onBackPressed() {
        if (!paymentInProgress) {
            if (toolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.payment))) {
                checkPaymentStatus(bookingId, false);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The order matters: the layout must be set and ButterKnife bound before readIntentExtras uses
     * btnTrackOrder and starts the fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_details);
        activity = this;
        unbinder = ButterKnife.bind(this);
        showTitleView();
        setupToolbar();
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. A request callback that arrives after this point
        // touches views that have been unbound.
        unbinder.unbind();
    }

    /**
     * Routes pay-extra by the payment type of the bound booking: "2" opens a payment URL for the
     * additional charges, and "5" debits the wallet. Any other type does nothing.
     */
    @OnClick
    public void onPayExtraClick() {

        if (paymentTypeId.equalsIgnoreCase(String.valueOf(2))) {
            requestPaymentUrl(bookingDetails, true);
        } else if (paymentTypeId.equalsIgnoreCase(String.valueOf(5))) {
            payExtraFromWallet();
        }

    }

    @OnClick
    public void onRejectClick() {
        resolveCollectedValueConflict(false);
    }

    /**
     * Repayment pays the estimate fare again through the payment WebView, without the additional
     * charges.
     */
    @OnClick
    public void onRepaymentClick() {
        requestPaymentUrl(bookingDetails, false);

    }

    @OnClick
    public void onViewClicked() {
        openTrackOrder();
    }

    /**
     * Fills the whole screen from one fetched booking and saves it in bookingDetails. A null model
     * or missing booking info leaves both the screen and the saved booking unchanged. Because each
     * fetch runs this method again, the steps below are written to re-run on the same views.
     */
    public final void bindBookingDetails(BookingDetailsOutputModel bookingDetailsModel) {
        if (bookingDetailsModel != null && bookingDetailsModel.getBookingInfoModel() != null) {
            bookingDetails = bookingDetailsModel;

            // logging data
            Gson gson = new Gson();
            String json = gson.toJson(bookingDetailsModel.getBookingAdditionalChargeList());
            Log.d("AdditionalCharges:::", json);
            toolbarTitle.setText(bookingDetailsModel.getBookingInfoModel().getCode());
            bookingCode = bookingDetailsModel.getBookingInfoModel().getCode();
            // The weight text is formatted by UiUtils from the whole model.
            UiUtils.setWeightText(activity, bookingDetailsModel, tvwWeight);
            // The fare shown is the invoice amount including additional fare. It is printed only
            // when estimation details exist, even though the amount comes from the invoice.
            if (bookingDetailsModel.getEstimationDetails() != null) {
                double totalAmount = bookingDetailsModel.getBookingInvoice().getAmountWithAdditionalFare();
                txtEstimateFare.setText(String.format("%s%s", getTenantConfig().getDefaultCurrency(), String.format(" %s", NumberUtils.formatTwoDecimals(totalAmount))));
            }

            tvPackageCategory.setText(buildServiceLabel(bookingDetailsModel));
            tvDateTime.setText(DateUtils.formatDateEnglish(bookingDetailsModel.getBookingInfoModel().getPickupDateTime(), getTenantConfig().getDefaultTimeFormat()));
            setupAddresses(bookingDetailsModel);
            // With a promo, the row shows the promotion-applied text and the promo description.
            // Otherwise the whole row is hidden.
            if (bookingDetailsModel.getPromoCodeModel() != null) {
                tvPromoCode.setText(getString(R.string.promotion_applied));
                txtOfferApplied.setText(bookingDetailsModel.getPromoCodeModel().getDescription());
            } else {
                clPromoCode.setVisibility(View.GONE);
            }

            // This must run before the pay-extra check below, because it sets paymentTypeId and
            // the repayment button state that setupPayExtraButton may then override.
            setupPaymentInfo(bookingDetailsModel);
            setupDocuments(bookingDetailsModel);
            // Only payment types 2 and 5 can pay extra charges, which matches the two branches in
            // onPayExtraClick.
            if (NumberUtils.parseInt(bookingDetailsModel.getBookingInfoModel().getPaymentTypeId()) == 2 ||
                    NumberUtils.parseInt(bookingDetailsModel.getBookingInfoModel().getPaymentTypeId()) == 5) {
                setupPayExtraButton();
            }
            if (isCalledFromTrackOrder) {
                btnTrackOrder.setVisibility(View.GONE);
            }

            // The conflict prompt appears only for a business booking that asked for goods value
            // collection and is in status "2010", the same status that keeps tracking hidden in
            // readIntentExtras.
            if (bookingDetailsModel.getBookingInfoModel().getBusinessBooking() &&
                    bookingDetailsModel.getBookingInfoModel().getGoodsEstimatedValueCollectionRequest() &&
                    bookingDetailsModel.getBookingInfoModel().getBookingStatus().equals("2010")) {
                vConflictDivider.setVisibility(View.VISIBLE);
                Double collectedValue = bookingDetailsModel.getBookingInfoModel().getCollectedValue();
                String conflictString = getString(R.string.conflict_msg);
                String collectedVale = amountFormat.format(collectedValue);
                String currency = getTenantConfig().getDefaultCurrency();
                txtConflictMessage.setText(conflictString + " " + collectedVale + " " + currency);
                clConflictButtons.setVisibility(View.VISIBLE);
            }
            // Once a conflict exists and the value has been approved, the collected amount stays
            // visible on every later bind.
            if (bookingDetailsModel.getBookingInfoModel().isCollectedValueConflict() && bookingDetailsModel.getBookingInfoModel().isCollectedValueApproved())
                showCollectedValue();

        }
    }

    /**
     * Lays the documents out in a horizontal row. With no documents, the whole upload section is
     * hidden.
     */
    public final void setupDocuments(BookingDetailsOutputModel bookingDetailsModel) {
        rvDocument.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (bookingDetailsModel.getBookingDocumentList() != null && !bookingDetailsModel.getBookingDocumentList().isEmpty()) {
            ConfirmBookingDocAdapter confirmBookingDocAdapter = new ConfirmBookingDocAdapter(activity, bookingDetailsModel.getBookingDocumentList());
            rvDocument.setAdapter(confirmBookingDocAdapter);

        } else {
            clUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Sets paymentTypeId and fills payment mode, status and note. It then rebuilds the fare lines
     * and decides whether the repayment button shows.
     */
    public final void setupPaymentInfo(BookingDetailsOutputModel bookingDetailsModel) {
        paymentTypeId = bookingDetailsModel.getBookingInfoModel().getPaymentTypeId();
        tvPaymentMode.setText(bookingDetailsModel.getBookingInfoModel().getPaymentMode());

        String paymentStatus = bookingDetailsModel.getBookingInvoice().getPaymentStatus();

        // "Payment Success" and "Successful", in any letter case, both display as "Successful".
        // Any other status is shown as received.
        if (paymentStatus.equalsIgnoreCase("Payment Success") || paymentStatus.equalsIgnoreCase("Successful")) {
            txtPaymentStatus.setText("Successful");
        } else {
            txtPaymentStatus.setText(paymentStatus);
        }

        if (bookingDetailsModel.getBookingInfoModel().getNote() != null && !bookingDetailsModel.getBookingInfoModel().getNote().isEmpty()) {
            tvNote.setText(bookingDetailsModel.getBookingInfoModel().getNote());
        } else {
            clNote.setVisibility(View.GONE);
        }

        // Rebuilt on every bind so that the fare sheet reflects the charges of the latest fetch.
        mergeAdditionalCharges();

        // Repayment shows for payment type 2 while the invoice is not paid, or whenever the
        // booking's repayment flag is set, whatever the type.
        if (((NumberUtils.parseInt(bookingDetailsModel.getBookingInfoModel().getPaymentTypeId()) == 2)
                && (!bookingDetailsModel.getBookingInvoice().getPaymentStatus().equalsIgnoreCase("Successful") &&
                !bookingDetailsModel.getBookingInvoice().getPaymentStatus().equalsIgnoreCase("Payment Success"))) || bookingDetailsModel.getBookingInfoModel().isRePayment()) {
            btnRepayment.setVisibility(View.VISIBLE);
        } else {
            btnRepayment.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches one booking and binds it on a non-null reply. Without a network it only shows a
     * snackbar, so the screen keeps whatever it showed before.
     */
    public final void fetchBookingDetails(String bookingId) {
        Log.d("view order details", "Active");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getBookingDetails2(new ApiCallback<BookingDetailsOutputModel>() {
            @Override
            public void onSuccess(BookingDetailsOutputModel bookingDetailsModel) {
                dismissLoadingDialog();
                if (bookingDetailsModel != null) {
                    bindBookingDetails(bookingDetailsModel);
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }

    /**
     * Fills the receiver and sender blocks. An empty name hides its view rather than showing a
     * blank line.
     */
    public final void setupAddresses(BookingDetailsOutputModel bookingDetails) {
        tvDeliveryAddress.setText(formatDeliveryAddress(bookingDetails.getBookingInfoModel()));
        if (!bookingDetails.getBookingInfoModel().getReceiverName().isEmpty()) {
            tvDeliveryName.setText(bookingDetails.getBookingInfoModel().getReceiverName());
        } else {
            tvDeliveryName.setVisibility(View.GONE);
        }
        // With country code "91" and number "98765", the text is "+91 98765".
        tvDeliveryPhone.setText(String.format("+%s%s", bookingDetails.getBookingInfoModel().getReceiverCountryCode() + " ", bookingDetails.getBookingInfoModel().getReceiverPhoneNum()));

        tvPickupAddress.setText(formatPickupAddress(bookingDetails.getBookingInfoModel()));
        if (!bookingDetails.getBookingInfoModel().getSenderName().isEmpty()) {
            tvPickupName.setText(bookingDetails.getBookingInfoModel().getSenderName());
        } else {
            tvPickupName.setVisibility(View.GONE);
        }
        tvPickupPhone.setText(String.format("+%s%s", bookingDetails.getBookingInfoModel().getSenderCountryCode() + " ", bookingDetails.getBookingInfoModel().getSenderPhoneNum()));
    }

    /**
     * Asks the server for a payment page and opens it in the WebView. additionalFare true pays the
     * invoice's total additional fare and lists the charge ids. false pays the estimate fare. With
     * null bookingDetails, nothing is sent.
     */
    public final void requestPaymentUrl(BookingDetailsOutputModel bookingDetails, boolean additionalFare) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        StringBuilder chargesId = new StringBuilder();
        if (bookingDetails != null) {
            PaymentUrlInput paymentUrlInput = new PaymentUrlInput();
            if (additionalFare) {
                List<AdditionalChargesModel> additionalCharges = bookingDetails.getBookingAdditionalChargeList();
                // Joins the charge ids with commas and no trailing comma: ids 11, 12 and 13 become
                // "11,12,13". All charges are listed here, including ones already paid.
                for (int i = 0; i < additionalCharges.size(); i++) {
                    chargesId.append(additionalCharges.get(i).getId());
                    if (i < additionalCharges.size() - 1) {
                        chargesId.append(",");
                    }
                }
                paymentUrlInput.setAmount(bookingDetails.getBookingInvoice().getAdditionalFareTotalAmount());
                paymentUrlInput.setActionType("additionalCharge");
                paymentUrlInput.setAdditionalChargesIdList(chargesId.toString());
            } else {
                paymentUrlInput.setAmount(bookingDetails.getEstimationDetails().getEstimateFare());
                paymentUrlInput.setActionType("estimate");
            }
            paymentUrlInput.setBookingId(NumberUtils.longToString(bookingDetails.getBookingInfoModel().getId()));
            showLoadingDialog("");

            CustomerApiClient.getInstance().getPaymentUrl(new ApiCallback<PaymentUrlOuput>() {
                @Override
                @SuppressLint("SetJavaScriptEnabled")
                public void onSuccess(PaymentUrlOuput output) {
                    dismissLoadingDialog();
                    if (output != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(output);
                        Log.d("PaymentURLOutput:::", json);
                        // Switches into payment mode: the details, buttons and back arrow are
                        // hidden and the title becomes the payment string, which onBackPressed
                        // uses to recognise this mode.
                        webView.setVisibility(View.VISIBLE);
                        scrollViewMain.setVisibility(View.GONE);
                        clButtons.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        toolbarTitle.setText(getString(R.string.payment));
                        btnPayExtra.setVisibility(View.GONE);
                        btnRepayment.setVisibility(View.GONE);
                        webView.loadUrl(output.getPaymentUrl());
                        webView.clearCache(true);
                        webView.clearHistory();
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setUseWideViewPort(true);
                        // File and cross-origin file access are turned off, while JavaScript and
                        // DOM storage are turned on for the payment page.
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setJavaScriptEnabled(true); // Enable java script
                        // The client reports the outcome through onComplete and
                        // onCancel. Both lead to a server status check rather than
                        // trusting the page result.
                        webView.setWebViewClient(new PaymentWebViewClient(ViewShipmentDetailsActivity.this, ViewShipmentDetailsActivity.this));
                        paymentInProgress = false;
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if (error != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(error);
                        Log.d("OutputError:::", json);
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, paymentUrlInput);
        }
    }

    /**
     * A cancelled payment still checks the status with the server, which also brings the details
     * screen back.
     */
    @Override
    public void onCancel() {
        checkPaymentStatus(bookingId, false);
    }

    /**
     * Joins flat number and landmark, each followed by ", ", then the location name. Empty parts
     * are skipped, so flat "12", no landmark and "Main Road" give "12, Main Road".
     */
    public final String formatPickupAddress(BookingInfo bookingDetailsOutputModel) {
        StringBuilder addr = new StringBuilder();

        if (!TextUtils.isEmpty(bookingDetailsOutputModel.getSenderFlatNum())) {
            addr.append(bookingDetailsOutputModel.getSenderFlatNum()).append(", ");
        }


        if (!TextUtils.isEmpty(bookingDetailsOutputModel.getSenderLandmark())) {
            addr.append(bookingDetailsOutputModel.getSenderLandmark()).append(", ");
        }
        addr.append(bookingDetailsOutputModel.getPickupLocationName());

        return addr.toString();
    }

    /**
     * Same join as formatPickupAddress, but uses the receiver's flat, landmark and delivery
     * location.
     */
    public final String formatDeliveryAddress(BookingInfo bookingDetailsOutputModel) {
        StringBuilder addr = new StringBuilder();

        if (!TextUtils.isEmpty(bookingDetailsOutputModel.getReceiverFlatNum())) {
            addr.append(bookingDetailsOutputModel.getReceiverFlatNum()).append(", ");
        }


        if (!TextUtils.isEmpty(bookingDetailsOutputModel.getReceiverLandmark())) {
            addr.append(bookingDetailsOutputModel.getReceiverLandmark()).append(", ");
        }
        addr.append(bookingDetailsOutputModel.getDeliveryLocationName());

        return addr.toString();
    }

    /**
     * Names the service and the first goods type, plus a count of the others. For example, service
     * "Express" with goods Food, Books and Toys gives "Express (Food,+2)", and only Food gives
     * "Express (Food)".
     */
    public final String buildServiceLabel(BookingDetailsOutputModel bookingDetails) {
        String serviceLabel = "";
        if (bookingDetails.getBookingGoodTypeList() != null && !bookingDetails.getBookingGoodTypeList().isEmpty()) {
            if (bookingDetails.getBookingGoodTypeList().size() > 1) {
                serviceLabel = bookingDetails.getBookingInfoModel().getService() + " (" +
                        bookingDetails.getBookingGoodTypeList().get(0).getGoodsTypeName() +
                        ",+" + (bookingDetails.getBookingGoodTypeList().size() - 1) + ")";
            } else {
                serviceLabel = bookingDetails.getBookingInfoModel().getService() + " (" +
                        bookingDetails.getBookingGoodTypeList().get(0).getGoodsTypeName() + ")";
            }
        }
        // Stays empty when the goods type list is null or empty.
        return serviceLabel;
    }

    /**
     * Asks the server for the payment status of the booking, then leaves payment mode and fetches
     * the booking again. isFromReject forces the "estimate" pay type and hides the success
     * snackbar.
     */
    public void checkPaymentStatus(String orderID, boolean isFromReject) {

        String payType;
        // When an extra charge was pending, the status of the additional-charge payment is
        // checked. Otherwise the estimate payment is checked.
        if (additionalChargePending && !isFromReject) {
            payType = "additionalCharge";
        } else {
            payType = "estimate";
        }

        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getPaymentStatus2(new ApiCallback<PaymentStatusModel>() {
            @Override
            public void onSuccess(PaymentStatusModel paymentStatusModel) {
                Log.d("viewShipment::", "Success");
                dismissLoadingDialog();
                // The view is restored only when a status string comes back. A null model or
                // status leaves the WebView on screen.
                if (paymentStatusModel != null && paymentStatusModel.getPaymentStatus() != null) {
                    AppLogger.logInfo("" + paymentStatusModel);
                    toolbarTitle.setText(bookingCode);
                    webView.setVisibility(View.GONE);
                    btnRepayment.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    clButtons.setVisibility(View.VISIBLE);
                    scrollViewMain.setVisibility(View.VISIBLE);
                    paymentInProgress = false;

                    if (additionalChargePending) {
                        // The pending flag is cleared before the new fetch, so that
                        // setupPayExtraButton can set it again if a charge is still unpaid.
                        additionalChargePending = false;
                    }
                    fetchBookingDetails(orderID);

                    // The snackbar needs an exact, case-sensitive match, unlike the
                    // case-insensitive check in setupPaymentInfo.
                    if (paymentStatusModel.getPaymentStatus().equals("Successful") || paymentStatusModel.getPaymentStatus().equals("Payment Success")) {
                        if (!isFromReject) {
                            UiUtils.showSnackbar(activity, getString(R.string.payment_success), MessageType.SUCCESS);
                        }
                    }

                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                Log.d("viewShipment::", "error");
                dismissLoadingDialog();
                // On error the WebView stays as it is, but a non-empty order id still triggers a
                // fetch of the booking.
                if (orderID != null && !orderID.isEmpty()) {
                    fetchBookingDetails(orderID);
                }
            }
        }, orderID, payType);
    }

    /**
     * Sends the customer's decision on the collected value. On success the conflict prompt is
     * hidden and tracking is shown, and the collected value appears only if the customer accepted.
     */
    public final void resolveCollectedValueConflict(boolean accept) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        ResolveConflictRequestModel resolveConflictRequestModel = new ResolveConflictRequestModel();
        resolveConflictRequestModel.setBookingId(bookingId);
        resolveConflictRequestModel.setCollectedValueApproved(accept);
        RetrofitApiProxy.getInstance().resolveConflict(new ApiCallback<CommonMessageModel>() {
            @Override
            public void onSuccess(CommonMessageModel result) {
                dismissLoadingDialog();
                if (result != null) {
                    vConflictDivider.setVisibility(View.GONE);
                    clConflictButtons.setVisibility(View.GONE);
                    btnTrackOrder.setVisibility(View.VISIBLE);
                    if (accept) showCollectedValue();
                    UiUtils.showSnackbar(activity, getString(R.string.conflict_resolved), MessageType.SUCCESS);

                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, resolveConflictRequestModel);
    }

    @Override
    public void onComplete() {
        // A completed payment is not taken from the page alone: the server status is checked, and
        // the details screen is restored from that check.
        checkPaymentStatus(bookingId, false);
    }
}
