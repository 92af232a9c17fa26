/*
 * Loads one booking from the server and fills the invoice layout from it, and also holds the
 * requests that delete the customer's review and mail the invoice. onCreate binds the views, sets
 * up the toolbar and reads the extras, and reading the extras starts the single booking request.
 * Its success callback hands the result to populateDetails, which calls the show helpers in a
 * fixed order. That order matters: showInvoiceTotals writes the payment status first, and
 * showPaymentDetails fills it only when it is still empty. The booking id from the intent is the
 * key of all three requests, and the buyMe flag switches how the package, fees, weight and note
 * are shown.
 */
package com.obmelor.activities.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.SupportActivity;
import com.obmelor.adapters.BillDetailsAdapter;
import com.obmelor.models.AdditionalChargesModel;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BookingInfo;
import com.obmelor.models.BookingInvoice;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.DeliveryAgentDetailsModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;
import app.network2.ApiCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Invoice of one of the customer's shipments, the customer-side twin of DeliveryAgentInvoiceActivity:
 * it loads the booking by the EXTRA_BOOKING_ID extra and shows the bill rows, totals, addresses,
 * the delivery agent, cancellation and notes, each section hidden when its data is empty. A
 * delivered shipment can be rated (RateDeliveryAgentActivity), its review deleted and its invoice
 * mailed (the toolbar's menu icon). Opened from the past shipments list and from the "delivered"
 * push (TDC).
 */
public class ShipmentInvoiceActivity extends AbstractActivity {

    @BindView(R.id.rv_bill_details)
    public RecyclerView rvBillDetails;
    /**
     * Shown only for a delivered booking that has no rating yet and was not opened by its
     * receiver.
     */
    @BindView(R.id.btn_rate_experience)
    public Button btnRateExperience;
    /**
     * A read-only display of an existing rating.
     */
    @BindView(R.id.rb_rate_customer)
    public RatingBar rbRateCustomer;
    @BindView(R.id.cl_rating)
    public ConstraintLayout clRating;
    @BindView(R.id.btn_support)
    public Button btnSupport;
    @BindView(R.id.img_telephone)
    public ImageView imgTelephoneAgent;
    @BindView(R.id.txt_delivery_name)
    public TextView tvDeliveryName;
    @BindView(R.id.img_message)
    public ImageView imgMessageAgent;
    @BindView(R.id.txt_cost_value)
    public TextView tvCostValue;
    @BindView(R.id.txt_pickup_name)
    public TextView tvPickupName;
    @BindView(R.id.txt_delivery_time)
    public TextView tvDeliveryTime;
    @BindView(R.id.txt_time_value)
    public TextView tvTimeValue;
    @BindView(R.id.txt_pickup_address)
    public TextView tvPickupAddress;
    @BindView(R.id.txt_package_value)
    public TextView tvPackageValue;
    @BindView(R.id.txt_package_category)
    public TextView txtPackageCategory;
    @BindView(R.id.txt_delivery_address)
    public TextView tvDeliveryAddress;
    @BindView(R.id.txt_weight_value)
    public TextView tvWeightValue;
    @BindView(R.id.txt_delivery_phone)
    public TextView tvDeliveryPhone;
    @BindView(R.id.txt_total_value)
    public TextView tvTotalValue;
    @BindView(R.id.txt_pay_method_value)
    public TextView tvPayMethodValue;
    @BindView(R.id.img_agent_photo)
    public ImageView ivAgentPhoto;
    @BindView(R.id.txt_pickup_phone)
    public TextView tvPickupPhone;
    @BindView(R.id.txt_agent_name)
    public TextView tvAgentName;
    @BindView(R.id.txt_rating)
    public TextView tvRating;
    @BindView(R.id.cl_agent_details)
    public ConstraintLayout clAgentDetails;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.txt_cancelled_by_value)
    public TextView txtCancelByValue;
    @BindView(R.id.cl_cancelled_by)
    public ConstraintLayout clCancelBy;
    @BindView(R.id.txt_cancel_reason_value)
    public TextView txtCancelledReasonValue;
    @BindView(R.id.cl_cancel_reason)
    public ConstraintLayout clCancelledReason;
    @BindView(R.id.txt_cancel_note_value)
    public TextView txtCancelledNoteValue;
    @BindView(R.id.cl_cancel_note)
    public ConstraintLayout clCancelledNote;
    @BindView(R.id.txt_comment)
    public TextView txtComment;
    /**
     * Visible only together with the customer's comment; a successful delete hides both.
     */
    @BindView(R.id.ibtn_delete_review)
    public ImageButton ibtnDeleteReview;
    @BindView(R.id.cl_total)
    public ConstraintLayout clTotal;
    @BindView(R.id.cl_Delivery_fees)
    public ConstraintLayout clDeliveryFees;
    @BindView(R.id.txt_Delivery_Fees_Value)
    public TextView tvDeliveryFeesValue;
    /**
     * Filled by showInvoiceTotals from the invoice, and otherwise by showPaymentDetails from the
     * booking.
     */
    @BindView(R.id.txt_payment_status_value)
    public TextView txtPaymentStatusValue;
    @BindView(R.id.cl_additional_charges)
    public ConstraintLayout clAdditionalCharges;
    @BindView(R.id.txt_additional_Fees_Value)
    public TextView tvAdditionalFees;
    @BindView(R.id.cl_delivery_time)
    public ConstraintLayout clDeliveryTime;
    @BindView(R.id.cl_weight)
    public ConstraintLayout clWeight;
    @BindView(R.id.txt_pickup)
    public TextView tvPickup;
    @BindView(R.id.view_divider_address)
    public View vDivider;
    /**
     * Made visible only when the booking has both the collected value conflict flag and the
     * approved flag set.
     */
    @BindView(R.id.cl_collected_value)
    public ConstraintLayout clCollectedValue;
    @BindView(R.id.txt_collected_value_val)
    public TextView txtCollectedVal;
    @BindView(R.id.cl_customer_note)
    public ConstraintLayout clCustomerNote;
    @BindView(R.id.txt_customer_note_value)
    public TextView txtCustomerNote;
    @BindView(R.id.cl_buttons)
    public ConstraintLayout clButtons;
    @BindView(R.id.cl_payment_order_status)
    public ConstraintLayout clPaymentOrderStatus;
    @BindView(R.id.txt_payment_order_status_val)
    public TextView txtPaymentOrderStatus;

    public Unbinder unbinder;
    /**
     * Two decimals with thousands grouping: 1000000 gives "1,000,000.00" and 0.456 gives "0.46".
     */
    public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    /**
     * Key of the booking, review and mail requests; if the extra is missing it stays null and is
     * passed on unchanged.
     */
    public String bookingId;
    /**
     * Compared with the signed-in user's id so the shipment's receiver does not see the rating
     * section.
     */
    public String receiverId;
    /**
     * Status and list ("Past"/"Active") the shipment was opened from; the loaded booking's own
     * status decides what is shown.
     */
    public String deliveryStatus;
    public String shipmentType;
    /**
     * When true, the package text, delivery fee row, weight row and customer note follow the
     * Buy-Me rules; it defaults to false when the extra is missing.
     */
    public boolean buyMe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_invoice);
        activity = this;
        // Binding has to come before setupViews, which touches bound views, and before the booking
        // load, whose callback fills them.
        unbinder = ButterKnife.bind(this);
        setupViews();
        // Starts the booking request; nothing else fills the screen.
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, so the views must not be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // A finished shipment's agent can no longer be called or messaged from here.
        imgTelephoneAgent.setVisibility(View.GONE);
        imgMessageAgent.setVisibility(View.GONE);
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // The booking is loaded only when an intent is present, and all five extras are read
        // before the request starts.
        if (getIntent() != null) {
            bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
            receiverId = getIntent().getStringExtra("RECEIVER_ID");
            deliveryStatus = getIntent().getStringExtra("DELIVERY_STATUS");
            shipmentType = getIntent().getStringExtra("shipment");
            buyMe = getIntent().getBooleanExtra("buyme", false);
            loadBookingDetails();
        }
    }

    @OnClick(R.id.btn_rate_experience)
    public void gotoRateDriverScreen() {
        // The rating screen receives the booking id under the same key this screen reads it from.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BOOKING_ID", bookingId);
        openActivity(activity, RateDeliveryAgentActivity.class, bundle);
    }

    @OnClick(R.id.btn_support)
    public void callSupport() {
        // The support screen opens with no extras.
        openActivity(activity, SupportActivity.class, null);
    }

    @OnClick(R.id.ibtn_delete_review)
    public void deleteReview() {
        deleteReviewRequest();
    }

    public final void loadBookingDetails() {
        // Without a network the request is not sent and no loading dialog appears, so the screen
        // keeps its layout defaults.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");

        RetrofitApiProxy.getInstance().getBookingDetails2(new ApiCallback<BookingDetailsOutputModel>() {
            @Override
            public void onSuccess(BookingDetailsOutputModel data) {
                // On both paths the dialog is closed before anything else; a null result leaves
                // the views unfilled.
                dismissLoadingDialog();
                if (data != null) {
                    populateDetails(data);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                // An error that comes without a model only closes the dialog.
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }

    public final void deleteReviewRequest() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");

        RetrofitApiProxy.getInstance().deleteReview(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel data) {
                dismissLoadingDialog();
                // On success the comment and its delete button are hidden even when the response
                // body is null; the rating bar itself stays.
                txtComment.setVisibility(View.GONE);
                ibtnDeleteReview.setVisibility(View.GONE);
                if (data != null) {
                    // Only the first general message is shown.
                    UiUtils.showSnackbar(activity, data.getGeneral().get(0).getMessage(), MessageType.SUCCESS);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }

    /**
     * Asks the server to mail the invoice to the customer's address.
     */
    public final void mailInvoice() {
        // Uses the same network guard and dialog handling as the other two requests, and the
        // booking id selects the invoice.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");

        CustomerApiClient.getInstance().mailInvoice(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel data) {
                dismissLoadingDialog();
                if (data != null) {
                    UiUtils.showSnackbar(activity, data.getGeneral().get(0).getMessage(), MessageType.SUCCESS);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, bookingId);
    }

    public final void populateDetails(BookingDetailsOutputModel bookingDetails) {
        // Without booking info nothing is filled, not even the toolbar title, even if the agent
        // and invoice data are present.
        BookingInfo bookingInfo = bookingDetails.getBookingInfoModel();
        if (bookingInfo == null) {
            return;
        }
        // The booking code becomes the toolbar title.
        toolbarTitle.setText(bookingInfo.getCode());
        showMailAction(bookingInfo);

        showAgentDetails(bookingDetails);
        showAddresses(bookingInfo);
        showPackage(bookingDetails);
        showDeliveryTime(bookingInfo);
        showBillItems(bookingDetails);
        showInvoiceTotals(bookingDetails);
        showPaymentDetails(bookingInfo);
        showCancellation(bookingInfo);
        showRatingSection(bookingInfo);

        // Unless both flags hold, the collected value row keeps its layout visibility.
        if (bookingInfo.isCollectedValueConflict() && bookingInfo.isCollectedValueApproved()) {
            clCollectedValue.setVisibility(View.VISIBLE);
            txtCollectedVal.setText(formatAmount(bookingInfo.getCollectedValue()));
        }
        showCustomerNote(bookingInfo);
    }

    /**
     * The invoice can be mailed once the shipment is delivered (status "2100"); the toolbar's menu
     * icon sends it.
     */
    public final void showMailAction(BookingInfo bookingInfo) {
        // Layouts without a toolbar menu icon skip the mail action.
        if (toolbarMenuIcon == null) {
            return;
        }
        if (TextUtils.equals(bookingInfo.getBookingStatusId(), "2100")) {
            toolbarMenuIcon.setImageResource(R.drawable.ic_ph_mail);
            toolbarMenuIcon.setContentDescription(getString(R.string.scr_invoice_mail));
            ((TextView) findViewById(R.id.txt_toolbar_menu)).setText(R.string.scr_invoice_mail);
            // The click listener is set on each delivered load and replaces any earlier one.
            toolbarMenuIcon.setOnClickListener(view -> mailInvoice());
            toolbarMenuIcon.setVisibility(View.VISIBLE);
        } else {
            toolbarMenuIcon.setVisibility(View.GONE);
        }
    }

    public final void showAgentDetails(BookingDetailsOutputModel bookingDetails) {
        DeliveryAgentDetailsModel agent = bookingDetails.getDeliveryAgentDetails();
        // When no agent is assigned, the agent block is hidden.
        if (agent == null) {
            clAgentDetails.setVisibility(View.GONE);
            return;
        }
        clAgentDetails.setVisibility(View.VISIBLE);
        // An empty last name is dropped and the result trimmed, so a first name alone shows
        // without a trailing space.
        tvAgentName.setText(String.format("%s %s", agent.getFirstName(), TextUtils.isEmpty(agent.getLastName()) ? "" : agent.getLastName()).trim());
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros: 4.567 shows
        // "4.57" and 4.0 shows "4".
        tvRating.setText(new DecimalFormat("#.##").format(bookingDetails.getDeliveryAgentRating()));
        ImageLoader.getInstance().loadUrl(activity, ivAgentPhoto, agent.getProfileImage(), 0, 0);
    }

    public final void showAddresses(BookingInfo bookingInfo) {
        // Without a pickup location (a Buy-Me order is bought by the agent) the pickup block is
        // hidden.
        if (TextUtils.isEmpty(bookingInfo.getPickupLocationName())) {
            tvPickup.setVisibility(View.GONE);
            tvPickupName.setVisibility(View.GONE);
            tvPickupPhone.setVisibility(View.GONE);
            tvPickupAddress.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else {
            // The name is set before the emptiness check; an empty sender name only hides its own
            // row.
            tvPickupName.setText(bookingInfo.getSenderName());
            if (TextUtils.isEmpty(bookingInfo.getSenderName())) {
                tvPickupName.setVisibility(View.GONE);
            }
            // Country code and number are joined after a plus sign with a space between them: code
            // "971" and number "501234567" give "+971 501234567".
            tvPickupPhone.setText(String.format("+%s%s", bookingInfo.getSenderCountryCode() + " ",
                    bookingInfo.getSenderPhoneNum()));
            tvPickupAddress.setText(formatAddress(bookingInfo.getSenderFlatNum(), bookingInfo.getSenderLandmark(),
                    bookingInfo.getPickupLocationName()));
        }

        // The delivery block is always filled; only an empty receiver name hides a row.
        tvDeliveryName.setText(bookingInfo.getReceiverName());
        if (TextUtils.isEmpty(bookingInfo.getReceiverName())) {
            tvDeliveryName.setVisibility(View.GONE);
        }
        tvDeliveryPhone.setText(String.format("+%s%s", bookingInfo.getReceiverCountryCode() + " ",
                bookingInfo.getReceiverPhoneNum()));
        tvDeliveryAddress.setText(formatAddress(bookingInfo.getReceiverFlatNum(), bookingInfo.getReceiverLandmark(),
                bookingInfo.getDeliveryLocationName()));
    }

    /**
     * Joins flat number, landmark and location name with ", ", skipping the empty parts.
     */
    public final String formatAddress(String flatNumber, String landmark, String locationName) {
        StringBuilder address = new StringBuilder();
        // Flat "12", no landmark and location "Market Road" give "12, Market Road".
        if (!TextUtils.isEmpty(flatNumber)) {
            address.append(flatNumber).append(", ");
        }
        if (!TextUtils.isEmpty(landmark)) {
            address.append(landmark).append(", ");
        }
        // A null location name adds nothing, so the text may end in ", ".
        if (locationName != null) {
            address.append(locationName);
        }
        return address.toString();
    }

    public final void showPackage(BookingDetailsOutputModel bookingDetails) {
        BookingInfo bookingInfo = bookingDetails.getBookingInfoModel();
        List<String> goodsNames = new ArrayList<>();
        // A null goods list is treated as empty.
        if (bookingDetails.getBookingGoodTypeList() != null) {
            for (GoodsTypeModel goodsType : bookingDetails.getBookingGoodTypeList()) {
                goodsNames.add(goodsType.getGoodsTypeName());
            }
        }
        // A Buy-Me order has no goods types; its item description names the package.
        if (buyMe || goodsNames.isEmpty()) {
            txtPackageCategory.setText(bookingInfo.getItemDescription());
        } else {
            // Several goods types are joined with commas: "Food" and "Documents" give "Food,
            // Documents".
            txtPackageCategory.setText(TextUtils.join(", ", goodsNames));
        }
        // The row is hidden when neither source gives any text.
        if (TextUtils.isEmpty(txtPackageCategory.getText())) {
            txtPackageCategory.setVisibility(View.GONE);
        }

        // Zero or negative values hide the row.
        if (bookingInfo.getGoodsEstimatedValue() > 0) {
            tvPackageValue.setText(formatAmount(bookingInfo.getGoodsEstimatedValue()));
        } else {
            tvPackageValue.setVisibility(View.GONE);
        }

        if (buyMe) {
            clWeight.setVisibility(View.GONE);
        } else {
            // For other shipments the weight text comes from UiUtils, which gets the whole booking
            // details.
            UiUtils.setWeightText(activity, bookingDetails, tvWeightValue);
        }
    }

    public final void showDeliveryTime(BookingInfo bookingInfo) {
        // A zero or negative delivery time hides the row; any other value is formatted with the
        // tenant's default time format.
        if (bookingInfo.getDeliveryDatetime() > 0) {
            tvTimeValue.setText(DateUtils.formatDateEnglish(bookingInfo.getDeliveryDatetime(), getTenantConfig().getDefaultTimeFormat()));
        } else {
            clDeliveryTime.setVisibility(View.GONE);
        }
    }

    /**
     * The invoice rows without the first "advance_payment" row, followed by one row per additional
     * charge.
     */
    public final void showBillItems(BookingDetailsOutputModel data) {
        List<EstimationInvoiceDetailsItem> invoiceItems = data.getBookingInvoiceDetails();
        // A null list becomes an empty one, so the additional charges below can still be appended.
        if (invoiceItems == null) {
            invoiceItems = new ArrayList<>();
        }
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        Iterator<EstimationInvoiceDetailsItem> iterator = invoiceItems.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getItemKey(), "advance_payment")) {
                iterator.remove();
                // The loop stops at the first match, so any later advance_payment rows stay.
                break;
            }
        }
        if (data.getBookingAdditionalChargeList() != null) {
            for (AdditionalChargesModel additionalChargesModel : data.getBookingAdditionalChargeList()) {
                // Each additional charge becomes an invoice row with its id, its description as
                // the label, and its amount.
                EstimationInvoiceDetailsItem item = new EstimationInvoiceDetailsItem();
                item.setId(additionalChargesModel.getId());
                item.setItemLabel(additionalChargesModel.getDescription());
                item.setAmount(additionalChargesModel.getAmount());
                invoiceItems.add(item);
            }
        }
        // A new adapter is built on each load from the combined list.
        rvBillDetails.setLayoutManager(new LinearLayoutManager(activity));
        rvBillDetails.setAdapter(new BillDetailsAdapter(activity, invoiceItems));
    }

    public final void showInvoiceTotals(BookingDetailsOutputModel bookingDetails) {
        BookingInvoice invoice = bookingDetails.getBookingInvoice();
        // A missing invoice hides the total and delivery fee rows and leaves the cost, additional
        // charges and payment status untouched.
        if (invoice == null) {
            clTotal.setVisibility(View.GONE);
            clDeliveryFees.setVisibility(View.GONE);
            return;
        }
        tvCostValue.setText(formatAmount(invoice.getTotalAmount()));
        // A Buy-Me total holds the items too, so its delivery fee is shown on its own row.
        if (buyMe) {
            // The Buy-Me delivery fee is the booking's estimated fare, not a field of the invoice.
            tvDeliveryFeesValue.setText(formatAmount(bookingDetails.getBookingInfoModel().getEstimateFare()));
        } else {
            clDeliveryFees.setVisibility(View.GONE);
        }
        // The additional charges row appears only when their total is positive.
        if (invoice.getAdditionalFareTotalAmount() > 0) {
            clAdditionalCharges.setVisibility(View.VISIBLE);
            tvAdditionalFees.setText(formatAmount(invoice.getAdditionalFareTotalAmount()));
        }
        // The shown total includes the additional fare, while the cost line above shows the
        // invoice's plain total amount.
        tvTotalValue.setText(formatAmount(invoice.getAmountWithAdditionalFare()));
        txtPaymentStatusValue.setText(invoice.getPaymentStatus());
    }

    public final void showPaymentDetails(BookingInfo bookingInfo) {
        // The payment method always comes from the booking.
        tvPayMethodValue.setText(bookingInfo.getPaymentMode());
        // An invoice with an empty payment status also falls back to the booking's status.
        if (TextUtils.isEmpty(txtPaymentStatusValue.getText())) {
            txtPaymentStatusValue.setText(bookingInfo.getPaymentStatus());
        }
        // The payment order status row appears only when the booking has one.
        if (!TextUtils.isEmpty(bookingInfo.getBookingPaymentOrderStatus())) {
            clPaymentOrderStatus.setVisibility(View.VISIBLE);
            txtPaymentOrderStatus.setText(bookingInfo.getBookingPaymentOrderStatus());
        }
    }

    public final void showCancellation(BookingInfo data) {
        // Each of the three cancellation rows is made visible only when its own value is not
        // empty.
        if (!TextUtils.isEmpty(data.getCancelledBy())) {
            clCancelBy.setVisibility(View.VISIBLE);
            // The customer's own cancellation shows "me"; "TENANT ADMIN" shows "ADMIN". Any other
            // value is shown as it is.
            if (data.getCancelledBy().equalsIgnoreCase("Customer")) {
                txtCancelByValue.setText(R.string.me);
            } else if (data.getCancelledBy().equalsIgnoreCase("TENANT ADMIN")) {
                txtCancelByValue.setText("ADMIN");
            } else {
                txtCancelByValue.setText(data.getCancelledBy());
            }
        }
        if (!TextUtils.isEmpty(data.getCancelReason())) {
            clCancelledReason.setVisibility(View.VISIBLE);
            txtCancelledReasonValue.setText(data.getCancelReason());
        }
        if (!TextUtils.isEmpty(data.getCancelComment())) {
            clCancelledNote.setVisibility(View.VISIBLE);
            txtCancelledNoteValue.setText(data.getCancelComment());
        }
    }

    /**
     * A delivered shipment (status "2100") shows the customer's rating of the agent when there is
     * one, with the comment and its delete button; without one the booker may rate it. The
     * receiver of someone else's shipment does neither.
     */
    public final void showRatingSection(BookingInfo bookingInfo) {
        // An empty receiver id never matches, so a screen opened without one is treated as opened
        // by the booker.
        boolean isReceiver = !TextUtils.isEmpty(receiverId) && TextUtils.equals(receiverId, UserModel.getUserId(activity));
        // Any status other than "2100" hides both the rating block and the button.
        if (!TextUtils.equals(bookingInfo.getBookingStatusId(), "2100") || isReceiver) {
            clRating.setVisibility(View.GONE);
            btnRateExperience.setVisibility(View.GONE);
            return;
        }
        // A positive rating counts as rated; zero or less offers the rate button.
        if (bookingInfo.getBookingRating() > 0) {
            btnRateExperience.setVisibility(View.GONE);
            clRating.setVisibility(View.VISIBLE);
            rbRateCustomer.setRating((float) bookingInfo.getBookingRating());
            // Indicator mode stops the user from changing the shown rating.
            rbRateCustomer.setIsIndicator(true);
            if (!TextUtils.isEmpty(bookingInfo.getCommentByCustomer())) {
                txtComment.setText(bookingInfo.getCommentByCustomer());
                txtComment.setVisibility(View.VISIBLE);
                ibtnDeleteReview.setVisibility(View.VISIBLE);
            } else {
                txtComment.setVisibility(View.GONE);
                ibtnDeleteReview.setVisibility(View.GONE);
            }
        } else {
            clRating.setVisibility(View.GONE);
            btnRateExperience.setVisibility(View.VISIBLE);
        }
    }

    public final void showCustomerNote(BookingInfo bookingInfo) {
        // For Buy-Me orders the item description is the note, and it is already the package text.
        if (!buyMe && !TextUtils.isEmpty(bookingInfo.getNote())) {
            txtCustomerNote.setText(bookingInfo.getNote());
            clCustomerNote.setVisibility(View.VISIBLE);
        }
    }

    public final String formatAmount(double amount) {
        // With currency "AED" and value 1234.5, the text is "AED 1,234.50".
        return String.format("%s %s", getTenantConfig().getDefaultCurrency(), amountFormat.format(amount));
    }
}
