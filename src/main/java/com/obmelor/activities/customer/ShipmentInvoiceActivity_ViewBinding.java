/*
 * Connects the shipment invoice screen's layout to its activity: the constructor looks up each
 * view by id in the given root view and stores it in the matching activity field. Three buttons
 * also get click listeners that call gotoRateDriverScreen, callSupport and deleteReview on the
 * activity. The binding keeps its own references to those three clickable views, so unbind can
 * detach their listeners after the activity's fields have been cleared. The constructor must run
 * once the layout is inflated, and unbind may be called only once; a second call throws.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ShipmentInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; unbind sets it to null and uses that
   * null to tell that the bindings were already cleared.
   */
  public ShipmentInvoiceActivity target;

  /**
   * Kept separately from target.btnRateExperience because unbind nulls that field before it
   * removes this view's listener.
   */
  public View viewRateExperience;

  public View viewSupport;

  public View viewDeleteReview;

  public ShipmentInvoiceActivity_ViewBinding(final ShipmentInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // requested class, and puts the quoted description in the message, so every id below must
    // exist in the inflated layout.
    target.rvBillDetails = Utils.findRequiredViewAsType(source, R.id.rv_bill_details, "field 'rvBillDetails'", RecyclerView.class);
    // The lookup and the cast are separate steps because the same view is needed twice: once typed
    // as a Button for the field, and once as a plain View for the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_rate_experience, "field 'btnRateExperience' and method 'gotoRateDriverScreen'");
    target.btnRateExperience = Utils.castView(view, R.id.btn_rate_experience, "field 'btnRateExperience'", Button.class);
    viewRateExperience = view;
    // The listener captures the final constructor parameter, not this.target, so it keeps calling
    // the same activity until unbind removes it; the debouncing listener filters rapid repeated
    // taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRateDriverScreen();
      }
    });
    target.rbRateCustomer = Utils.findRequiredViewAsType(source, R.id.rb_rate_customer, "field 'rbRateCustomer'", RatingBar.class);
    target.clRating = Utils.findRequiredViewAsType(source, R.id.cl_rating, "field 'clRating'", ConstraintLayout.class);
    // Same find, cast, store and listen sequence as the rate button, here wired to callSupport.
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'callSupport'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callSupport();
      }
    });
    target.imgTelephoneAgent = Utils.findRequiredViewAsType(source, R.id.img_telephone, "field 'imgTelephoneAgent'", ImageView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.txt_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.imgMessageAgent = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessageAgent'", ImageView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.txt_cost_value, "field 'tvCostValue'", TextView.class);
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.txt_pickup_name, "field 'tvPickupName'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txt_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_time_value, "field 'tvTimeValue'", TextView.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.txt_pickup_address, "field 'tvPickupAddress'", TextView.class);
    target.tvPackageValue = Utils.findRequiredViewAsType(source, R.id.txt_package_value, "field 'tvPackageValue'", TextView.class);
    target.txtPackageCategory = Utils.findRequiredViewAsType(source, R.id.txt_package_category, "field 'txtPackageCategory'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.txt_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.txt_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvPayMethodValue = Utils.findRequiredViewAsType(source, R.id.txt_pay_method_value, "field 'tvPayMethodValue'", TextView.class);
    target.ivAgentPhoto = Utils.findRequiredViewAsType(source, R.id.img_agent_photo, "field 'ivAgentPhoto'", ImageView.class);
    target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.txt_pickup_phone, "field 'tvPickupPhone'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.txt_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'tvRating'", TextView.class);
    target.clAgentDetails = Utils.findRequiredViewAsType(source, R.id.cl_agent_details, "field 'clAgentDetails'", ConstraintLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.txtCancelByValue = Utils.findRequiredViewAsType(source, R.id.txt_cancelled_by_value, "field 'txtCancelByValue'", TextView.class);
    target.clCancelBy = Utils.findRequiredViewAsType(source, R.id.cl_cancelled_by, "field 'clCancelBy'", ConstraintLayout.class);
    target.txtCancelledReasonValue = Utils.findRequiredViewAsType(source, R.id.txt_cancel_reason_value, "field 'txtCancelledReasonValue'", TextView.class);
    target.clCancelledReason = Utils.findRequiredViewAsType(source, R.id.cl_cancel_reason, "field 'clCancelledReason'", ConstraintLayout.class);
    target.txtCancelledNoteValue = Utils.findRequiredViewAsType(source, R.id.txt_cancel_note_value, "field 'txtCancelledNoteValue'", TextView.class);
    target.clCancelledNote = Utils.findRequiredViewAsType(source, R.id.cl_cancel_note, "field 'clCancelledNote'", ConstraintLayout.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    // Bound as an ImageButton rather than a Button; taps call deleteReview through the same
    // debouncing pattern.
    view = Utils.findRequiredView(source, R.id.ibtn_delete_review, "field 'ibtnDeleteReview' and method 'deleteReview'");
    target.ibtnDeleteReview = Utils.castView(view, R.id.ibtn_delete_review, "field 'ibtnDeleteReview'", ImageButton.class);
    viewDeleteReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteReview();
      }
    });
    target.clTotal = Utils.findRequiredViewAsType(source, R.id.cl_total, "field 'clTotal'", ConstraintLayout.class);
    // Resource ids are case-sensitive, so the mixed-case names here and below must match the
    // layout exactly.
    target.clDeliveryFees = Utils.findRequiredViewAsType(source, R.id.cl_Delivery_fees, "field 'clDeliveryFees'", ConstraintLayout.class);
    target.tvDeliveryFeesValue = Utils.findRequiredViewAsType(source, R.id.txt_Delivery_Fees_Value, "field 'tvDeliveryFeesValue'", TextView.class);
    target.txtPaymentStatusValue = Utils.findRequiredViewAsType(source, R.id.txt_payment_status_value, "field 'txtPaymentStatusValue'", TextView.class);
    target.clAdditionalCharges = Utils.findRequiredViewAsType(source, R.id.cl_additional_charges, "field 'clAdditionalCharges'", ConstraintLayout.class);
    target.tvAdditionalFees = Utils.findRequiredViewAsType(source, R.id.txt_additional_Fees_Value, "field 'tvAdditionalFees'", TextView.class);
    target.clDeliveryTime = Utils.findRequiredViewAsType(source, R.id.cl_delivery_time, "field 'clDeliveryTime'", ConstraintLayout.class);
    target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
    target.tvPickup = Utils.findRequiredViewAsType(source, R.id.txt_pickup, "field 'tvPickup'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id satisfies the lookup.
    target.vDivider = Utils.findRequiredView(source, R.id.view_divider_address, "field 'vDivider'");
    target.clCollectedValue = Utils.findRequiredViewAsType(source, R.id.cl_collected_value, "field 'clCollectedValue'", ConstraintLayout.class);
    target.txtCollectedVal = Utils.findRequiredViewAsType(source, R.id.txt_collected_value_val, "field 'txtCollectedVal'", TextView.class);
    target.clCustomerNote = Utils.findRequiredViewAsType(source, R.id.cl_customer_note, "field 'clCustomerNote'", ConstraintLayout.class);
    target.txtCustomerNote = Utils.findRequiredViewAsType(source, R.id.txt_customer_note_value, "field 'txtCustomerNote'", TextView.class);
    target.clButtons = Utils.findRequiredViewAsType(source, R.id.cl_buttons, "field 'clButtons'", ConstraintLayout.class);
    target.clPaymentOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_payment_order_status, "field 'clPaymentOrderStatus'", ConstraintLayout.class);
    target.txtPaymentOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_order_status_val, "field 'txtPaymentOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ShipmentInvoiceActivity target = this.target;
    // Calling unbind a second time reaches this check with a null target and throws instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step throws, a retry hits the guard above.
    this.target = null;

    // Every view field set in the constructor is reset here, so the activity no longer holds views
    // from the discarded layout.
    target.rvBillDetails = null;
    target.btnRateExperience = null;
    target.rbRateCustomer = null;
    target.clRating = null;
    target.btnSupport = null;
    target.imgTelephoneAgent = null;
    target.tvDeliveryName = null;
    target.imgMessageAgent = null;
    target.tvCostValue = null;
    target.tvPickupName = null;
    target.tvDeliveryTime = null;
    target.tvTimeValue = null;
    target.tvPickupAddress = null;
    target.tvPackageValue = null;
    target.txtPackageCategory = null;
    target.tvDeliveryAddress = null;
    target.tvWeightValue = null;
    target.tvDeliveryPhone = null;
    target.tvTotalValue = null;
    target.tvPayMethodValue = null;
    target.ivAgentPhoto = null;
    target.tvPickupPhone = null;
    target.tvAgentName = null;
    target.tvRating = null;
    target.clAgentDetails = null;
    target.etComment = null;
    target.txtCancelByValue = null;
    target.clCancelBy = null;
    target.txtCancelledReasonValue = null;
    target.clCancelledReason = null;
    target.txtCancelledNoteValue = null;
    target.clCancelledNote = null;
    target.txtComment = null;
    target.ibtnDeleteReview = null;
    target.clTotal = null;
    target.clDeliveryFees = null;
    target.tvDeliveryFeesValue = null;
    target.txtPaymentStatusValue = null;
    target.clAdditionalCharges = null;
    target.tvAdditionalFees = null;
    target.clDeliveryTime = null;
    target.clWeight = null;
    target.tvPickup = null;
    target.vDivider = null;
    target.clCollectedValue = null;
    target.txtCollectedVal = null;
    target.clCustomerNote = null;
    target.txtCustomerNote = null;
    target.clButtons = null;
    target.clPaymentOrderStatus = null;
    target.txtPaymentOrderStatus = null;

    // The stored view references are used because the matching target fields were already nulled
    // above; removing the listeners stops clicks from reaching the activity after unbind.
    viewRateExperience.setOnClickListener(null);
    viewRateExperience = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewDeleteReview.setOnClickListener(null);
    viewDeleteReview = null;
  }
}
