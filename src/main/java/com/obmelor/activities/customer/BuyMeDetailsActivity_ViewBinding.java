/*
 * Connects the Buy-Me order details layout to BuyMeDetailsActivity. The constructor looks up every
 * view the activity uses, stores each one in the activity's field, and hooks seven of them to
 * click handlers through debounced listeners. Those seven views are also kept in this object's own
 * fields, because unbind has to detach their listeners after nulling the activity's fields. The
 * constructor must run after the layout is inflated, and unbind may be called only once, since a
 * second call throws.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * Binds the views of activity_buy_me_details to BuyMeDetailsActivity and routes the taps to its
 * click handlers.
 */
public class BuyMeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public BuyMeDetailsActivity target;

    /**
     * Each of these seven fields keeps a view that carries a click listener. The listeners capture
     * the activity, so keeping the views here lets unbind break that link.
     */
    public View viewClPaymentSelection;
    public View viewClFare;
    public View viewBtnTrackOrder;
    public View viewBtnAccept;
    public View viewBtnReject;
    public View viewBtnPayment;
    public View viewTxtPromoCodeApply;

    public BuyMeDetailsActivity_ViewBinding(final BuyMeDetailsActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view. It is found as a plain View first, so the
        // same reference can be cast into the activity's field and also given the listener.
        View view;
        // Every required lookup throws when the id is missing or the view has another type, and
        // the message names the field. A layout change that drops one of these ids therefore fails
        // at bind time instead of later, when the field is used.
        target.rvBuyMeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buyMeRecyclerView, "field 'rvBuyMeRecyclerView'", RecyclerView.class);
        target.txtEstimatedFare = Utils.findRequiredViewAsType(source, R.id.txt_estimatedFare, "field 'txtEstimatedFare'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
        target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollViewMain, "field 'scrollViewMain'", NestedScrollView.class);
        target.tvPackageCategory = Utils.findRequiredViewAsType(source, R.id.tvPackageCategory, "field 'tvPackageCategory'", TextView.class);
        target.clButtons = Utils.findRequiredViewAsType(source, R.id.cl_buttons, "field 'clButtons'", ConstraintLayout.class);
        // Tapping the payment method row opens the payment method sheet.
        view = Utils.findRequiredView(source, R.id.cl_paymentSelection, "field 'clPaymentSelection' and method 'showPaymentMethodSheet'");
        target.clPaymentSelection = Utils.castView(view, R.id.cl_paymentSelection, "field 'clPaymentSelection'", ConstraintLayout.class);
        viewClPaymentSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPaymentMethodSheet();
            }
        });
        // Tapping the fare row shows the fare breakdown through showFareDetails.
        view = Utils.findRequiredView(source, R.id.cl_fare, "field 'clFare' and method 'showFareDetails'");
        target.clFare = Utils.castView(view, R.id.cl_fare, "field 'clFare'", ConstraintLayout.class);
        viewClFare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFareDetails();
            }
        });
        target.clNote = Utils.findRequiredViewAsType(source, R.id.cl_note, "field 'clNote'", ConstraintLayout.class);
        target.txtPaymentValueSelect = Utils.findRequiredViewAsType(source, R.id.txt_paymentValueSelect, "field 'txtPaymentValueSelect'", TextView.class);
        target.imgArrowPayment = Utils.findRequiredViewAsType(source, R.id.img_arrowPayment, "field 'imgArrowPayment'", ImageView.class);
        target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
        target.clUpload = Utils.findRequiredViewAsType(source, R.id.cl_upload, "field 'clUpload'", ConstraintLayout.class);
        target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promoCode, "field 'txtPromoCode'", TextView.class);
        target.txtPromoCodeDesc = Utils.findRequiredViewAsType(source, R.id.txt_promoCodeDesc, "field 'txtPromoCodeDesc'", TextView.class);
        // Taps on the pay button reach onPaymentClick.
        view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onPaymentClick'");
        target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
        viewBtnPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPaymentClick();
            }
        });
        // The track-order button calls onViewClicked; a rename of that method has to be matched
        // here.
        view = Utils.findRequiredView(source, R.id.btn_trackOrder, "field 'btnTrackOrder' and method 'onViewClicked'");
        target.btnTrackOrder = Utils.castView(view, R.id.btn_trackOrder, "field 'btnTrackOrder'", Button.class);
        viewBtnTrackOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The accept and reject buttons each have their own handler. The debounced listeners share
        // one enabled flag, so tapping accept and then reject within the same frame runs only
        // onAcceptClick.
        view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
        target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
        viewBtnAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'onRejectClick'");
        target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", Button.class);
        viewBtnReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRejectClick();
            }
        });
        target.txtPaymentValue = Utils.findRequiredViewAsType(source, R.id.txt_paymentValue, "field 'txtPaymentValue'", TextView.class);
        // The promo code "apply" text works as a button and calls getPromoCode.
        view = Utils.findRequiredView(source, R.id.txt_promoCodeApply, "field 'txtPromoCodeApply' and method 'getPromoCode'");
        target.txtPromoCodeApply = Utils.castView(view, R.id.txt_promoCodeApply, "field 'txtPromoCodeApply'", TextView.class);
        viewTxtPromoCodeApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getPromoCode();
            }
        });
        // The views bound from here to the end only get stored on the activity and take no taps.
        target.clPromoCode = Utils.findRequiredViewAsType(source, R.id.cl_promoCode, "field 'clPromoCode'", ConstraintLayout.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tvDateTime'", TextView.class);
        target.clPackageCategory = Utils.findRequiredViewAsType(source, R.id.cl_packageCategory, "field 'clPackageCategory'", ConstraintLayout.class);
        target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
        target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyMeDetailsActivity target = this.target;
        // Reading target into a local first lets the null check and the clearing below use one
        // reference after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its view references once its layout is
        // gone; code that reads these fields after unbind gets null.
        target.rvBuyMeRecyclerView = null;
        target.txtEstimatedFare = null;
        target.tvNote = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryName = null;
        target.tvDeliveryPhone = null;
        target.webView = null;
        target.scrollViewMain = null;
        target.tvPackageCategory = null;
        target.clButtons = null;
        target.clPaymentSelection = null;
        target.clFare = null;
        target.clNote = null;
        target.txtPaymentValueSelect = null;
        target.imgArrowPayment = null;
        target.rvDocument = null;
        target.clUpload = null;
        target.txtPromoCode = null;
        target.txtPromoCodeDesc = null;
        target.btnPayment = null;
        target.btnTrackOrder = null;
        target.btnAccept = null;
        target.btnReject = null;
        target.txtPaymentValue = null;
        target.txtPromoCodeApply = null;
        target.clPromoCode = null;
        target.tvDateTime = null;
        target.clPackageCategory = null;
        target.tvPaymentStatus = null;
        target.tvPaymentMode = null;

        // Detaching each listener removes the anonymous listener's hold on the activity; the order
        // of these pairs does not matter.
        viewClPaymentSelection.setOnClickListener(null);
        viewClPaymentSelection = null;
        viewClFare.setOnClickListener(null);
        viewClFare = null;
        viewBtnTrackOrder.setOnClickListener(null);
        viewBtnTrackOrder = null;
        viewBtnAccept.setOnClickListener(null);
        viewBtnAccept = null;
        viewBtnReject.setOnClickListener(null);
        viewBtnReject = null;
        viewBtnPayment.setOnClickListener(null);
        viewBtnPayment = null;
        viewTxtPromoCodeApply.setOnClickListener(null);
        viewTxtPromoCodeApply = null;
    }
}
