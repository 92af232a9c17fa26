/*
 * Looks up every view the shipment details screen needs from a root view, casts each to its
 * expected widget type and stores it in the matching field of the target activity. Six of the
 * views are clickable; each of these is also kept in a field of this class and given a debouncing
 * click listener that forwards to a no-argument method on the activity. Construction needs the
 * layout to be inflated already. unbind undoes both steps by clearing the activity's view fields
 * and then detaching the six listeners, and a second unbind throws.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ViewShipmentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    public ViewShipmentDetailsActivity target;

    /**
     * References to the six clickable views, held here so unbind can still remove their listeners
     * after the activity's own fields for those views have been cleared.
     */
    public View btnTrackOrderView;
    public View imgInformationView;
    public View btnRepaymentView;
    public View btnPayExtraView;
    public View btnAcceptView;
    public View btnRejectView;

    /**
     * Every lookup is required: if an id is absent from source or a view has another type, the
     * Utils helpers throw IllegalStateException naming the quoted field, so the constructor stops
     * partway with the earlier fields already assigned.
     */
    public ViewShipmentDetailsActivity_ViewBinding(final ViewShipmentDetailsActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, which is found once as a plain View,
        // then cast for the activity field and registered for clicks.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_track_order, "field 'btnTrackOrder' and method 'onViewClicked'");
        // castView checks the view already found against Button, so a layout that uses a different
        // widget for this id fails here rather than at first use.
        target.btnTrackOrder = Utils.castView(view, R.id.btn_track_order, "field 'btnTrackOrder'", Button.class);
        btnTrackOrderView = view;
        // The debouncing listener drops further clicks until the main thread runs the re-enable
        // step it posts, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The information icon is checked as an ImageView, not a Button, and its clicks go to
        // showFareDetails.
        view = Utils.findRequiredView(source, R.id.img_information, "field 'imgInformation' and method 'showFareDetails'");
        target.imgInformation = Utils.castView(view, R.id.img_information, "field 'imgInformation'", ImageView.class);
        imgInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFareDetails();
            }
        });
        // Display-only views need no listener, so findRequiredViewAsType does the lookup and the
        // cast in one call and no extra reference is kept here.
        target.txtEstimateFare = Utils.findRequiredViewAsType(source, R.id.txt_estimate_fare, "field 'txtEstimateFare'", TextView.class);
        target.tvwWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'tvwWeight'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'tvDateTime'", TextView.class);
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.txt_pickup_address, "field 'tvPickupAddress'", TextView.class);
        target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.txt_pickup_name, "field 'tvPickupName'", TextView.class);
        target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.txt_pickup_phone, "field 'tvPickupPhone'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.txt_delivery_name, "field 'tvDeliveryName'", TextView.class);
        target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.txt_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
        target.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field 'tvPromoCode'", TextView.class);
        target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.txt_payment_mode, "field 'tvPaymentMode'", TextView.class);
        target.tvCustomerEstimatedValue = Utils.findRequiredViewAsType(source, R.id.txt_estimated_value, "field 'tvCustomerEstimatedValue'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'tvNote'", TextView.class);
        target.clPromoCode = Utils.findRequiredViewAsType(source, R.id.cl_promo_code, "field 'clPromoCode'", ConstraintLayout.class);
        target.clPackageValue = Utils.findRequiredViewAsType(source, R.id.cl_package_value, "field 'clPackageValue'", ConstraintLayout.class);
        target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
        target.clUpload = Utils.findRequiredViewAsType(source, R.id.cl_upload, "field 'clUpload'", ConstraintLayout.class);
        target.clNote = Utils.findRequiredViewAsType(source, R.id.cl_note, "field 'clNote'", ConstraintLayout.class);
        target.tvPackageCategory = Utils.findRequiredViewAsType(source, R.id.txt_package_category, "field 'tvPackageCategory'", TextView.class);
        target.txtOfferApplied = Utils.findRequiredViewAsType(source, R.id.txt_offer_applied, "field 'txtOfferApplied'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'scrollViewMain'", NestedScrollView.class);
        target.clButtons = Utils.findRequiredViewAsType(source, R.id.cl_buttons, "field 'clButtons'", ConstraintLayout.class);
        // Repayment and pay-extra buttons follow the same pattern, forwarding to onRepaymentClick
        // and onPayExtraClick.
        view = Utils.findRequiredView(source, R.id.btn_repayment, "field 'btnRepayment' and method 'onRepaymentClick'");
        target.btnRepayment = Utils.castView(view, R.id.btn_repayment, "field 'btnRepayment'", Button.class);
        btnRepaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRepaymentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_extra, "field 'btnPayExtra' and method 'onPayExtraClick'");
        target.btnPayExtra = Utils.castView(view, R.id.btn_pay_extra, "field 'btnPayExtra'", Button.class);
        btnPayExtraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayExtraClick();
            }
        });
        target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
        target.clFare = Utils.findRequiredViewAsType(source, R.id.cl_fare, "field 'clFare'", ConstraintLayout.class);
        target.clPackageCategory = Utils.findRequiredViewAsType(source, R.id.cl_package_category, "field 'clPackageCategory'", ConstraintLayout.class);
        target.tvPickUp = Utils.findRequiredViewAsType(source, R.id.txt_pickup, "field 'tvPickUp'", TextView.class);
        // Divider views are fetched with findRequiredView and assigned as plain View, so no widget
        // type check applies to them.
        target.vwDividerAddress = Utils.findRequiredView(source, R.id.view_divider_address, "field 'vwDividerAddress'");
        target.clDateTime = Utils.findRequiredViewAsType(source, R.id.cl_date_time, "field 'clDateTime'", ConstraintLayout.class);
        target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'txtPaymentStatus'", TextView.class);
        // Accept and reject buttons follow the same pattern, forwarding to onAcceptClick and
        // onRejectClick.
        view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
        target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onRejectClick'");
        target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRejectClick();
            }
        });
        target.clConflictButtons = Utils.findRequiredViewAsType(source, R.id.cl_conflict_buttons, "field 'clConflictButtons'", ConstraintLayout.class);
        target.txtConflictMessage = Utils.findRequiredViewAsType(source, R.id.txt_msg_conflict, "field 'txtConflictMessage'", TextView.class);
        target.vConflictDivider = Utils.findRequiredView(source, R.id.v_conflict_divider, "field 'vConflictDivider'");
        target.clCollectedValue = Utils.findRequiredViewAsType(source, R.id.cl_collected_value, "field 'clCollectedValue'", ConstraintLayout.class);
        target.valCollectedValue = Utils.findRequiredViewAsType(source, R.id.val_collected_value, "field 'valCollectedValue'", TextView.class);
    }

    /**
     * May be called only once; afterwards every bound field on the activity is null, and code that
     * still reads those fields gets null.
     */
    @Override
    public void unbind() {
        ViewShipmentDetailsActivity target = this.target;
        // A null target means unbind already ran, so the call fails instead of touching views this
        // object no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree; the clickable
        // views stay reachable through this class's own fields until their listeners are removed
        // below.
        target.btnTrackOrder = null;
        target.imgInformation = null;
        target.txtEstimateFare = null;
        target.tvwWeight = null;
        target.tvDateTime = null;
        target.tvPickupAddress = null;
        target.tvPickupName = null;
        target.tvPickupPhone = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryName = null;
        target.tvDeliveryPhone = null;
        target.tvPromoCode = null;
        target.tvPaymentMode = null;
        target.tvCustomerEstimatedValue = null;
        target.tvNote = null;
        target.clPromoCode = null;
        target.clPackageValue = null;
        target.rvDocument = null;
        target.clUpload = null;
        target.clNote = null;
        target.tvPackageCategory = null;
        target.txtOfferApplied = null;
        target.webView = null;
        target.scrollViewMain = null;
        target.clButtons = null;
        target.btnRepayment = null;
        target.btnPayExtra = null;
        target.clWeight = null;
        target.clFare = null;
        target.clPackageCategory = null;
        target.tvPickUp = null;
        target.vwDividerAddress = null;
        target.clDateTime = null;
        target.txtPaymentStatus = null;
        target.btnAccept = null;
        target.btnReject = null;
        target.clConflictButtons = null;
        target.txtConflictMessage = null;
        target.vConflictDivider = null;
        target.clCollectedValue = null;
        target.valCollectedValue = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous listener, and the field is then nulled so this object keeps no views.
        btnTrackOrderView.setOnClickListener(null);
        btnTrackOrderView = null;
        imgInformationView.setOnClickListener(null);
        imgInformationView = null;
        btnRepaymentView.setOnClickListener(null);
        btnRepaymentView = null;
        btnPayExtraView.setOnClickListener(null);
        btnPayExtraView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
    }
}
