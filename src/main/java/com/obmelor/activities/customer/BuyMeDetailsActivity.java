/*
 * Loads one buy-me booking by id and lets the customer act on it: accept it with a chosen payment
 * type, reject it, cancel single items, apply or clear a promo code, pay in an embedded web page
 * or from the wallet, and open order tracking. Each action ends by calling fetchBookingDetails,
 * whose success handler rebuilds the screen in a fixed order: showBookingDetails (which also
 * totals the unpaid additional charges), then updateActionButtons, then either the per-sub-booking
 * category list or the flat item list with its invoice rows. The invoice rows, totalFare and the
 * hasPendingCharges flag are shared fields, read by the fare sheet, the promo handlers, item
 * cancellation and the payment calls. Server results arrive through ApiCallback instances, and
 * most of them dismiss the loading dialog before touching any view.
 */
package com.obmelor.activities.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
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
import com.obmelor.adapters.BuyMeItemListAdapter;
import com.obmelor.adapters.BuyMeItemListCategAdapter;
import com.obmelor.adapters.ConfirmBookingDocAdapter;
import com.obmelor.fragments.customer.FareTypesBottomSheet;
import com.obmelor.fragments.customer.PaymentMethodBottomSheet;
import com.obmelor.fragments.customer.PromocodeBottomSheet;
import com.obmelor.models.AdditionalChargesModel;
import com.obmelor.models.BookingBuyMeItemsViewModel;
import com.obmelor.models.BuyMeBookingDetailsOutputModel;
import com.obmelor.models.BuyMeItem;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.GetWalletBalanceResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.PaymentMethodRequestModel;
import com.obmelor.models.PaymentMethodResponseModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.PaymentTypeModel;
import com.obmelor.models.PromoCodeModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.obmelor.models.SubBookingsListModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.UserRoleModel;
import com.obmelor.models.WalletTransactionRequestModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.payment.web.PaymentWebViewClient;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.network2.ApiCallback;
import app.callbacks.ThreeStringCallback;
import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the PaymentCallback handed to PaymentWebViewClient, which is how the end of the web
 * payment page reaches onComplete and onCancel. It is also the OnCancelListener that
 * BuyMeItemListAdapter calls when the customer cancels an item.
 */
public class BuyMeDetailsActivity extends AbstractActivity implements PaymentWebViewClient.PaymentCallback, BuyMeItemListAdapter.OnCancelListener{
    /**
     * Booking id from the EXTRA_BOOKING_ID extra. It is used for every refetch, payment status
     * check, accept and cancel call, and buildWalletRequest parses it as a long.
     */
    private String bookingId;
    /**
     * Rebuilt by buildBookingItems on each render of an accepted booking, with one entry for each
     * sub-booking whose status id is not 1200.
     */
    private ArrayList<BookingBuyMeItemsViewModel> bookingItemsViewModels = new ArrayList();
    private BuyMeItemListAdapter itemListAdapter;
    /**
     * Items of the booking, taken from bookingDetails in buildBookingItems and matched against
     * each sub-booking's note.
     */
    private List<BuyMeItem> buyMeItems;
    private String receiverId;
    /**
     * Sub-bookings of the current bookingDetails, refreshed by buildBookingItems.
     */
    private List<SubBookingsListModel> subBookings;


    /**
     * ButterKnife fills these views in onCreate, and unbinder.unbind in onDestroy releases them
     * again.
     */
    @BindView(R.id.rv_buyMeRecyclerView)
    RecyclerView rvBuyMeRecyclerView;
    @BindView(R.id.txt_estimatedFare)
    TextView txtEstimatedFare;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollViewMain)
    NestedScrollView scrollViewMain;
    @BindView(R.id.tvPackageCategory)
    TextView tvPackageCategory;

    @BindView(R.id.cl_buttons)
    ConstraintLayout clButtons;
    @BindView(R.id.cl_paymentSelection)
    ConstraintLayout clPaymentSelection;

    @BindView(R.id.cl_fare)
    ConstraintLayout clFare;
    @BindView(R.id.cl_note)
    ConstraintLayout clNote;
    @BindView(R.id.txt_paymentValueSelect)
    TextView txtPaymentValueSelect;
    @BindView(R.id.img_arrowPayment)
    ImageView imgArrowPayment;
    @BindView(R.id.rv_document)
    RecyclerView rvDocument;
    @BindView(R.id.cl_upload)
    ConstraintLayout clUpload;
    @BindView(R.id.txt_promoCode)
    TextView txtPromoCode;
    @BindView(R.id.txt_promoCodeDesc) TextView txtPromoCodeDesc;
    @BindView(R.id.btn_payment)
    Button btnPayment;
    @BindView(R.id.btn_trackOrder)
    Button btnTrackOrder;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_reject)
    Button btnReject;
    @BindView(R.id.txt_paymentValue) TextView txtPaymentValue;
    @BindView(R.id.txt_promoCodeApply) TextView txtPromoCodeApply;
    @BindView(R.id.cl_promoCode) ConstraintLayout clPromoCode;
    @BindView(R.id.tv_dateTime) TextView tvDateTime;
    @BindView(R.id.cl_packageCategory) ConstraintLayout clPackageCategory;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    private BuyMeItemListCategAdapter categoryAdapter;
    private Context context;
    /**
     * Latest booking from the server. It is set in showBookingDetails or replaced after an item
     * cancel, and the click handlers that read it assume a fetch has already succeeded.
     */
    private BuyMeBookingDetailsOutputModel bookingDetails;
    /**
     * Set only in the fetch handler, and only for an acknowledged booking. The promo and
     * item-cancel handlers use it to prefix the fare text.
     */
    private String currencySymbol;
    /**
     * Payment types loaded from metadata on each fetch, then filtered by user role and service
     * before openPaymentMethodSheet passes them on.
     */
    private List<PaymentTypeModel> paymentTypes;
    private PaymentTypeModel selectedPaymentType;
    /**
     * Groups thousands and keeps two decimals, so 1234.5 is shown as "1,234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    private PromoCodeModel promoCode;
    private PromocodeDataModel promoCodeData;
    /**
     * Fare shown on the fare sheet. The fetch handler, the promo handlers and item cancellation
     * overwrite it, and buildBookingItems zeroes it.
     */
    private double totalFare;
    /**
     * Running sum of item prices. sumItemPrices adds onto it, and buildEstimateInvoice zeroes it
     * before summing.
     */
    private double goodsEstimateValue;
    /**
     * Sum of the unpaid additional charges, computed in loadAdditionalCharges. A value above zero
     * turns on hasPendingCharges and the pay button, and it is the amount sent for online and
     * wallet payment of charges.
     */
    private double additionalChargesTotal;
    /**
     * Rows for the fare sheet: goods estimate, base fare, an optional discount and, for accepted
     * bookings, one row per additional charge.
     */
    private ArrayList<EstimationInvoiceDetailsItem> estimationInvoiceItems;
    /**
     * One invoice row per additional charge of each sub-booking whose status id is not 1200,
     * labelled with the sub-booking code.
     */
    private ArrayList<EstimationInvoiceDetailsItem> additionalChargeItems;
    private boolean isDarkTheme;
    /**
     * While true, onBackPressed ignores the back key.
     */
    private boolean isPaymentInProgress;
    /**
     * Set by showPayButton when unpaid charges exist and cleared after a payment status check. It
     * switches the payment amount and action type from "estimate" to "additionalCharge".
     */
    private boolean hasPendingCharges;
    /**
     * Id of the payment type picked in the sheet. It stays 0 until a choice is made, so
     * isOnlinePaymentType is false before that.
     */
    private int selectedPaymentTypeId;
    /**
     * Comma-joined ids of the unpaid additional charges, sent with an "additionalCharge" payment
     * URL request.
     */
    private String additionalChargesIdList;
    /**
     * Two-colour looping background used to draw attention to the payment selector when the
     * customer accepts without choosing a payment type.
     */
    private final AnimationDrawable flashAnimation = new AnimationDrawable();
    private final Handler handler = new Handler();
    /**
     * Starts flashAnimation. It is posted on handler and removed again when the two-second timer
     * ends.
     */
    private Runnable flashRunnable;
    /**
     * Id passed from the item adapter, kept until the customer confirms the cancel sheet so that
     * cancelItem can send it.
     */
    private String cancelBookingId;
    private String bookingCode;
    /**
     * Position of the chosen payment type in the sheet, passed back to it so that the choice is
     * preselected. -1 means no choice yet.
     */
    private int selectedPaymentIndex =-1;
    /**
     * Ids of every sub-booking, including those with status 1200. They are filled by
     * loadAdditionalCharges and handed to the tracking screen.
     */
    private String[] subBookingIds;
    /**
     * Display text for the payment sheet. It stays null until fetchWalletBalance succeeds.
     */
    private String walletBalance;
    /**
     * Parsed wallet balance that hasSufficientWallet compares against the booking total.
     */
    private double walletBalanceAmount=0.00;
    /**
     * True when opened from the tracking screen. The fetch handler then hides the track button so
     * the customer does not loop back to it.
     */
    private boolean isCalledFromTrackOrder=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before readBookingExtras starts the fetch, because the fetch callbacks
        // write into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_me_details);
        activity = this;
        unbinder = ButterKnife.bind(this);
        setupTheme();
        initToolbar();
        readBookingExtras();
    }

    private void readBookingExtras() {
        bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
        getIntent().getStringExtra("DELIVERY_STATUS");
        receiverId = getIntent().getStringExtra("RECEIVER_ID");
        // Defaults to false when the extra is absent.
        isCalledFromTrackOrder = getIntent().getBooleanExtra("is_call_from_track_order",false);
        fetchBookingDetails(this, bookingId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Sends the booking, receiver and sub-booking ids to TrackOrderActivity. The track button only
     * shows for an accepted booking with a matching sub-booking, and that is also the condition
     * under which loadAdditionalCharges has filled subBookingIds.
     */
    private void openTrackOrder() {

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BOOKING_ID", bookingId);
        bundle.putString("RECEIVER_ID", receiverId);
        bundle.putBoolean("buyme",true);
        bundle.putStringArray("subBookingsList",subBookingIds);
        openActivity(activity, TrackOrderActivity.class, bundle);
    }

    @Override
    public void setupTheme() {
        super.setupTheme();
        toolbarTitle.setVisibility(View.VISIBLE);
        // Keeps only the night-mode bits of uiMode. Any value other than NO or YES leaves
        // isDarkTheme unchanged, which is false by default.
        int currentNightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkTheme=false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:

                isDarkTheme=true;

                break;
        }
    }

    /**
     * A null booking is ignored. The field is assigned first because showPaymentInfo, through
     * loadAdditionalChargesIfAccepted, reads bookingDetails rather than the parameter.
     */
    private void showBookingDetails(BuyMeBookingDetailsOutputModel details) {
        if (details != null) {
            this.bookingDetails = details;
            toolbarTitle.setText(details.getCode());
            bookingCode = details.getCode();
            tvPackageCategory.setText(getCategoryLabel(details));
            showDeliveryInfo(details);
            showPaymentInfo(details);
            setupDocuments(details);
            Log.d("","");
            // For payment type ids 2 and 5 the pay button may be needed. showPayButton relies on
            // additionalChargesTotal, which showPaymentInfo has just computed.
            if (details.getPaymentTypeId() == 2 || details.getPaymentTypeId() == 5) {
                showPayButton();
            }
        }
    }

    private void setupDocuments(BuyMeBookingDetailsOutputModel details) {
        // Documents scroll horizontally. With no documents the whole upload section is hidden
        // instead of showing an empty list.
        rvDocument.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        boolean hasDocuments = details.getBookingDocumentListForDashboard() != null && !details.getBookingDocumentListForDashboard().isEmpty();
        if (hasDocuments) {
            ConfirmBookingDocAdapter adapter = new ConfirmBookingDocAdapter<>(activity, details.getBookingDocumentListForDashboard());
            rvDocument.setAdapter(adapter);
        } else {
            clUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the receiver block. An empty receiver name hides its row, and the phone is shown as
     * plus sign, country code, space and number, so code "44" with number "1234" gives "+44 1234".
     */
    private void showDeliveryInfo(BuyMeBookingDetailsOutputModel details) {
        tvDeliveryAddress.setText(buildAddress(details));
        if (!details.getReceiverName().isEmpty()) {
            tvDeliveryName.setText(details.getReceiverName());
        } else {
            tvDeliveryName.setVisibility(View.GONE);
        }
        tvDeliveryPhone.setText(String.format("+%s%s", details.getReceiverNumCountryCode() + " ", details.getReceiverPhoneNum()));
    }

    /**
     * Joins the optional flat number and landmark, each followed by ", ", in front of the location
     * name. Flat "12", an empty landmark and location "Main St" give "12, Main St".
     */
    private String buildAddress(BuyMeBookingDetailsOutputModel details) {
        String address = "";
        if (!TextUtils.isEmpty(details.getReceiverFlatNum())) {
            address += details.getReceiverFlatNum() + ", ";
        }
        if (!TextUtils.isEmpty(details.getReceiverLandmark())) {
            address += details.getReceiverLandmark() + ", ";
        }
        address += details.getDeliveryLocationName();
        return address;
    }

    /**
     * Builds the service id with the first goods type in brackets. With three goods types and the
     * first named "Food" it gives serviceId + " (Food,+2)", and with one type just " (Food)". With
     * no goods types it hides the category row and returns "".
     */
    private String getCategoryLabel(BuyMeBookingDetailsOutputModel details) {
        String label;
        if (details.getBookingGoodTypeList() != null && !details.getBookingGoodTypeList().isEmpty()) {
            if (details.getBookingGoodTypeList().size() > 1) {
                label = details.getServiceId() + " (" + details.getBookingGoodTypeList().get(0).getGoodsTypeName()
                        + ",+" + (details.getBookingGoodTypeList().size() - 1) + ")";
            } else {
                label = details.getServiceId() + " (" + details.getBookingGoodTypeList().get(0).getGoodsTypeName() + ")";
            }
        } else {
            clPackageCategory.setVisibility(View.GONE);
            label = "";
        }
        return label;
    }
    /**
     * Builds one view model per sub-booking for the accepted-booking list. It needs bookingDetails
     * set and, for the appended charge rows, additionalChargeItems filled by
     * loadAdditionalCharges, so it must run after showBookingDetails.
     */
    private ArrayList<BookingBuyMeItemsViewModel> buildBookingItems(Context context) {
        bookingItemsViewModels = new ArrayList<>();
        double deliveryCost;

        subBookings = bookingDetails.getSubBookingsList();
        buyMeItems =  bookingDetails.getItemsList();
        totalFare = 0.0;

        for (SubBookingsListModel subBooking : subBookings) {
            // Sub-bookings with status id 1200 are left out of the list.
            if (!subBooking.getBookingStatusId().equals("1200")) {
                // A sub-booking's note lists its item names separated by ", ", so "Milk, Bread"
                // becomes ["Milk", "Bread"].
                String [] notesArr = subBooking.getNote().split(", ");
                List<String >bookingItems = Arrays.asList(notesArr);
                Log.d("BookingsIds",subBooking.getId());
                ArrayList<BuyMeItem> bookingItem = new ArrayList<>();
                deliveryCost = 0.00;
                for (BuyMeItem item : buyMeItems) {
                    // An item belongs to this sub-booking when either its name or its alternative
                    // name appears in the note, and its actual delivery price is added to the
                    // sub-booking's delivery cost.
                    if (bookingItems.contains(item.getName()) || bookingItems.contains(item.getAlternativeName())) {
                        deliveryCost += item.getDeliveryActualPrice();
                        bookingItem.add(item);
                        // Stops once as many items matched as the note has entries, so later items
                        // with a repeated name are not added.
                        if (bookingItems.size() == bookingItem.size()) {
                            break;
                        }
                    }
                }
                   // Each sub-booking's rows end with a delivery cost row summing its matched
                   // items, followed by one row per additional charge, all rounded to cents.
                   BuyMeItem deliveryCostItem = new BuyMeItem(context.getResources().getString(R.string.delivery_cost),roundToCents(deliveryCost));
                   bookingItem.add(deliveryCostItem);

                for(AdditionalChargesModel itemCharge: subBooking.getBookingAdditionalChargeList()){
                    BuyMeItem additionalCharge = new BuyMeItem(itemCharge.getDescription(),roundToCents(itemCharge.getAmount()));
                    bookingItem.add(additionalCharge);
                }
                BookingBuyMeItemsViewModel bookingModel = new BookingBuyMeItemsViewModel();
                bookingModel.setOrderName(subBooking.getCode());
                // The header total comes from the sub-booking's own estimate fare, not from the
                // rows above.
                bookingModel.setTotalAmount(roundToCents(subBooking.getEstimateFare()));
                bookingModel.setBookingItems(bookingItem);
                bookingItemsViewModels.add(bookingModel);
            }
        }
        // The invoice is rebuilt here and the charge rows are added after it. The fare sheet
        // therefore lists goods, base fare, the optional discount and then each charge.
        buildEstimateInvoice(bookingDetails);
        if(additionalChargeItems!=null) {
            estimationInvoiceItems.addAll(additionalChargeItems);
        }

        return bookingItemsViewModels;
    }
    /**
     * Replaces estimationInvoiceItems with fresh rows. goodsEstimateValue is zeroed first because
     * sumItemPrices adds onto it.
     */
    private void buildEstimateInvoice(BuyMeBookingDetailsOutputModel details) {
        goodsEstimateValue = 0.00;
        sumItemPrices(details);
        estimationInvoiceItems = new ArrayList<>();
        EstimationInvoiceDetailsItem goodsEstimate = new EstimationInvoiceDetailsItem();
        goodsEstimate.setItemLabel(getResources().getString(R.string.goods_estimate_value));
        goodsEstimate.setAmount(roundToCents(goodsEstimateValue));
        estimationInvoiceItems.add(goodsEstimate);
        EstimationInvoiceDetailsItem pricebeforeDiscount = new EstimationInvoiceDetailsItem();
        pricebeforeDiscount.setItemLabel(getResources().getString(R.string.base_fare));
        // Uses the price before discount when it is positive and otherwise the delivery price. The
        // discount, if any, then appears as its own row.
        pricebeforeDiscount.setAmount(roundToCents (details.getDeliveryPriceBeforeDiscount() > 0.00 ? details.getDeliveryPriceBeforeDiscount() : details.getDeliveryPrice()));
        estimationInvoiceItems.add(pricebeforeDiscount);
        // A discount row is added only for a positive amount. applyPromoCode later removes rows by
        // this same label.
        if (details.getDiscountAmount() > 0.00) {
            EstimationInvoiceDetailsItem discount = new EstimationInvoiceDetailsItem();
            discount.setItemLabel(getResources().getString(R.string.discount));
            discount.setAmount(roundToCents (details.getDiscountAmount()));
            estimationInvoiceItems.add(discount);
        }
        Log.d("estimationInvoice::",new Gson().toJson(estimationInvoiceItems));
    }
    private void showPaymentInfo(BuyMeBookingDetailsOutputModel details) {
        // Shows a "first pickup" variant of the two pickup-payment labels, and any other mode as
        // received.
        if(details.getPaymentMode().equalsIgnoreCase("الدفع عند الإستلام")) {
            tvPaymentMode.setText("الدفع عند الإستلام الأول");
        }
        else if(details.getPaymentMode().equalsIgnoreCase("Cash On Pickup")) {
            tvPaymentMode.setText("Cash on First Pickup");
        }
        else {
            tvPaymentMode.setText(details.getPaymentMode());
        }
        // Both "Payment Success" and "Successful" (any case) are displayed as "Successful".
        if (details.getPaymentStatus().equalsIgnoreCase("Payment Success") ||details.getPaymentStatus().equalsIgnoreCase("Successful")) {
            tvPaymentStatus.setText("Successful");
        } else {
            tvPaymentStatus.setText(details.getPaymentStatus());
        }

        // A null or empty note hides the whole note section.
        if (details.getNote() != null && !details.getNote().isEmpty()) {
            tvNote.setText(details.getNote());

        } else {
            clNote.setVisibility(View.GONE);
        }
        // Runs here so that the charge total, the id list and subBookingIds are ready before
        // showPayButton and before the fetch handler decides the pay button and the list.
        loadAdditionalChargesIfAccepted();
    }


    //------------>>>>>>>>> PAYMENT <<<<<<<<<------------

    private void startOnlinePayment(BuyMeBookingDetailsOutputModel details) {
        // No request is made offline or when details is null.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            if (details != null) {
                PaymentUrlInput input = new PaymentUrlInput();
                // With pending charges it requests a URL for only the unpaid charge total and
                // sends their ids. Otherwise it requests the booking's total amount as an
                // "estimate".
                if(hasPendingCharges) {
                    input.setAmount(additionalChargesTotal);
                    input.setActionType("additionalCharge");
                    input.setAdditionalChargesIdList(additionalChargesIdList);
                } else {
                    input.setAmount(details.getTotalAmount());
                    input.setActionType("estimate");
                }
                input.setServiceType("buyme");
                input.setBookingId(details.getId());
                showLoadingDialog("");
                CustomerApiClient.getInstance().getPaymentUrl(new ApiCallback<PaymentUrlOuput>() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onSuccess(PaymentUrlOuput output) {
                        dismissLoadingDialog();
                        if (output != null) {
                            Log.d("PaymentURLOutput:::",new Gson().toJson(output));
                            // Swaps the detail screen for the web view and hides the toolbar back
                            // button. Leaving the page then goes through the payment callbacks or
                            // onBackPressed, which run checkPaymentStatus and restore the views.
                            webView.setVisibility(View.VISIBLE);
                            scrollViewMain.setVisibility(View.GONE);
                            clButtons.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            // onBackPressed recognises the payment state by this toolbar title.
                            toolbarTitle.setText(getString(R.string.payment));
                            btnPayment.setVisibility(View.GONE);
                            webView.loadUrl(output.getPaymentUrl());
                            webView.clearCache(true);
                            webView.clearHistory();
                            // The page gets JavaScript and DOM storage, while file and content URL
                            // access is turned off.
                            webView.getSettings().setLoadWithOverviewMode(true);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.getSettings().setAllowFileAccess(false);
                            webView.getSettings().setAllowContentAccess(false);
                            webView.getSettings().setAllowFileAccessFromFileURLs(false);
                            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                            webView.getSettings().setDomStorageEnabled(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            // The client gets this activity as its PaymentCallback, so the end of
                            // the page arrives in onComplete or onCancel.
                            webView.setWebViewClient(new PaymentWebViewClient(BuyMeDetailsActivity.this, BuyMeDetailsActivity.this));
                            isPaymentInProgress = false;
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if (error != null) {
                            // An error leaves the detail screen in place and shows the server
                            // message.
                            Log.d("OutputError:::",new Gson().toJson(error));                    Log.i("Exception1",error.getErrorMessage());
                            UiUtils.showSnackbar(activity,
                                    error.getErrorMessage(),
                                    MessageType.ERROR);
                        }
                    }
                }, input);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(!isPaymentInProgress) {
            if(toolbarTitle.getText().toString().equals(getString(R.string.payment))) {
                checkPaymentStatus(bookingId,false);
            }else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Adds every item price onto goodsEstimateValue without zeroing it. buildEstimateInvoice
     * zeroes the field before calling this.
     */
    private void sumItemPrices(BuyMeBookingDetailsOutputModel details) {
        for (BuyMeItem item : details.getItemsList()) {
            goodsEstimateValue += item.getPrice();
        }
    }

    /**
     * Shows the pay button with the unpaid charge total, formatted as pay label, currency and
     * amount, for example "Pay CUR 1,234.50". With no unpaid charges it leaves the button and the
     * flag as they are.
     */
    private void showPayButton(){
        if(additionalChargesTotal > 0.00){
            hasPendingCharges = true;
            btnPayment.setVisibility(View.VISIBLE);
            String formattedAmount = getString(R.string.pay) + " " + getTenantConfig().getDefaultCurrency() + " " + amountFormat.format(additionalChargesTotal);
            btnPayment.setText(formattedAmount);
        }
    }


    @Override
    public void onComplete() {
        checkPaymentStatus(bookingId,false);
    }

    @Override
    public void onCancel() {
        checkPaymentStatus(bookingId,false);
    }

    /**
     * Asks for the "additionalCharge" status while charges are pending and not cancelled, and
     * otherwise the "estimate" status. Every caller in this class passes false for
     * isPaymentCanceled.
     */
    public void checkPaymentStatus(String bookingId, boolean isPaymentCanceled) {
        String actionType = (hasPendingCharges && !isPaymentCanceled) ? "additionalCharge" : "estimate";
        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getPaymentStatus2(new ApiCallback<PaymentStatusModel>() {
            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                // On error it still refetches when an id is known, so that the screen reflects the
                // server.
                if (bookingId != null && !bookingId.isEmpty()) {
                    fetchBookingDetails(BuyMeDetailsActivity.this, bookingId);
                }
            }

            @Override
            public void onSuccess(PaymentStatusModel paymentStatusModel) {
                dismissLoadingDialog();

                // A response without a status leaves the payment page on screen.
                if (paymentStatusModel != null && paymentStatusModel.getPaymentStatus() != null) {
                    AppLogger.logInfo("" + paymentStatusModel);
                    toolbarTitle.setText(bookingCode);
                    webView.setVisibility(View.GONE);
                    btnPayment.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    clButtons.setVisibility(View.VISIBLE);
                    scrollViewMain.setVisibility(View.VISIBLE);
                    isPaymentInProgress = false;
                    // The pending flag is cleared before the refetch, which sets it again through
                    // showPayButton if charges are still unpaid.
                    if (hasPendingCharges) {
                        hasPendingCharges = false;
                    }
                    fetchBookingDetails(BuyMeDetailsActivity.this, bookingId);
                    // The success message appears for either success label, and only when the
                    // check was not for a cancelled payment.
                    if ((paymentStatusModel.getPaymentStatus().equals("Successful") || paymentStatusModel.getPaymentStatus().equals("Payment Success")) && !isPaymentCanceled) {
                        UiUtils.showSnackbar(activity, getString(R.string.payment_success), MessageType.SUCCESS);
                    }
                }
            }
        }, bookingId, actionType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 298) {
            fetchBookingDetails(this, bookingId);
        }
    }

    private void loadAdditionalChargesIfAccepted() {
        // Charges are only loaded for an accepted booking that has sub-bookings. Otherwise
        // subBookingIds and the charge fields keep their earlier values.
        if (!bookingDetails.getSubBookingsList().isEmpty() && bookingDetails.getUserAcceptanceStatus().equals("Accepted")) {
            loadAdditionalCharges();
        }
    }
    /**
     * Walks every sub-booking. All ids go to subBookingIds, but charges come only from
     * sub-bookings whose status id is not 1200, and each charge becomes an invoice row labelled
     * with the sub-booking code and its unrounded amount.
     */
    private void loadAdditionalCharges() {
        StringBuilder sb = new StringBuilder();
        additionalChargeItems = new ArrayList<>();
        additionalChargesTotal = 0.00;
        List<String> subbookingIdList = new ArrayList<>();

            for (SubBookingsListModel subBooking : bookingDetails.getSubBookingsList()) {
                subbookingIdList.add(subBooking.getId());
                if (!subBooking.getBookingStatusId().equals("1200")) {
                    for (AdditionalChargesModel itemCharge : subBooking.getBookingAdditionalChargeList()) {
                        Log.d("AdittionalCharges::", new Gson().toJson(itemCharge));
                        EstimationInvoiceDetailsItem extraCharge = new EstimationInvoiceDetailsItem();
                        extraCharge.setId(itemCharge.getId());
                        extraCharge.setItemLabel(subBooking.getCode() + ": " + itemCharge.getDescription());
                        extraCharge.setAmount(itemCharge.getAmount());
                        additionalChargeItems.add(extraCharge);

                        // only unpaid charges are collected for payment
                        if (!TextUtils.equals(itemCharge.getPaymentStatus(), "Payment Success") && !TextUtils.equals(itemCharge.getPaymentStatus(), "Successful")) {
                            sb.append(itemCharge.getId()).append(",");
                            additionalChargesTotal += itemCharge.getAmount();
                        }
                    }
                }
            }
        subBookingIds = subbookingIdList.toArray(new String[subbookingIdList.size()]);
        Log.d("subbookingIdList:::", new Gson().toJson(subBookingIds));
        // Drops the trailing comma, so "a,b," becomes "a,b". When no charge is unpaid the field
        // keeps its previous value.
        if(sb.toString() != null &&  sb.toString().length() > 0) {
            additionalChargesIdList  = sb.toString().substring(0, sb.toString().length() - 1);
            Log.d("sbAdditionalChargesId::", additionalChargesIdList);

        }
    }
    @OnClick(R.id.cl_paymentSelection)
    public void showPaymentMethodSheet() {
        openPaymentMethodSheet();
    }

    /**
     * Passes the filtered types, the previous choice (-1 for none) and the wallet text, which is
     * null until fetchWalletBalance succeeds. CURRENT_ACTIVITY is 20 here, the same value sent to
     * the promo sheet.
     */
    private void openPaymentMethodSheet() {
        PaymentMethodBottomSheet sheet = new PaymentMethodBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_PAYMENT_METHODS", (ArrayList<? extends Parcelable>) paymentTypes);
        bundle.putInt("EXTRA_SELECTED_MODEL", selectedPaymentIndex);
        bundle.putInt("CURRENT_ACTIVITY", 20);
        bundle.putString("WALLET_BALANCE",walletBalance);

        sheet.setArguments(bundle);
        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick(R.id.cl_fare)
    public void showFareDetails() {
        openFareDetails();
    }

    /**
     * Passes the current invoice rows and totalFare. The promo handlers and item cancellation
     * update both, so the sheet shows their latest values.
     */
    private void openFareDetails() {
        FareTypesBottomSheet sheet = new FareTypesBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_ESTIMATION_FAIR", estimationInvoiceItems);
        bundle.putDouble("totalAmount", totalFare);
        bundle.putString("currency", getTenantConfig().getDefaultCurrency());
        sheet.setArguments(bundle);
        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    @OnClick(R.id.btn_trackOrder)
    public void onViewClicked() {
        openTrackOrder();
    }

    @OnClick(R.id.btn_accept)
    public void onAcceptClick() {
        confirmAccept();
    }

    private void confirmAccept() {
        // Accepting needs a chosen payment type. Without one the payment selector flashes for
        // about two seconds, the view scrolls down to it and an error snackbar asks for a method.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            if (!isOnlinePaymentType()) {
                // Frames alternate every 400 ms between a highlight colour and the normal
                // background of the current theme. Each call adds two more frames to the same
                // drawable.
                if (isDarkTheme) {
                    flashAnimation.addFrame(new ColorDrawable(getResources().getColor(R.color.dark_theme_primary_color)), 400);
                } else {
                    flashAnimation.addFrame(new ColorDrawable(getResources().getColor(R.color.flashing_color)), 400);
                }
                if (isDarkTheme) {
                    flashAnimation.addFrame(new ColorDrawable(getResources().getColor(R.color.dark_theme_secondary_color)), 400);
                } else {
                    flashAnimation.addFrame(new ColorDrawable(getResources().getColor(R.color.white)), 400);
                }
                flashAnimation.setOneShot(false);
                clPaymentSelection.setBackgroundDrawable(flashAnimation);

                flashRunnable = new Runnable() {
                    @Override
                    public void run() {
                        flashAnimation.start();
                    }
                };

                // After 2000 ms the normal background is restored, which ends the flashing, and a
                // start that has not run yet is removed.
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        // The timer can finish after onDestroy has unbound the views, hence the
                        // null check.
                        if (clPaymentSelection != null) {
                            clPaymentSelection.setBackgroundDrawable(isDarkTheme ? getDrawable(R.color.dark_theme_secondary_color) : getDrawable(R.color.white));
                        }
                        handler.removeCallbacks(flashRunnable);
                    }
                }.start();

                // The animation starts 100 ms later, after the drawable has been set as
                // background.
                handler.postDelayed(flashRunnable, 100);
                // 130 is View.FOCUS_DOWN
                scrollViewMain.fullScroll(130);
                UiUtils.showSnackbar(activity, getString(R.string.select_payment_method), MessageType.ERROR);
            }

            else {
                // For payment type id 5 the wallet must exceed the booking total before anything
                // is sent.
                if (selectedPaymentTypeId == 5 && !hasSufficientWallet()) {
                    UiUtils.showSnackbar(activity,
                            getString(R.string.insufficient_wallet_balance),
                            MessageType.ERROR);
                } else {
                    showLoadingDialog("");
                    PaymentMethodRequestModel requestModel = new PaymentMethodRequestModel();
                    requestModel.setPaymentTypeId(selectedPaymentTypeId);

                    // The chosen payment type is stored on the booking first, and the booking is
                    // accepted only after that call returns a model.
                    RetrofitApiProxy.getInstance().addPaymentMethod(new ApiCallback<PaymentMethodResponseModel>() {

                        @Override
                        public void onSuccess(PaymentMethodResponseModel model) {
                            if (model != null) {
                                acceptBooking();
                            }
                        }

                        @Override
                        public void onError(ErrorResponseModel error) {
                            dismissLoadingDialog();
                          if (error != null) {
                              UiUtils.showSnackbar(activity,
                                      error.getErrorMessage(),
                                      MessageType.ERROR);
                          }
                        }
                    }, requestModel, bookingId);
                }
            }
        }
    }

    /**
     * Sends the accept request. It counts as success only when the first general message code is
     * "success.customerAcceptBuyMeBooking".
     */
    private void acceptBooking() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().acceptBuyMeBooking(new ApiCallback<CommonSuccessMessageModel>() {
                @Override
                public void onSuccess(CommonSuccessMessageModel response) {
                    dismissLoadingDialog();
                   if(response != null){
                       if ( response.getGeneral().get(0).getMessageCode().equalsIgnoreCase("success.customerAcceptBuyMeBooking")) {
                           // Shows the pay button straight away from the cached details. The
                           // refetch that follows decides its final visibility.
                           if ((bookingDetails.getPaymentTypeId() == 2 || bookingDetails.getPaymentTypeId() == 5) && bookingDetails.getStatusName().equals("Accepted") && !bookingDetails.getPaymentStatus().equalsIgnoreCase("Successful")
                                   && !bookingDetails.getPaymentStatus().equalsIgnoreCase("Payment Success")) {
                               btnPayment.setVisibility(View.VISIBLE);
                           }
                           fetchBookingDetails(BuyMeDetailsActivity.this, bookingId);
                           UiUtils.showSnackbar(activity,
                                   getString(R.string.acceptsucces),
                                   MessageType.SUCCESS);
                       }
                   }
                }




                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                   if(error!= null){
                       Log.i("Exception2", error.getErrorMessage());
                       UiUtils.showSnackbar(activity,
                               error.getErrorMessage(),
                               MessageType.ERROR);
                   }
                }
            }, bookingId);
        }
    }

    /**
     * True only when the chosen id is 1, 2, 4 or 5. Since selectedPaymentTypeId starts at 0, it is
     * false until the sheet reports a choice.
     */
    private boolean isOnlinePaymentType() {
        List<Integer> paymentTypeList = Arrays.asList(1, 2, 5, 4);
        return paymentTypeList.contains(selectedPaymentTypeId);
    }

    @OnClick(R.id.btn_reject)
    public void onRejectClick() {
        rejectBooking();
    }

    /**
     * Rejecting the whole booking and cancelling it from the item list both open the cancel screen
     * for bookingId.
     */
    private void rejectBooking() {
      openCancelBooking(bookingId, true);
    }

    /**
     * Opens NewCancelBookingActivity with the booking id and the "buyme" flag. Its result comes
     * back to onActivityResult under request code 298, which refetches.
     */
    private void openCancelBooking(String bookingId, Boolean isBuyMeAccepted) {
        Log.d("Reject:","Called");
        Intent intent = new Intent(this, NewCancelBookingActivity.class);
        intent.putExtra("EXTRA_BOOKING_ID", bookingId);
        intent.putExtra("buyme",isBuyMeAccepted);
        startActivityForResult(intent, 298);
    }

    @OnClick(R.id.btn_payment)
    public void onPaymentClick() {
        // Because && binds before ||, pending charges alone allow a payment even when the booking
        // is already paid. Type 2 opens the web payment and type 5 debits the wallet; other types
        // do nothing.
        if (bookingDetails.getUserAcceptanceStatus().equals("Accepted")) {
            if(!bookingDetails.getPaymentStatus().equalsIgnoreCase("Successful") && !bookingDetails.getPaymentStatus().equalsIgnoreCase("Payment Success") || hasPendingCharges) {
                if (bookingDetails.getPaymentTypeId() == 2) {
                    startOnlinePayment(bookingDetails);
                } else if (bookingDetails.getPaymentTypeId() == 5) {
                    payWithWallet();
                }
            }
        }
    }
    /**
     * Debits the wallet through the transactions endpoint. On success it hides the pay button,
     * shows the success message and refetches so that the charges show as paid.
     */
    private void payWithWallet() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            showLoadingDialog("");
            WalletTransactionRequestModel walletTranModel = buildWalletRequest();
            RetrofitApiProxy.getInstance().getUserTransactions(new ApiCallback<UserTransactionsListModel>() {
                @Override
                public void onSuccess(UserTransactionsListModel models) {
                    dismissLoadingDialog();
                    if (models != null) {
                        btnPayment.setVisibility(View.GONE);
                        UiUtils.showSnackbar(activity,
                                getString(R.string.payment_success),
                                MessageType.SUCCESS);
                        fetchBookingDetails(BuyMeDetailsActivity.this, bookingId);
                    }
                }
                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if(error != null){
                        UiUtils.showSnackbar(activity,
                                error.getErrorMessage(),
                                MessageType.ERROR);
                    }
                }
            }, walletTranModel);
        }

    }
    /**
     * Builds a debit for the unpaid charge total, marked as a buy-me booking. Long.parseLong
     * throws NumberFormatException if the user id or booking id is not a plain number.
     */
    private WalletTransactionRequestModel buildWalletRequest() {
        WalletTransactionRequestModel requestModel = new WalletTransactionRequestModel();
        requestModel.setUserId(Long.parseLong(UserModel.getUserId(this)));
        requestModel.setBuymeBookingId(Long.parseLong(bookingId));
        requestModel.setBuymeBooking(true);
        requestModel.setAmount(additionalChargesTotal);
        requestModel.setType("debit");
        requestModel.setTranServiceType("additional charges");
      return requestModel;
    }

    /**
     * The balance must be strictly greater than the booking total, so a balance of 50.00 against a
     * total of 50.00 fails.
     */
    private boolean hasSufficientWallet() {
        return walletBalanceAmount > bookingDetails.getTotalAmount();
    }

    @OnClick(R.id.txt_promoCodeApply)
    public void getPromoCode() {
        if (txtPromoCodeApply.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
            openPromoCodeSheet();
        } else if (txtPromoCodeApply.getText().toString().equalsIgnoreCase(getString(R.string.clear))) {
            removePromoCode();
        }
    }

    /**
     * The sheet gets the verify request as a Gson JSON string under PROMOCODE_REQUEST_MODEL.
     */
    private void openPromoCodeSheet() {
        PromoCodeVerifyRequestModel requestModel = buildPromoCodeRequest();
        PromocodeBottomSheet sheet = new PromocodeBottomSheet();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String model = gson.toJson(requestModel);
        bundle.putString("PROMOCODE_REQUEST_MODEL", model);
        bundle.putInt("CURRENT_ACTIVITY", 20);
        sheet.setArguments(bundle);
        sheet.show(getSupportFragmentManager(), "fareBottomSheet");
    }

    /**
     * Uses the delivery coordinates as the source and sends payment type "0". With no
     * bookingDetails an empty request is returned.
     */
    private PromoCodeVerifyRequestModel buildPromoCodeRequest() {
        PromoCodeVerifyRequestModel requestModel = new PromoCodeVerifyRequestModel();
            if (bookingDetails!= null) {
                requestModel.setCategoryId(bookingDetails.getCategoryId());
                requestModel.setSourceLatitude(bookingDetails.getDeliveryLatitude());
                requestModel.setSourceLongitude(bookingDetails.getDeliveryLongitude());
                requestModel.setServiceId(bookingDetails.getServiceId());
                requestModel.setBookingId(bookingDetails.getId());
                requestModel.setBuyMeBooking(true);
                requestModel.setPaymentTypeId("0");
            }
        return requestModel;
    }

    /**
     * Takes the verify result as JSON. It shows and stores the new amount rounded to cents,
     * appends a discount row when the discounted amount is positive, and switches the link to the
     * clear label.
     */
    public void applyPromoCodeResponse(String response) {
        promoCodeData = new Gson().fromJson(response, new TypeToken<PromocodeDataModel>() {
        }.getType());
        Log.d("promocodeDataModel::", new Gson().toJson(promoCodeData));
        if (promoCodeData != null) {
            promoCode = promoCodeData.getPromoCodeDetails();
            txtEstimatedFare.setText(currencySymbol + " " + amountFormat.format(roundToCents(promoCodeData.getAmount())));
            totalFare = roundToCents( promoCodeData.getAmount());
            if (promoCodeData.getDiscountedAmount() > 0) {
                EstimationInvoiceDetailsItem discountItem = new EstimationInvoiceDetailsItem();
                discountItem.setItemLabel(getResources().getString(R.string.discount));
                discountItem.setAmount(roundToCents(promoCodeData.getDiscountedAmount()));
                estimationInvoiceItems.add(discountItem);
            }
        }
        txtPromoCodeApply.setText(getString(R.string.clear));
        txtPromoCode.setText(getString(R.string.promotion_applied));
        // Reads the promo details of the parsed result for the description text.
        txtPromoCodeDesc.setText(promoCodeData.getPromoCodeDetails().getDescription());
        txtPromoCodeDesc.setVisibility(View.VISIBLE);

    }

    /**
     * Clears the promo by calling verifyPromoCode with the action "remove". If no promo was
     * applied in this session, the one stored on the booking is used; with neither, nothing is
     * sent.
     */
    private void removePromoCode() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            if (promoCode == null && bookingDetails.getPromoCodeDetail() != null) {
                promoCode = bookingDetails.getPromoCodeDetail();
            }
            if (promoCode != null) {
                PromoCodeVerifyRequestModel requestModel = buildPromoCodeRequest();
                showLoadingDialog("");
                CustomerApiClient.getInstance().verifyPromoCode(new ApiCallback<PromocodeDataModel>() {
                    @Override
                    public void onSuccess(PromocodeDataModel model) {
                        dismissLoadingDialog();
                        if (model != null) {
                            applyPromoCode(model);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if(error != null ) {
                            UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, promoCode.getPromoCode(), "remove", requestModel);
            }
        }
    }

    /**
     * Handles the result of the removal: it takes the returned amount as the fare, drops every
     * invoice row labelled as a discount (including the one from buildEstimateInvoice) and resets
     * the promo section to its "no promo" state.
     */
    private void applyPromoCode(PromocodeDataModel model) {
        if (model != null) {
             promoCode = model.getPromoCodeDetails();
            txtEstimatedFare.setText(currencySymbol + " " + amountFormat.format(roundToCents(model.getAmount())));
            txtEstimatedFare.setText(currencySymbol + " " + amountFormat.format(roundToCents(model.getAmount())));
            // The fare label above is rounded to cents, but totalFare keeps the unrounded amount.
            totalFare   =   (model.getAmount());
            for (Iterator<EstimationInvoiceDetailsItem> iterator = estimationInvoiceItems.iterator(); iterator.hasNext(); ) {
                EstimationInvoiceDetailsItem item = iterator.next();
                if (item.getItemLabel().equalsIgnoreCase(getString(R.string.discount))) {
                    iterator.remove();
                }
            }
        }
        txtPromoCodeApply.setText(R.string.apply);
        txtPromoCode.setText(R.string.no_promo_code_applied);
        txtPromoCodeDesc.setText("");
        txtPromoCodeDesc.setVisibility(View.GONE);
        promoCodeData = null;
    }

    /**
     * There are three states. An accepted booking hides accept, reject and payment choice, and
     * shows the promo only read-only when one is applied. An acknowledged pending booking shows
     * them all, lets an applied promo be cleared and loads the wallet balance. Any other state
     * hides the actions.
     */
    private void updateActionButtons(BuyMeBookingDetailsOutputModel details) {
        if (details != null) {
            if (details.getUserAcceptanceStatus().equals("Accepted")) {
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                clPaymentSelection.setVisibility(View.GONE);
                clPromoCode.setVisibility(View.GONE);
                    if (details.isPromoCodeApplied()) {
                        if (details.getPromoCodeDetail() != null) {
                            txtPromoCodeApply.setVisibility(View.GONE);
                            txtPromoCode.setText(getString(R.string.promotion_applied));
                            txtPromoCodeDesc.setVisibility(View.VISIBLE);
                            txtPromoCodeDesc.setText(details.getPromoCodeDetail().getDescription());
                            clPromoCode.setVisibility(View.VISIBLE);
                        }
                    }
            } else {
                if (details.isAcknowledged() && details.getUserAcceptanceStatus().equals("Pending")) {
                    btnAccept.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                    clPaymentSelection.setVisibility(View.VISIBLE);
                    clPromoCode.setVisibility(View.VISIBLE);
                    if (details.isPromoCodeApplied()) {
                        if (details.getPromoCodeDetail() != null) {
                            txtPromoCodeApply.setText(getString(R.string.clear));
                            txtPromoCode.setText(getString(R.string.promotion_applied));
                            txtPromoCodeDesc.setVisibility(View.VISIBLE);
                            txtPromoCodeDesc.setText(details.getPromoCodeDetail().getDescription());
                            clPromoCode.setVisibility(View.VISIBLE);
                        }
                    }
                    // The wallet balance is only needed while the customer can still pick a
                    // payment type and accept.
                    fetchWalletBalance();
                } else {
                    btnAccept.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);
                    clPaymentSelection.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives the chosen type as JSON from the payment sheet. It stores its numeric id for the
     * accept checks and its index so that the next opening of the sheet preselects it.
     */
    public void onPaymentTypeSelected(String paymentType, int selectedCardTypeIndex) {
        Gson gson = new Gson();
        selectedPaymentType = gson.fromJson(paymentType, new TypeToken<PaymentTypeModel>() {
        }.getType());
        txtPaymentValue.setText(selectedPaymentType.getPaymentType());
        txtPaymentValue.setVisibility(View.VISIBLE);
        txtPaymentValueSelect.setVisibility(View.GONE);
        imgArrowPayment.setVisibility(View.VISIBLE);
        selectedPaymentTypeId = NumberUtils.parseInt(selectedPaymentType.getId());
        selectedPaymentIndex = selectedCardTypeIndex;
    }

    /**
     * Shows the flat item list used before acceptance and after an item cancel. The adapter calls
     * onCancel here when an item or the booking is cancelled.
     */
    private void showItemList(List<BuyMeItem> buyMeItems, boolean isAcknowledged, String status) {
        itemListAdapter = new BuyMeItemListAdapter(this,buyMeItems,isAcknowledged,status,this :: onCancel);
        rvBuyMeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvBuyMeRecyclerView.setAdapter(itemListAdapter);
    }

    /**
     * buildBookingItems also rebuilds the invoice rows, so calling this refreshes the fare sheet
     * data as well.
     */
    private void showCategoryList(boolean isAcknowledged, String status) {
        categoryAdapter = new BuyMeItemListCategAdapter(this,buildBookingItems(this),isAcknowledged,status);
        rvBuyMeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvBuyMeRecyclerView.setAdapter(categoryAdapter);

    }

    /**
     * Rounds half up to two decimals through whole cents: 7.126 becomes 712.6 cents, rounds to
     * 713, and gives 7.13.
     */
    public double roundToCents(double amount) {
        double amountInCents = amount * 100.0;
        double roundedAmountInCents = Math.round(amountInCents);
        return roundedAmountInCents / 100.0;
    }

    @Override
    public void onCancel(String cancelBookingId, int deleteType) {
        showCancelConfirmation(cancelBookingId,deleteType);
    }

    /**
     * The id is stored for the later confirmation. A deleteType of 1 asks to cancel the whole
     * booking and leads to rejectBooking, while any other value asks to cancel one item.
     */
    private void showCancelConfirmation(String cancelBookingId, int deleteType) {
        this.cancelBookingId = cancelBookingId;
        if(deleteType == 1) {
            String cancelBookingMessage = getString(R.string.msg_cancel_buyme_booking);
            showActionSheet(getString(R.string.txt_yes), getString(R.string.txt_no),
                    "additionalCharge",
                    cancelBookingMessage,
                    "positive",
                    "negative", new CancelBookingListener());
        }else{
            String cancelBookingMessage = getString(R.string.msg_cancel_buyme_item);
            showActionSheet(getString(R.string.txt_yes), getString(R.string.txt_no),
                    "additionalCharge",
                    cancelBookingMessage,
                    "positive",
                    "negative", new CancelItemListener());
        }
    }

    private class CancelBookingListener implements ThreeStringCallback {
        @Override
        public void accept(final String s1, final String s2, final String s3) {
            // Only the "positive" answer in the third argument acts, and any other answer closes
            // the sheet with no effect.
            if (TextUtils.equals(s3, "positive")) {
               rejectBooking();
            }
        }
    }

    private class CancelItemListener implements ThreeStringCallback{
        @Override
        public void accept(String s1, String s2, String s3) {
            if (TextUtils.equals(s3, "positive")) {
                cancelItem();
            }
        }

        /**
         * Sends the cancel for the stored cancelBookingId. It does not refetch; it redraws from
         * the returned booking.
         */
        private void cancelItem() {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity,
                        getString(R.string.no_internet_connection),
                        MessageType.ERROR);
            } else {
                showLoadingDialog("");
                // The cancel call uses the id of the item being cancelled, and its result
                // replaces bookingDetails for the list, invoice and total.
                RetrofitApiProxy.getInstance().cancelBuyMeItem(new ApiCallback<BuyMeBookingDetailsOutputModel>() {
                    @Override
                    public void onSuccess(BuyMeBookingDetailsOutputModel model) {
                        dismissLoadingDialog();
                        if (model != null) {
                            bookingDetails = model;
                            // The flat item list is used here whatever the acceptance status.
                            showItemList(bookingDetails.getItemsList(), bookingDetails.isAcknowledged(), bookingDetails.getUserAcceptanceStatus());
                            buildEstimateInvoice(model);
                            totalFare = roundToCents(model.getTotalAmount());
                            txtEstimatedFare.setText(currencySymbol + " " + amountFormat.format(totalFare));
                            clFare.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if(error != null){
                            UiUtils.showSnackbar(activity,
                                    error.getErrorMessage(),
                                    MessageType.ERROR);
                        }
                    }
                }, cancelBookingId);
            }
        }
    }

    /**
     * Loads the booking and rebuilds the whole screen. Every action in this class ends here, so
     * the order inside onSuccess is what keeps the shared fields consistent.
     */
    private void fetchBookingDetails(Context context,String bookingId) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().getBuyMeBookingDetails(new ApiCallback<BuyMeBookingDetailsOutputModel>() {
                @Override
                public void onSuccess(BuyMeBookingDetailsOutputModel buyMeBookingDetails) {
                    dismissLoadingDialog();
                    if (buyMeBookingDetails != null) {
                    // a sub-booking at status 1500 or later, or at 1300 / 1400, makes the order trackable
                    boolean trackable =  buyMeBookingDetails.getUserAcceptanceStatus().equals("Accepted") && buyMeBookingDetails.getSubBookingsList().stream()
                                .anyMatch(booking -> NumberUtils.parseInt(booking.getBookingStatusId()) >= NumberUtils.parseInt("1500") || NumberUtils.parseInt(booking.getBookingStatusId()) == NumberUtils.parseInt("1300") || NumberUtils.parseInt(booking.getBookingStatusId()) == NumberUtils.parseInt("1400"));

                       // A trackable order shows the track button and hides the payment selector's
                       // arrow.
                       if(trackable){
                           btnTrackOrder.setVisibility(View.VISIBLE);
                           imgArrowPayment.setVisibility(View.GONE);
                        }else{
                           btnTrackOrder.setVisibility(View.GONE);
                        }
                        // showBookingDetails must come before the list and the pay button logic
                        // below, because it sets bookingDetails and the charge totals they read.
                        showBookingDetails(buyMeBookingDetails);
                        updateActionButtons(buyMeBookingDetails);
                        sumItemPrices(buyMeBookingDetails);
                        boolean isAcknowledged = buyMeBookingDetails.isAcknowledged();
                        String userAcceptanceStatus = buyMeBookingDetails.getUserAcceptanceStatus();
                        // Accepted bookings get the grouped list, whose builder also makes the
                        // invoice. Other bookings get the flat list and an invoice without charge
                        // rows.
                        if (userAcceptanceStatus.equals("Accepted")) {
                            showCategoryList(isAcknowledged,userAcceptanceStatus);
                        } else {
                            showItemList(buyMeBookingDetails.getItemsList(), isAcknowledged, userAcceptanceStatus);
                            buildEstimateInvoice(buyMeBookingDetails);
                        }

                        // The pay button shows for an accepted booking of type 2 or 5 that is
                        // either not yet paid or has unpaid charges. Otherwise it is hidden, which
                        // overrides what showPayButton set.
                        if(userAcceptanceStatus.equals("Accepted") && (buyMeBookingDetails.getPaymentTypeId() == 2 || buyMeBookingDetails.getPaymentTypeId() == 5) &&
                                (!buyMeBookingDetails.getPaymentStatus().equalsIgnoreCase("Successful") && !buyMeBookingDetails.getPaymentStatus().equalsIgnoreCase("Payment Success") || additionalChargesTotal > 0.00)) {
                            btnPayment.setVisibility(View.VISIBLE);
                        } else {
                            btnPayment.setVisibility(View.GONE);
                        }

                        // The fare is shown only once the booking is acknowledged. Accepted
                        // bookings show the total estimate fare, while others show the total
                        // amount.
                        if(buyMeBookingDetails.isAcknowledged()) {

                            clFare .setVisibility(View.VISIBLE);
                            currencySymbol = getTenantConfig().getDefaultCurrency();
                            if(buyMeBookingDetails.getUserAcceptanceStatus().equals("Accepted")) {
                                totalFare = (buyMeBookingDetails.getTotalEstimateFare());
                            }else {
                                totalFare = (buyMeBookingDetails.getTotalAmount());
                            }
                            txtEstimatedFare.setText(currencySymbol +" " + amountFormat.format(roundToCents(totalFare)));
                        }
                        if(isCalledFromTrackOrder) {
                            btnTrackOrder.setVisibility(View.GONE);
                        }
                        // Filters the payment types for the sheet. Business customers lose any
                        // wallet type, one named type is always removed, and the two
                        // pickup-payment labels are kept (with "first pickup" wording) only for
                        // the one service id compared below.
                        paymentTypes = MetaDataModel.fetchPaymentTypeModels(activity);
                        Iterator<PaymentTypeModel> iterator = paymentTypes.iterator();
                        while (iterator.hasNext()) {
                            PaymentTypeModel paymentType = iterator.next();
                            if (((UserRoleModel) UserModel.fetchUserModel(activity).getRoles().get(0)).getUserRoleCode().equalsIgnoreCase("businesscustomer") && (paymentType.getPaymentType().toLowerCase().contains("محفظة") || paymentType.getPaymentType().toLowerCase().contains("wallet"))||
                                    paymentType.getPaymentType().equalsIgnoreCase("سايبر بي بلس") || paymentType.getPaymentType().equalsIgnoreCase("Syber Pay Plus")) {
                                iterator.remove();
                            }
                            // For this service id, the pickup entries are renamed in place and any
                            // other type is left untouched.
                            if (buyMeBookingDetails.getServiceId().equals("306885313443901138")) {
                                if(paymentType.getPaymentType().equalsIgnoreCase("الدفع عند الإستلام")) {
                                    paymentType.setPaymentType("الدفع عند الإستلام الأول");
                                }
                                else if(paymentType.getPaymentType().equalsIgnoreCase("Cash On Pickup")) {
                                    paymentType.setPaymentType("Cash on First Pickup");
                                }
                                else continue;
                            }  else if (paymentType.getPaymentType().equalsIgnoreCase("الدفع عند الإستلام") || paymentType.getPaymentType().equalsIgnoreCase("Cash On Pickup")) {
                                iterator.remove();
                            }
                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if(error != null){
                        Log.i("Exception3", error.getErrorMessage());
                        UiUtils.showSnackbar(activity,
                                error.getErrorMessage(),
                                MessageType.ERROR);
                    }
                }
            }, this.bookingId);
        }
    }

    /**
     * Loads the wallet balance for the payment sheet and hasSufficientWallet. Double.parseDouble
     * throws if the balance text is not numeric, and errors only close the dialog.
     */
    public void fetchWalletBalance() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        } else {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().getWalletBalance(new ApiCallback<GetWalletBalanceResponseModel>() {
                @Override
                public void onSuccess(GetWalletBalanceResponseModel walletBalance) {
                    dismissLoadingDialog();
                    if (walletBalance!=null) {
                        walletBalanceAmount = Double.parseDouble(walletBalance.getBalance());
                        // Stored as the two-decimal balance preceded by a space and followed by
                        // the currency, ready for the sheet's WALLET_BALANCE text.
                        BuyMeDetailsActivity.this.walletBalance = String.format("%s %s", String.format(" %s", NumberUtils.formatTwoDecimals(walletBalanceAmount)), getTenantConfig().getDefaultCurrency());
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                }
            });
        }
    }

}
