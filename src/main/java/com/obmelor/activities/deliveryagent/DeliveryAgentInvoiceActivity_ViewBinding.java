/*
 * Binds the invoice screen's views to fields of a DeliveryAgentInvoiceActivity, wires three click
 * handlers, and later undoes all of it. The constructor looks up every id under the given root
 * view, checks the view's type and stores it on the activity, so construction fails if the layout
 * lacks any of these ids. Three views also get debouncing click listeners that call back into the
 * activity. The binding keeps its own reference to those three views so unbind can detach the
 * listeners. unbind may be called only once, and afterwards every view field it set on the
 * activity is null.
 */
package com.obmelor.activities.deliveryagent;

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

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryAgentInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
     */
    public DeliveryAgentInvoiceActivity target;

    /**
     * Plain references to the three clickable views, kept only so unbind can remove their
     * listeners; the typed fields on the activity are cleared separately.
     */
    public View imgSignatureView;
    public View btnSubmitView;
    public View ibtnDeleteReviewView;

    /**
     * Expects source to be the root that holds the activity's layout. Each lookup throws if the id
     * is absent or the view is not of the named class, and the quoted text names the field, and
     * for clickable views the handler method, in that error.
     */
    public DeliveryAgentInvoiceActivity_ViewBinding(DeliveryAgentInvoiceActivity target, View source) {
        this.target = target;

        target.rvBillDetails = Utils.findRequiredViewAsType(source, R.id.rv_bill_details, "field 'rvBillDetails'", RecyclerView.class);
        target.rbRateDriver = Utils.findRequiredViewAsType(source, R.id.rb_rate_driver, "field 'rbRateDriver'", RatingBar.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // Clickable views are found first as plain views and then cast for the typed field, so one
        // instance serves both the field and the listener.
        imgSignatureView = Utils.findRequiredView(source, R.id.img_signature,
                "field 'imgSignature' and method 'showFullScreenImage'");
        target.imgSignature = Utils.castView(imgSignatureView, R.id.img_signature,
                "field 'imgSignature'", ImageView.class);
        // The listener captures the target parameter and keeps the activity reachable until unbind
        // removes it. Debouncing drops repeat taps that arrive in quick succession, so a double
        // tap does not run showFullScreenImage twice.
        imgSignatureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showFullScreenImage();
            }
        });

        btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'btnSubmit' and method 'callSubmit'");
        target.btnSubmit = Utils.castView(btnSubmitView, R.id.btn_submit,
                "field 'btnSubmit'", Button.class);
        // The submit button uses the same pattern, which keeps a double tap from calling
        // callSubmit twice in a row.
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.callSubmit();
            }
        });

        // The remaining views are only displayed: they are looked up and type-checked but get no
        // listener, so unbind only nulls their fields.
        target.txtCostValue = Utils.findRequiredViewAsType(source, R.id.txt_cost_value, "field 'txtCostValue'", TextView.class);
        target.txtTimeValue = Utils.findRequiredViewAsType(source, R.id.txt_time_value, "field 'txtTimeValue'", TextView.class);
        target.txtPackageCategory = Utils.findRequiredViewAsType(source, R.id.txt_package_category, "field 'txtPackageCategory'", TextView.class);
        target.txtPackageValue = Utils.findRequiredViewAsType(source, R.id.txt_package_value, "field 'txtPackageValue'", TextView.class);
        target.txtWeightValue = Utils.findRequiredViewAsType(source, R.id.txt_weight_value, "field 'txtWeightValue'", TextView.class);
        target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'txtDeliveryAddress'", TextView.class);
        target.txtDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.txt_delivery_phone, "field 'txtDeliveryPhone'", TextView.class);
        target.txtDeliveryName = Utils.findRequiredViewAsType(source, R.id.txt_delivery_name, "field 'txtDeliveryName'", TextView.class);
        target.txtPayMethodValue = Utils.findRequiredViewAsType(source, R.id.txt_pay_method_value, "field 'txtPayMethodValue'", TextView.class);
        target.txtPickupAddress = Utils.findRequiredViewAsType(source, R.id.txt_pickup_address, "field 'txtPickupAddress'", TextView.class);
        target.txtPickupPhone = Utils.findRequiredViewAsType(source, R.id.txt_pickup_phone, "field 'txtPickupPhone'", TextView.class);
        target.txtPickupName = Utils.findRequiredViewAsType(source, R.id.txt_pickup_name, "field 'txtPickupName'", TextView.class);
        target.txtTotalValue = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'txtTotalValue'", TextView.class);
        target.clDeliveryCost = Utils.findRequiredViewAsType(source, R.id.cl_delivery_cost, "field 'clDeliveryCost'", ConstraintLayout.class);
        target.clDeliveryTime = Utils.findRequiredViewAsType(source, R.id.cl_delivery_time, "field 'clDeliveryTime'", ConstraintLayout.class);
        target.clBillDetails = Utils.findRequiredViewAsType(source, R.id.cl_bill_details, "field 'clBillDetails'", ConstraintLayout.class);
        target.clTotal = Utils.findRequiredViewAsType(source, R.id.cl_total, "field 'clTotal'", ConstraintLayout.class);
        target.clSignature = Utils.findRequiredViewAsType(source, R.id.cl_signature, "field 'clSignature'", ConstraintLayout.class);
        target.clRating = Utils.findRequiredViewAsType(source, R.id.cl_rating, "field 'clRating'", ConstraintLayout.class);

        // The field name and the layout id differ here (clPaymentMethod versus cl_payment_mode),
        // so a search for either name alone misses the other.
        target.clPaymentMethod = Utils.findRequiredViewAsType(source, R.id.cl_payment_mode, "field 'clPaymentMethod'", ConstraintLayout.class);

        target.txtCancelledByValue = Utils.findRequiredViewAsType(source, R.id.txt_cancelled_by_value, "field 'txtCancelledByValue'", TextView.class);
        target.clCancelledBy = Utils.findRequiredViewAsType(source, R.id.cl_cancelled_by, "field 'clCancelledBy'", ConstraintLayout.class);
        target.txtCancelReasonValue = Utils.findRequiredViewAsType(source, R.id.txt_cancel_reason_value, "field 'txtCancelReasonValue'", TextView.class);
        target.clCancelReason = Utils.findRequiredViewAsType(source, R.id.cl_cancel_reason, "field 'clCancelReason'", ConstraintLayout.class);
        target.txtCancelNoteValue = Utils.findRequiredViewAsType(source, R.id.txt_cancel_note_value, "field 'txtCancelNoteValue'", TextView.class);
        target.clCancelNote = Utils.findRequiredViewAsType(source, R.id.cl_cancel_note, "field 'clCancelNote'", ConstraintLayout.class);

        target.txtRateComment = Utils.findRequiredViewAsType(source, R.id.txt_rate_comment, "field 'txtRateComment'", TextView.class);
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
        ibtnDeleteReviewView = Utils.findRequiredView(source, R.id.ibtn_delete_review,
                "field 'ibtnDeleteReview' and method 'deleteReview'");
        target.ibtnDeleteReview = Utils.castView(ibtnDeleteReviewView, R.id.ibtn_delete_review, "field 'ibtnDeleteReview'", ImageButton.class);
        // This is the third and last listener; deleteReview takes no arguments, so the handler
        // ignores which view was clicked.
        ibtnDeleteReviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteReview();
            }
        });

        target.txtPayStatusValue = Utils.findRequiredViewAsType(source, R.id.txt_pay_status_value, "field 'txtPayStatusValue'", TextView.class);
        target.txtCollectionCommentValue = Utils.findRequiredViewAsType(source, R.id.txt_collection_comment_value, "field 'txtCollectionCommentValue'", TextView.class);
        target.txtCollectionComment = Utils.findRequiredViewAsType(source, R.id.txt_collection_comment, "field 'txtCollectionComment'", TextView.class);
        target.txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_pay_status, "field 'txtPayStatus'", TextView.class);
        target.txtPackageValueEst = Utils.findRequiredViewAsType(source, R.id.txt_package_value_est, "field 'txtPackageValueEst'", TextView.class);
        target.clPackageValue = Utils.findRequiredViewAsType(source, R.id.cl_package_value, "field 'clPackageValue'", ConstraintLayout.class);

        target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
        target.imgvPickup = Utils.findRequiredViewAsType(source, R.id.img_pickup, "field 'imgvPickup'", ImageView.class);
        target.tvPickup = Utils.findRequiredViewAsType(source, R.id.txt_pickup, "field 'tvPickup'", TextView.class);

        // Bound with findRequiredView and no type check, so any view class under this id is
        // accepted.
        target.vDivider = Utils.findRequiredView(source, R.id.view_divider_address, "field 'vDivider'");
        target.clCollectedValue = Utils.findRequiredViewAsType(source, R.id.cl_collected_value, "field 'clCollectedValue'", ConstraintLayout.class);
        target.valCollectedValue = Utils.findRequiredViewAsType(source, R.id.txt_collected_value_val, "field 'valCollectedValue'", TextView.class);

        target.clCustomerNote = Utils.findRequiredViewAsType(source, R.id.cl_customer_note, "field 'clCustomerNote'", ConstraintLayout.class);
        target.txtNoteVal = Utils.findRequiredViewAsType(source, R.id.txt_note_value, "field 'txtNoteVal'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else, so a
        // second call sees null and throws instead of clearing twice.
        DeliveryAgentInvoiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field lets the views be collected even if the activity object outlives
        // its layout; every field set in the constructor is cleared in this list.
        target.rvBillDetails = null;
        target.rbRateDriver = null;
        target.etComment = null;
        target.imgSignature = null;
        target.btnSubmit = null;
        target.txtCostValue = null;
        target.txtTimeValue = null;
        target.txtPackageCategory = null;
        target.txtPackageValue = null;
        target.txtWeightValue = null;
        target.txtDeliveryAddress = null;
        target.txtDeliveryPhone = null;
        target.txtDeliveryName = null;
        target.txtPayMethodValue = null;
        target.txtPickupAddress = null;
        target.txtPickupPhone = null;
        target.txtPickupName = null;
        target.txtTotalValue = null;
        target.clDeliveryCost = null;
        target.clDeliveryTime = null;
        target.clBillDetails = null;
        target.clTotal = null;
        target.clSignature = null;
        target.clRating = null;
        target.clPaymentMethod = null;
        target.txtCancelledByValue = null;
        target.clCancelledBy = null;
        target.txtCancelReasonValue = null;
        target.clCancelReason = null;
        target.txtCancelNoteValue = null;
        target.clCancelNote = null;
        target.txtRateComment = null;
        target.txtComment = null;
        target.ibtnDeleteReview = null;
        target.txtPayStatusValue = null;
        target.txtCollectionCommentValue = null;
        target.txtCollectionComment = null;
        target.txtPayStatus = null;
        target.txtPackageValueEst = null;
        target.clPackageValue = null;

        target.clWeight = null;
        target.imgvPickup = null;
        target.tvPickup = null;
        target.vDivider = null;
        target.clCollectedValue = null;
        target.valCollectedValue = null;

        target.clCustomerNote = null;
        target.txtNoteVal = null;

        // Listeners are removed last because they hold the activity; after this the binding keeps
        // no reference to the activity or its views.
        imgSignatureView.setOnClickListener(null);
        imgSignatureView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ibtnDeleteReviewView.setOnClickListener(null);
        ibtnDeleteReviewView = null;
    }
}
