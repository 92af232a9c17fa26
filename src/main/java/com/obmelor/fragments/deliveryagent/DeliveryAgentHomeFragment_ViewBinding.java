/*
 * Connects an inflated layout to a delivery-agent home fragment. The constructor looks up each
 * required view by id and stores it in a field on the fragment. It also attaches click listeners
 * to 17 views, each forwarding to a fragment method. Those 17 views are kept in this object's own
 * fields so that unbind() can detach their listeners later. The constructor must run against a
 * view that contains every id. unbind() may run only once afterwards, because a second call
 * throws.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.obmelor.utils.customeviews.CustomProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and the clickable views between binding and unbinding. It implements the
 * library's Unbinder contract, so the owner can release everything with a single call.
 */
public class DeliveryAgentHomeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(), which treats a null value here as a repeated
     * call.
     */
    public DeliveryAgentHomeFragment target;

    /**
     * The view behind imgTelephone, kept only so unbind() can remove its listener. Each View field
     * below follows the same pattern, one per clickable id.
     */
    public View imgTelephoneView;

    public View imgMessageView;

    public View btnAcknowledgeView;

    public View btnRejectView;

    public View btnAcceptView;

    public View btnOnMyWayView;

    public View btnArrivedView;

    public View btnReachedSecondLocationView;

    public View btnReturnView;

    public View btnNoShowView;

    public View btnStartDeliveryView;

    public View btnResumeView;

    public View btnReportConflictView;

    public View btnDeliveredView;

    public View imgCurrentLocationView;

    public View btnCancelView;

    public View imgInformationView;

    /**
     * Every lookup runs eagerly, so a layout that lacks any of these ids fails here rather than at
     * first use. source must contain all of them.
     */
    public DeliveryAgentHomeFragment_ViewBinding(final DeliveryAgentHomeFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
        // names the field in that message. These three are typed as plain View, so no cast check
        // is made.
        target.layoutCurrentJob = Utils.findRequiredView(source, R.id.layout_current_job, "field 'layoutCurrentJob'");
        target.layoutOffline = Utils.findRequiredView(source, R.id.layout_offline, "field 'layoutOffline'");
        target.layoutOnline = Utils.findRequiredView(source, R.id.layout_online, "field 'layoutOnline'");
        // The AsType variant also checks that the found view is a NestedScrollView. Changing the
        // widget type in the layout without changing the field therefore fails here.
        target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'scrollViewMain'", NestedScrollView.class);
        target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_timer, "field 'progressTimer'", CustomProgressBar.class);
        target.imgCustomerPhoto = Utils.findRequiredViewAsType(source, R.id.img_customer_photo, "field 'imgCustomerPhoto'", CircleImageView.class);
        target.clRequestTimer = Utils.findRequiredViewAsType(source, R.id.cl_request_timer, "field 'clRequestTimer'", ConstraintLayout.class);
        // Reused for each view that gets a listener. Its value is copied into a field before the
        // next lookup overwrites it.
        View view;
        // A single lookup serves both the field and the click method, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.img_telephone, "field 'imgTelephone' and method 'callCustomerRequest'");
        // castView applies the type check to the view already found instead of searching the tree
        // a second time.
        target.imgTelephone = Utils.castView(view, R.id.img_telephone, "field 'imgTelephone'", ImageView.class);
        imgTelephoneView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target parameter, so this view keeps
                // the fragment reachable until unbind() clears the listener.
                target.callCustomerRequest();
            }
        });
        // Same field-plus-method pattern as the telephone icon, here forwarding to
        // onMessageClick().
        view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onMessageClick'");
        target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
        imgMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageClick();
            }
        });
        target.viewDrag = Utils.findRequiredView(source, R.id.view_drag, "field 'viewDrag'");
        target.clMap = Utils.findRequiredViewAsType(source, R.id.cl_map, "field 'clMap'", ConstraintLayout.class);
        target.clMapCustomer = Utils.findRequiredViewAsType(source, R.id.cl_map_customer, "field 'clMapCustomer'", ConstraintLayout.class);
        target.clNote = Utils.findRequiredViewAsType(source, R.id.cl_note, "field 'clNote'", ConstraintLayout.class);
        target.clShipmentDetails = Utils.findRequiredViewAsType(source, R.id.cl_shipment_details, "field 'clShipmentDetails'", ConstraintLayout.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
        target.txtPickupAddress = Utils.findRequiredViewAsType(source, R.id.txt_pickup_address, "field 'txtPickupAddress'", TextView.class);
        target.txtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'txtDeliveryAddress'", TextView.class);
        target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
        target.txtPackageCategory = Utils.findRequiredViewAsType(source, R.id.txt_package_category, "field 'txtPackageCategory'", TextView.class);
        target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'txtWeight'", TextView.class);
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
        target.clCustomerDetails = Utils.findRequiredViewAsType(source, R.id.cl_customer_details, "field 'clCustomerDetails'", ConstraintLayout.class);
        // R.id.txt_payment_Status must keep this exact spelling, capital S included, to match the
        // generated resource id.
        target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_Status, "field 'txtPaymentStatus'", TextView.class);
        target.clPackageValue = Utils.findRequiredViewAsType(source, R.id.cl_package_value, "field 'clPackageValue'", ConstraintLayout.class);
        target.txtPackageValueEst = Utils.findRequiredViewAsType(source, R.id.txt_package_value_est, "field 'txtPackageValueEst'", TextView.class);
        // rvDocument is only bound here; its adapter and layout manager are not set in this class.
        target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
        target.clUpload = Utils.findRequiredViewAsType(source, R.id.cl_upload, "field 'clUpload'", ConstraintLayout.class);
        // Field and id names differ here: tvPaymentMode is bound from txt_pay_method, and
        // tvServiceType below from txt_service_type. Renaming either side needs the other checked.
        target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.txt_pay_method, "field 'tvPaymentMode'", TextView.class);
        target.clPackageCategory = Utils.findRequiredViewAsType(source, R.id.cl_package_category, "field 'clPackageCategory'", ConstraintLayout.class);
        target.clWeight = Utils.findRequiredViewAsType(source, R.id.cl_weight, "field 'clWeight'", ConstraintLayout.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'tvServiceType'", TextView.class);
        target.clCollectedValue = Utils.findRequiredViewAsType(source, R.id.cl_collected_value, "field 'clCollectedValue'", ConstraintLayout.class);
        target.valCollectedValue = Utils.findRequiredViewAsType(source, R.id.val_collected_value, "field 'valCollectedValue'", TextView.class);
        // From here on the bindings are method-only. The fragment gets no field for these views,
        // and each view is held only in this object for unbind().
        view = Utils.findRequiredView(source, R.id.btn_acknowledge, "method 'acknowledgeRequest'");
        btnAcknowledgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acknowledgeRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reject, "method 'rejectRequest'");
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rejectRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'acceptRequest'");
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.acceptRequest();
            }
        });
        // Each lookup and listener below is independent of the others, so their order has no
        // effect on behaviour.
        view = Utils.findRequiredView(source, R.id.btn_on_my_way, "method 'onMyWayClick'");
        btnOnMyWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyWayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_arrived, "method 'arrivedButtonClick'");
        btnArrivedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrivedButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reached_second_location, "method 'reachedSecondLocationButtonClick'");
        btnReachedSecondLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reachedSecondLocationButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'returnButtonClick'");
        btnReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_show, "method 'noShowButtonClick'");
        btnNoShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noShowButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_delivery, "method 'startDelivery'");
        btnStartDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startDelivery();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resume, "method 'resumeDelivery'");
        btnResumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resumeDelivery();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_report_conflict, "method 'conflictClick'");
        btnReportConflictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.conflictClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delivered, "method 'deliveredClick'");
        btnDeliveredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deliveredClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_current_location, "method 'currentLocationClicked'");
        imgCurrentLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.currentLocationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelJobRequest'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelJobRequest();
            }
        });
        // Last click binding. A new one added below also needs a matching field here and a
        // teardown pair in unbind().
        view = Utils.findRequiredView(source, R.id.img_information, "method 'showFareDetails'");
        imgInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFareDetails();
            }
        });
    }

    /**
     * Clears the fragment's view fields and removes every listener set in the constructor. It
     * throws on a second call because the target is already null by then.
     */
    @Override
    public void unbind() {
        // Reads the target into a local and nulls the field before any other work. A failure
        // part-way through therefore still leaves the object marked as unbound.
        DeliveryAgentHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the old view tree be garbage-collected while the fragment object
        // itself stays alive, for example on a back stack after its view is destroyed.
        target.layoutCurrentJob = null;
        target.layoutOffline = null;
        target.layoutOnline = null;
        target.scrollViewMain = null;
        target.progressTimer = null;
        target.imgCustomerPhoto = null;
        target.clRequestTimer = null;
        target.imgTelephone = null;
        target.imgMessage = null;
        target.viewDrag = null;
        target.clMap = null;
        target.clMapCustomer = null;
        target.clNote = null;
        target.clShipmentDetails = null;
        target.txtCustomerName = null;
        target.txtPickupAddress = null;
        target.txtDeliveryAddress = null;
        target.txtDateTime = null;
        target.txtPackageCategory = null;
        target.txtWeight = null;
        target.txtNote = null;
        target.clCustomerDetails = null;
        target.txtPaymentStatus = null;
        target.clPackageValue = null;
        target.txtPackageValueEst = null;
        target.rvDocument = null;
        target.clUpload = null;
        target.tvPaymentMode = null;
        target.clPackageCategory = null;
        target.clWeight = null;
        target.tvServiceType = null;
        target.clCollectedValue = null;
        target.valCollectedValue = null;

        // Removing each listener drops the view's reference to the fragment held through the
        // captured target. The field is then nulled so this object no longer holds the view
        // either.
        imgTelephoneView.setOnClickListener(null);
        imgTelephoneView = null;
        imgMessageView.setOnClickListener(null);
        imgMessageView = null;
        btnAcknowledgeView.setOnClickListener(null);
        btnAcknowledgeView = null;
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnOnMyWayView.setOnClickListener(null);
        btnOnMyWayView = null;
        btnArrivedView.setOnClickListener(null);
        btnArrivedView = null;
        btnReachedSecondLocationView.setOnClickListener(null);
        btnReachedSecondLocationView = null;
        btnReturnView.setOnClickListener(null);
        btnReturnView = null;
        btnNoShowView.setOnClickListener(null);
        btnNoShowView = null;
        btnStartDeliveryView.setOnClickListener(null);
        btnStartDeliveryView = null;
        btnResumeView.setOnClickListener(null);
        btnResumeView = null;
        btnReportConflictView.setOnClickListener(null);
        btnReportConflictView = null;
        btnDeliveredView.setOnClickListener(null);
        btnDeliveredView = null;
        imgCurrentLocationView.setOnClickListener(null);
        imgCurrentLocationView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        imgInformationView.setOnClickListener(null);
        imgInformationView = null;
    }
}
