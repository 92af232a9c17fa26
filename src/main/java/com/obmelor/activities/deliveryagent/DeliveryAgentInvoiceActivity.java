/*
 * Shows a delivery agent the invoice for one booking and lets them rate it or delete an existing
 * review. The booking id and display flags arrive as intent extras, and reading them starts a
 * network fetch. Its success handler passes the response through displayBookingDetails to
 * populateDetails, which fills each section in turn and hides sections whose data is absent.
 * Rating submission and review deletion each check connectivity, show a loading dialog, call the
 * API proxy with bookingId, and dismiss the dialog in both the success and error callbacks.
 * isPastOrder, buyMe and signaturePath, set from the extras or the response, steer later
 * visibility and click behaviour.
 */
package com.obmelor.activities.deliveryagent;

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
import com.obmelor.activities.FullScreenImageActivity;
import com.obmelor.adapters.BillDetailsAdapter;
import com.obmelor.models.AdditionalChargesModel;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.BookingInfo;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.RatingModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class DeliveryAgentInvoiceActivity extends AbstractActivity {


  @BindView(R.id.txt_package_value)
  public TextView txtPackageValue;
  @BindView(R.id.txt_package_value_est)
  public TextView txtPackageValueEst;
  @BindView(R.id.txt_pay_method_value)
  public TextView txtPayMethodValue;
  @BindView(R.id.txt_time_value)
  public TextView txtTimeValue;
  @BindView(R.id.txt_delivery_name)
  public TextView txtDeliveryName;
  @BindView(R.id.txt_pickup_name)
  public TextView txtPickupName;
  @BindView(R.id.txt_delivery_phone)
  public TextView txtDeliveryPhone;
  @BindView(R.id.txt_pickup_phone)
  public TextView txtPickupPhone;
  @BindView(R.id.txt_pickup_address)
  public TextView txtPickupAddress;
  @BindView(R.id.txt_delivery_address)
  public TextView txtDeliveryAddress;
  @BindView(R.id.txt_comment)
  public TextView txtComment;
  @BindView(R.id.et_comment)
  public EditText etComment;
  @BindView(R.id.img_signature)
  public ImageView imgSignature;
  @BindView(R.id.ibtn_delete_review)
  public ImageButton ibtnDeleteReview;
  public Unbinder unbinder;
  /**
   * Set only by loadSignature when the response has a non-empty URL; until then tapping the
   * signature does nothing.
   */
  public String signaturePath;
  @BindView(R.id.tv_pickup)
  public TextView tvPickup;
  @BindView(R.id.imgv_pickup)
  public ImageView imgvPickup;
  @BindView(R.id.vDivider)
  public View vDivider;
  @BindView(R.id.cl_total)
  public ConstraintLayout clTotal;
  @BindView(R.id.cl_collected_value)
  public ConstraintLayout clCollectedValue;
  @BindView(R.id.val_collected_value)
  public TextView valCollectedValue;
  @BindView(R.id.rb_rate_driver)
  public RatingBar rbRateDriver;
  @BindView(R.id.txt_total_value)
  public TextView txtTotalValue;
  @BindView(R.id.cl_delivery_time)
  public ConstraintLayout clDeliveryTime;
  @BindView(R.id.cl_bill_details)
  public ConstraintLayout clBillDetails;
  @BindView(R.id.rv_bill_details)
  public RecyclerView rvBillDetails;
  @BindView(R.id.cl_payment_method)
  public ConstraintLayout clPaymentMethod;
  @BindView(R.id.cl_comment)
  public ConstraintLayout clRating;
  @BindView(R.id.btn_submit)
  public Button btnSubmit;
  @BindView(R.id.txt_rate_comment)
  public TextView txtRateComment;
  @BindView(R.id.cl_weight)
  public ConstraintLayout clWeight;
  @BindView(R.id.txt_weight_value)
  public TextView txtWeightValue;
  @BindView(R.id.cl_cancellation)
  public ConstraintLayout clCancelledBy;
  @BindView(R.id.txt_cancelled_by_value)
  public TextView txtCancelledByValue;
  @BindView(R.id.cl_comment_to_customer)
  public ConstraintLayout clCancelNote;
  @BindView(R.id.txt_cancel_note_value)
  public TextView txtCancelNoteValue;
  @BindView(R.id.cl_reason)
  public ConstraintLayout clCancelReason;
  @BindView(R.id.txt_cancel_reason_value)
  public TextView txtCancelReasonValue;
  /**
   * Read from the extras, defaulting to false. It decides whether submit just closes the screen or
   * posts a rating, and which rating UI is shown.
   */
  public boolean isPastOrder;
  @BindView(R.id.cl_package_value)
  public ConstraintLayout clPackageValue;
  @BindView(R.id.cl_cost_value)
  public ConstraintLayout clDeliveryCost;
  @BindView(R.id.txt_cost_value)
  public TextView txtCostValue;
  @BindView(R.id.txt_collection_comment)
  public TextView txtCollectionComment;
  @BindView(R.id.txt_collection_comment_value)
  public TextView txtCollectionCommentValue;
  @BindView(R.id.txt_pay_status_value)
  public TextView txtPayStatusValue;
  @BindView(R.id.txt_pay_status)
  public TextView txtPayStatus;
  @BindView(R.id.cl_customer_note)
  public ConstraintLayout clCustomerNote;
  @BindView(R.id.txt_note_val)
  public TextView txtNoteVal;
  @BindView(R.id.txt_package_category)
  public TextView txtPackageCategory;
  /**
   * Grouping separators and exactly two decimals, e.g. 1234.5 becomes "1,234.50" and 7 becomes
   * "7.00".
   */
  public DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
  @BindView(R.id.cl_signature)
  public ConstraintLayout clSignature;
  /**
   * Passed unchanged to the details, rating and delete-review calls; it is null when the intent
   * lacks the extra.
   */
  public String bookingId;
  public String goodsDescription;
  /**
   * When true, the weight row is hidden instead of being filled.
   */
  public boolean buyMe;

  @Override
  public void readIntentExtras() {
    super.readIntentExtras();
    // Without an intent no extras are read and no fetch starts, so the screen stays empty.
    if (getIntent() != null) {
      isPastOrder = getIntent().getBooleanExtra("isPastOrder", false);
      bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
      goodsDescription = getIntent().getStringExtra("goods");
      buyMe = getIntent().getBooleanExtra("buyme", false);
      // The fetch starts here, so this method must run after ButterKnife.bind in onCreate; the
      // callbacks write into the bound views.
      loadBookingDetails();
    }
  }

  /**
   * Deletes the customer-facing review for bookingId. On success the comment text and delete
   * button are hidden whatever the body holds.
   */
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
        txtComment.setVisibility(View.GONE);
        ibtnDeleteReview.setVisibility(View.GONE);
        if (data != null) {
          // The message shown is taken from the first entry of the general list in the response.
          UiUtils.showSnackbar(activity,
              ((CommonMessageModel) data.getGeneral().get(0)).getMessage(), MessageType.SUCCESS);
        }
      }

      @Override
      public void onError(ErrorResponseModel errorResponseModel) {
        dismissLoadingDialog();
        if (errorResponseModel != null) {
          // An error with no body dismisses the dialog silently.
          UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
        }
      }
    }, bookingId);
  }

  @OnClick(R.id.img_signature)
  public void showFullScreenImage() {
    openSignatureImage();
  }

  /**
   * Opens the full-screen viewer for the remote signature. EXTRA_IS_LOCAL_IMAGE_PATH is false
   * because the path is the URL given to loadSignature.
   */
  public final void openSignatureImage() {
    if (!TextUtils.isEmpty(signaturePath)) {
      Bundle bundle = new Bundle();
      bundle.putString("imagePath", signaturePath);
      bundle.putBoolean("EXTRA_IS_LOCAL_IMAGE_PATH", false);
      bundle.putString("HEADER", "Content Image");
      openActivity(activity, FullScreenImageActivity.class, bundle);
    }
  }

  /**
   * For past orders the submit button only closes the screen. Otherwise it validates the rating
   * and connectivity, posts a RatingModel built from the bar and the comment box, and on success
   * replaces this screen with the agent menu.
   */
  public final void submitRating() {
    if (isPastOrder) {
      finish();
    } else {

      // A rating of 0 means the bar was never touched, so nothing is sent.
      if (rbRateDriver.getRating() == 0) {
        UiUtils.showSnackbar(activity, getString(R.string.msg_plz_rate_experience), MessageType.ERROR);
        return;
      }
      if (!NetworkUtils.isNetworkAvailable(activity)) {
        UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        return;
      }
      float[] rating = {rbRateDriver.getRating()};

      RatingModel ratingModel = new RatingModel();
      // The cast drops any fraction, so a bar set to 3.5 sends 3.
      ratingModel.setRating((int) rating[0]);
      ratingModel.setComment(etComment.getText().toString());

      showLoadingDialog("");

      RetrofitApiProxy.getInstance().submitRating(new ApiCallback<RatingModel>() {
        @Override
        public void onSuccess(RatingModel data) {
          dismissLoadingDialog();
          replaceActivity(activity, DeliveryAgentMenuActivity.class, null);
        }

        @Override
        public void onError(ErrorResponseModel errorResponseModel) {
          // On failure only the dialog is closed; the user stays here with their input intact and
          // sees no message.
          dismissLoadingDialog();
        }
      }, bookingId, ratingModel);
    }
  }

  /**
   * Fetches the booking once for bookingId. A null success body leaves every field unfilled after
   * the dialog closes.
   */
  public final void loadBookingDetails() {
    if (!NetworkUtils.isNetworkAvailable(activity)) {
      UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
      return;
    }
    showLoadingDialog("");

    RetrofitApiProxy.getInstance().getBookingDetails2(new ApiCallback<BookingDetailsOutputModel>() {
      @Override
      public void onSuccess(BookingDetailsOutputModel data) {
        dismissLoadingDialog();
        if (data != null) {
          displayBookingDetails(DeliveryAgentInvoiceActivity.this, data);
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

  @OnClick(R.id.btn_submit)
  public void callSubmit() {
    submitRating();
  }

  @OnClick(R.id.ibtn_delete_review)
  public void deleteReview() {
    deleteReviewRequest();
  }

  public final void showCustomerNote(BookingInfo bookingInfo) {
    // For these two services the customer's item description is shown instead of the note
    if (bookingInfo.getServiceId().equals("306885313443901138")
        || bookingInfo.getServiceId().equals("256127675781163568")) {
      if (!TextUtils.isEmpty(bookingInfo.getItemDescription())) {
        txtNoteVal.setText(bookingInfo.getItemDescription());
        clCustomerNote.setVisibility(View.VISIBLE);
      }
    } else if (!TextUtils.isEmpty(bookingInfo.getNote())) {
      txtNoteVal.setText(bookingInfo.getNote());
      clCustomerNote.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Active order with no rating shows the editable bar, comment box and submit button. Any order
   * with a rating above 0 shows the existing rating read-only. A past order with rating 0 matches
   * no branch and shows nothing here.
   */
  public final void showRatingSection(BookingInfo bookingInfo) {
    if (!isPastOrder && bookingInfo.getCustomerRating() == 0) {
      btnSubmit.setVisibility(View.VISIBLE);
      txtRateComment.setVisibility(View.VISIBLE);
      rbRateDriver.setVisibility(View.VISIBLE);
      etComment.setVisibility(View.VISIBLE);
    } else if (!isPastOrder && bookingInfo.getCustomerRating() > 0) {
      showExistingRating(bookingInfo);
    } else if (isPastOrder && bookingInfo.getCustomerRating() > 0) {
      showExistingRating(bookingInfo);
    }
  }

  public final void showExistingRating(BookingInfo bookingInfo) {
    float existingRating = (float) bookingInfo.getCustomerRating();
    rbRateDriver.setRating(existingRating);
    // Indicator mode makes the bar read-only, so an existing rating cannot be changed.
    rbRateDriver.setIsIndicator(true);
    txtRateComment.setVisibility(View.VISIBLE);
    rbRateDriver.setVisibility(View.VISIBLE);
    // The delete button appears only together with a non-empty comment, since deleting clears that
    // comment row.
    if (!TextUtils.isEmpty(bookingInfo.getCommentToCustomer())) {
      txtComment.setText(bookingInfo.getCommentToCustomer());
      txtComment.setVisibility(View.VISIBLE);
      ibtnDeleteReview.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_agent_invoice);
    // Binding must come before readIntentExtras because the fetch started there fills these views.
    unbinder = ButterKnife.bind(activity);

    readIntentExtras();
    setupViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the ButterKnife bindings created in onCreate.
    unbinder.unbind();
  }

  /**
   * Static bridge used by the anonymous fetch callback to reach populateDetails on this activity.
   */
  public static void displayBookingDetails(DeliveryAgentInvoiceActivity deliveryAgentInvoiceActivity, BookingDetailsOutputModel bookingDetails) {
    deliveryAgentInvoiceActivity.populateDetails(bookingDetails);
  }

  /**
   * The bill list is shown only when booking info exists, the status id is not "1200", and the
   * invoice-details list is non-null. In every other case the bill, total and payment-method rows
   * are hidden together.
   */
  public final void showBillDetailsSection(BookingDetailsOutputModel data) {
    BookingInfo bookingInfoModel = data.getBookingInfoModel();
    if (bookingInfoModel != null && !TextUtils.equals(bookingInfoModel.getBookingStatusId(),
        "1200") && data.getBookingInvoiceDetails() != null) {
      clBillDetails.setVisibility(View.VISIBLE);
      rvBillDetails.setVisibility(View.VISIBLE);
      showBillItems(data);
    } else {
      clBillDetails.setVisibility(View.GONE);
      rvBillDetails.setVisibility(View.GONE);
      clTotal.setVisibility(View.GONE);
      clPaymentMethod.setVisibility(View.GONE);
    }
  }

  /**
   * Each cancellation row is only ever set visible here, never hidden, and only when its value is
   * non-empty.
   */
  public final void showCancellation(BookingInfo data) {

    if (!TextUtils.isEmpty(data.getCancelledBy())) {
      clCancelledBy.setVisibility(View.VISIBLE);
      // The exact text "Delivery Agent" is shown as the localized "me". "TENANT ADMIN", in any
      // letter case, becomes "ADMIN". Any other value is shown as received.
      if (TextUtils.equals(data.getCancelledBy(), "Delivery Agent")) {
        txtCancelledByValue.setText(R.string.me);
      } else if (data.getCancelledBy().equalsIgnoreCase("TENANT ADMIN")) {
        txtCancelledByValue.setText("ADMIN");
      } else {
        txtCancelledByValue.setText(data.getCancelledBy());
      }
    }

    if (!TextUtils.isEmpty(data.getCancelReason())) {
      clCancelReason.setVisibility(View.VISIBLE);
      txtCancelReasonValue.setText(data.getCancelReason());
    }

    if (!TextUtils.isEmpty(data.getCancelComment())) {
      clCancelNote.setVisibility(View.VISIBLE);
      txtCancelNoteValue.setText(data.getCancelComment());
    }
  }

  public final void populateDetails(BookingDetailsOutputModel bookingDetails) {
    // A null response or null booking info leaves the screen untouched.
    if (bookingDetails != null && bookingDetails.getBookingInfoModel() != null) {
      BookingInfo bookingInfo = bookingDetails.getBookingInfoModel();

      toolbarTitle.setVisibility(View.VISIBLE);
      toolbarTitle.setText(bookingInfo.getCode());

      showInvoiceTotals(bookingDetails);

      if (buyMe) {
        clWeight.setVisibility(View.GONE);
      } else {
        UiUtils.setWeightText(activity, bookingDetails,
            txtWeightValue);
      }

      txtPackageValue.setText(goodsDescription);

      // An estimated value of 0 or less hides the whole package-value row, e.g. 250 shows as
      // "<currency> 250.00".
      if (bookingInfo.getGoodsEstimatedValue() > 0) {
        txtPackageValueEst.setText(String.format("%s %s", getTenantConfig().getDefaultCurrency(),
            amountFormat.format(bookingInfo.getGoodsEstimatedValue())));
      } else {
        clPackageValue.setVisibility(View.GONE);
      }

      txtPayMethodValue.setText(bookingInfo.getPaymentMode());
      txtDeliveryName.setText(bookingInfo.getReceiverName());
      txtPickupName.setText(bookingInfo.getSenderName());

      // The visibility check reads back the text just set, so a null or empty name from the
      // response hides the view.
      if (TextUtils.isEmpty(txtDeliveryName.getText())) {
        txtDeliveryName.setVisibility(View.GONE);
      }

      if (TextUtils.isEmpty(txtPickupName.getText())) {
        txtPickupName.setVisibility(View.GONE);
      }

      // The country code gets a trailing space before formatting, e.g. code "965" and number
      // "5551234" give "+965 5551234".
      txtDeliveryPhone.setText(String.format("+%s%s", bookingInfo.getReceiverCountryCode() + " ",
          bookingInfo.getReceiverPhoneNum()));
      txtPickupPhone.setText(String.format("+%s%s", bookingInfo.getSenderCountryCode() + " ",
          bookingInfo.getSenderPhoneNum()));

      txtPickupAddress.setText(formatPickupAddress(bookingDetails.getBookingInfoModel()));
      txtDeliveryAddress.setText(formatDeliveryAddress(bookingDetails.getBookingInfoModel()));


      showBillDetailsSection(bookingDetails);

      showDeliveryTime(bookingInfo);

      // Must run before the status check below, because that check can hide the submit button this
      // call makes visible.
      showRatingSection(bookingInfo);

      loadSignature(bookingInfo.getSignature());

      showCancellation(bookingInfo);

      // Rating is only submitted for bookings with status "2100"
      if (!TextUtils.equals(bookingInfo.getBookingStatusId(), "2100")) {
        btnSubmit.setVisibility(View.GONE);
      }

      // For active orders outside that status the whole rating block and comment box are hidden;
      // past orders keep whatever showRatingSection chose.
      if (!isPastOrder && !TextUtils.equals(bookingInfo.getBookingStatusId(), "2100")) {
        clRating.setVisibility(View.GONE);
        etComment.setVisibility(View.GONE);
      }

      // The collected amount appears only when the booking has a value conflict and that conflict
      // has been approved.
      if (bookingDetails.getBookingInfoModel().isCollectedValueConflict() && bookingDetails.getBookingInfoModel().isCollectedValueApproved()) {
        showCollectedValue(bookingDetails);
      }
      showCustomerNote(bookingInfo);
    }
  }

  /**
   * Alters the invoice list held by the response in place: the first "advance_payment" row is
   * dropped and each additional charge is appended as a new row before the adapter is built.
   */
  public final void showBillItems(BookingDetailsOutputModel data) {
    List<EstimationInvoiceDetailsItem> invoiceItems = data.getBookingInvoiceDetails();
    if (invoiceItems != null && !invoiceItems.isEmpty()) {
      Iterator<EstimationInvoiceDetailsItem> iterator = invoiceItems.iterator();
      while (iterator.hasNext()) {
        EstimationInvoiceDetailsItem invoiceDetailsItem = iterator.next();
        if (TextUtils.equals(invoiceDetailsItem.getItemKey(), "advance_payment")) {
          // Stopping right after the removal matters: advancing this iterator after a direct
          // list.remove throws ConcurrentModificationException. It also means only the first
          // matching row is removed.
          invoiceItems.remove(invoiceDetailsItem);
          break;
        }
      }
    }
    if (data.getBookingAdditionalChargeList() != null && !data.getBookingAdditionalChargeList().isEmpty()) {
      for (AdditionalChargesModel additionalChargesModel : data.getBookingAdditionalChargeList()) {

        EstimationInvoiceDetailsItem estimationInvoiceDetailsItem = new EstimationInvoiceDetailsItem();
        estimationInvoiceDetailsItem.setId(additionalChargesModel.getId());
        estimationInvoiceDetailsItem.setItemLabel(additionalChargesModel.getDescription());
        estimationInvoiceDetailsItem.setAmount(additionalChargesModel.getAmount());
        // When reached from showBillDetailsSection the list is non-null, so every charge is added
        // after the existing rows.
        if (invoiceItems != null) {
          invoiceItems.add(estimationInvoiceDetailsItem);
        }
      }
    }
    rvBillDetails.setLayoutManager(new LinearLayoutManager(activity));
    BillDetailsAdapter billDetailsAdapter = new BillDetailsAdapter(activity, invoiceItems);
    rvBillDetails.setAdapter(billDetailsAdapter);
  }

  public final void showCollectedValue(BookingDetailsOutputModel data) {
    clCollectedValue.setVisibility(View.VISIBLE);
    valCollectedValue.setText(String.format("%s %s", getTenantConfig().getDefaultCurrency(), amountFormat.format(data.getBookingInfoModel().getCollectedValue())));
  }

  public final void loadSignature(String url) {
    // An empty URL hides the signature block and leaves signaturePath as it was, so taps stay a
    // no-op.
    if (TextUtils.isEmpty(url)) {
      clSignature.setVisibility(View.GONE);
    } else {
      signaturePath = url;
      ImageLoader.getInstance().loadUrl(activity, imgSignature, url, 1, 1);
    }
  }

  /**
   * Joins the sender flat number and landmark, skipping empty parts, before the pickup location
   * name. For example "12B", "Near park", "Main St" gives "12B, Near park, Main St", and an empty
   * landmark gives "12B, Main St".
   */
  public final String formatPickupAddress(BookingInfo bookingInfo) {
    String address, pickupAddress, pickupArea;
    pickupAddress = bookingInfo.getSenderFlatNum();
    pickupArea = bookingInfo.getSenderLandmark();

    if (!TextUtils.isEmpty(pickupAddress) && !TextUtils.isEmpty(pickupArea)) {
      address = pickupAddress + ", " + pickupArea + ", " + bookingInfo.getPickupLocationName();
    } else if (!TextUtils.isEmpty(pickupAddress) && TextUtils.isEmpty(pickupArea)) {
      address = pickupAddress + ", " + bookingInfo.getPickupLocationName();
    } else if (TextUtils.isEmpty(pickupAddress) && !TextUtils.isEmpty(pickupArea)) {
      address = pickupArea + ", " + bookingInfo.getPickupLocationName();
    } else {
      address = bookingInfo.getPickupLocationName();
    }
    return address;
  }

  /**
   * Cost and total both show getAmountWithAdditionalFare in the tenant currency. A missing invoice
   * hides both rows, and the comment and payment-status rows are then left unchanged.
   */
  public final void showInvoiceTotals(BookingDetailsOutputModel bookingDetails) {
    if (bookingDetails.getBookingInvoice() != null) {
      txtCostValue.setText(String.format("%s %s", getTenantConfig().getDefaultCurrency(),
          amountFormat.format(bookingDetails.getBookingInvoice().getAmountWithAdditionalFare())));
      txtTotalValue.setText(String.format("%s %s", getTenantConfig().getDefaultCurrency(),
          amountFormat.format(bookingDetails.getBookingInvoice().getAmountWithAdditionalFare())));

      if (!TextUtils.isEmpty(bookingDetails.getBookingInvoice().getDeliveryAgentComment())) {
        txtCollectionCommentValue.setText(bookingDetails.getBookingInvoice().getDeliveryAgentComment());
      } else {
        txtCollectionComment.setVisibility(View.GONE);
        txtCollectionCommentValue.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(bookingDetails.getBookingInvoice().getPaymentStatus())) {
        txtPayStatusValue.setText(bookingDetails.getBookingInvoice().getPaymentStatus());
      } else {
        txtPayStatusValue.setVisibility(View.GONE);
        txtPayStatus.setVisibility(View.GONE);
      }

    } else {
      clTotal.setVisibility(View.GONE);
      clDeliveryCost.setVisibility(View.GONE);
    }
  }

  /**
   * Mirrors formatPickupAddress using the receiver flat number, landmark and delivery location
   * name.
   */
  public final String formatDeliveryAddress(BookingInfo bookingInfo) {
    String address, pickupAddress, pickupArea;
    pickupAddress = bookingInfo.getReceiverFlatNum();
    pickupArea = bookingInfo.getReceiverLandmark();

    if (!TextUtils.isEmpty(pickupAddress) && !TextUtils.isEmpty(pickupArea)) {
      address = pickupAddress + ", " + pickupArea + ", " + bookingInfo.getDeliveryLocationName();
    } else if (!TextUtils.isEmpty(pickupAddress) && TextUtils.isEmpty(pickupArea)) {
      address = pickupAddress + ", " + bookingInfo.getDeliveryLocationName();
    } else if (TextUtils.isEmpty(pickupAddress) && !TextUtils.isEmpty(pickupArea)) {
      address = pickupArea + ", " + bookingInfo.getDeliveryLocationName();
    } else {
      address = bookingInfo.getDeliveryLocationName();
    }
    return address;
  }

  public final void showDeliveryTime(BookingInfo bookingInfo) {
    // A timestamp of 0 or less hides the delivery-time row; otherwise it is formatted with the
    // tenant's default time format.
    if (bookingInfo.getDeliveryDatetime() > 0) {
      txtTimeValue.setText(DateUtils.formatDateEnglish(bookingInfo.getDeliveryDatetime(), getTenantConfig().getDefaultTimeFormat()));
    } else {
      clDeliveryTime.setVisibility(View.GONE);
    }
  }
}
