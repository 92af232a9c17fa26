/*
 * ButterKnife binding for BookingShipmenDetailsActivity. The constructor finds each required view
 * in the root, casts it, stores it on the activity, and attaches debounced click listeners that
 * call the activity's handlers. Each view with a listener is also kept in a field here so unbind
 * can detach it. unbind runs once: it nulls every activity field it set, then removes the nine
 * listeners. The upload layout and the plus icon both lead to uploadImage, while the payment and
 * OTP rows are bound for clicks only, with no activity field.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BookingShipmenDetailsActivity_ViewBinding implements Unbinder {
    public BookingShipmenDetailsActivity target;

    /**
     * One holder per clickable view, in binding order; unbind removes each listener and then
     * clears the holder.
     */
    public View imageInformationView;
    public View confirmRequestView;
    public View uploadImageView;
    public View uploadPlusView;
    public View promoApplyView;
    public View addNoteView;
    public View goodsAddView;
    public View paymentView;
    public View verifyOtpView;

    /**
     * Any missing id makes the lookup throw, and the quoted description names the field or method
     * in the message, so the layout must contain every id looked up here.
     */
    public BookingShipmenDetailsActivity_ViewBinding(final BookingShipmenDetailsActivity target, View source) {
        this.target = target;

        // The local view is reused for each clickable view: it is found, cast to the field type,
        // kept in its holder and given its listener.
        View view = Utils.findRequiredView(source, R.id.img_information, "field 'imgInformation' and method 'showFareDetails'");
        target.imgInformation = Utils.castView(view, R.id.img_information, "field 'imgInformation'", ImageView.class);
        imageInformationView = view;
        // Taps on the information icon call showFareDetails.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showFareDetails();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm_request, "field 'btnConfirmRequest' and method 'bookingRequest'");
        target.btnConfirmRequest = Utils.castView(view, R.id.btn_confirm_request, "field 'btnConfirmRequest'", Button.class);
        confirmRequestView = view;
        // The confirm button calls bookingRequest.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bookingRequest();
            }
        });

        // Views without listeners are found and cast in one step and kept only on the activity.
        target.txtFare = Utils.findRequiredViewAsType(source, R.id.txt_fare, "field 'txtFare'", TextView.class);

        target.txtEstimatedFare = Utils.findRequiredViewAsType(source, R.id.txt_estimated_fare, "field 'txtEstimatedFare'", TextView.class);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);

        target.clImage = Utils.findRequiredViewAsType(source, R.id.cl_image, "field 'clImage'", ConstraintLayout.class);

        target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.cl_image_upload, "field 'clImgUpload' and method 'uploadImage'");
        target.clImgUpload = Utils.castView(view, R.id.cl_image_upload, "field 'clImgUpload'", ConstraintLayout.class);
        uploadImageView = view;
        // clImgUpload and imgUploadPlus share uploadImage, so either one starts the same upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.uploadImage();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_upload_plus, "field 'imgUploadPlus' and method 'uploadImage'");
        target.imgUploadPlus = Utils.castView(view, R.id.img_upload_plus, "field 'imgUploadPlus'", ImageView.class);
        uploadPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.uploadImage();
            }
        });

        // llStatebar is bound to the id R.id.satebar.
        target.llStatebar = Utils.findRequiredViewAsType(source, R.id.satebar, "field 'llStatebar'", LinearLayout.class);

        target.txtPaymentValue = Utils.findRequiredViewAsType(source, R.id.val_payment_mode, "field 'txtPaymentValue'", TextView.class);

        target.txtVerifyOTPValue = Utils.findRequiredViewAsType(source, R.id.val_verify_otp, "field 'txtVerifyOTPValue'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_promo_apply, "field 'txtPromoCodeApply' and method 'applyPromoCode'");
        target.txtPromoCodeApply = Utils.castView(view, R.id.txt_promo_apply, "field 'txtPromoCodeApply'", TextView.class);
        promoApplyView = view;
        // The promo apply text calls applyPromoCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.applyPromoCode();
            }
        });

        target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field 'txtPromoCode'", TextView.class);

        target.txtPromoCodeDesc = Utils.findRequiredViewAsType(source, R.id.txt_promo_code_desc, "field 'txtPromoCodeDesc'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_add_note, "field 'txtAddNote' and method 'showAddNoteSheet'");
        target.txtAddNote = Utils.castView(view, R.id.txt_add_note, "field 'txtAddNote'", TextView.class);
        addNoteView = view;
        // The add-note text calls showAddNoteSheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showAddNoteSheet();
            }
        });

        target.valAddNote = Utils.findRequiredViewAsType(source, R.id.val_add_note, "field 'valAddNote'", TextView.class);

        target.clGoodsEstimatedValue = Utils.findRequiredViewAsType(source, R.id.cl_goods_estimated_value, "field 'clGoodsEstimatedValue'", ConstraintLayout.class);

        target.txtGoodsDesc = Utils.findRequiredViewAsType(source, R.id.txt_goods_desc, "field 'txtGoodsDesc'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_goods_add, "field 'txtGoodsAdd' and method 'showAddGoodsEstimationSheet'");
        target.txtGoodsAdd = Utils.castView(view, R.id.txt_goods_add, "field 'txtGoodsAdd'", TextView.class);
        goodsAddView = view;
        // The goods add text calls showAddGoodsEstimationSheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showAddGoodsEstimationSheet();
            }
        });

        target.clPromoCode = Utils.findRequiredViewAsType(source, R.id.cl_promo_code, "field 'clPromoCode'", ConstraintLayout.class);

        // Found only for its click handler; the activity has no field for the payment row, so only
        // paymentView refers to it here.
        view = Utils.findRequiredView(source, R.id.cl_payment, "method 'showPaymentMethodSheet'");
        paymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showPaymentMethodSheet();
            }
        });

        // The OTP row is also bound for clicks only and opens showVerifyOTPSheet.
        view = Utils.findRequiredView(source, R.id.cl_verify_otp, "method 'showVerifyOTPSheet'");
        verifyOtpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showVerifyOTPSheet();
            }
        });
    }

    /**
     * Clears all 22 view fields on the activity, then the nine listener holders here.
     */
    @Override
    public void unbind() {
        BookingShipmenDetailsActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgInformation = null;
        target.btnConfirmRequest = null;
        target.txtFare = null;
        target.txtEstimatedFare = null;
        target.webView = null;
        target.scrollView = null;
        target.clImage = null;
        target.rvDocument = null;
        target.clImgUpload = null;
        target.imgUploadPlus = null;
        target.llStatebar = null;
        target.txtPaymentValue = null;
        target.txtVerifyOTPValue = null;
        target.txtPromoCodeApply = null;
        target.txtPromoCode = null;
        target.txtPromoCodeDesc = null;
        target.txtAddNote = null;
        target.valAddNote = null;
        target.clGoodsEstimatedValue = null;
        target.txtGoodsDesc = null;
        target.txtGoodsAdd = null;
        target.clPromoCode = null;

        // Removing each listener drops the view's reference to the listener, which holds the
        // activity captured as target.
        imageInformationView.setOnClickListener(null);
        imageInformationView = null;
        confirmRequestView.setOnClickListener(null);
        confirmRequestView = null;
        uploadImageView.setOnClickListener(null);
        uploadImageView = null;
        uploadPlusView.setOnClickListener(null);
        uploadPlusView = null;
        promoApplyView.setOnClickListener(null);
        promoApplyView = null;
        addNoteView.setOnClickListener(null);
        addNoteView = null;
        goodsAddView.setOnClickListener(null);
        goodsAddView = null;
        paymentView.setOnClickListener(null);
        paymentView = null;
        verifyOtpView.setOnClickListener(null);
        verifyOtpView = null;
    }
}
