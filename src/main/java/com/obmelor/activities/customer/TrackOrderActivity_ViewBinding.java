/*
 * Connects the track-order screen's layout views to the fields of a TrackOrderActivity and sends
 * clicks on six of them to its handler methods. The constructor looks up each view by id in the
 * given root view and stores it on the activity. For clickable views it also keeps its own
 * reference and attaches a debouncing listener. unbind() clears all of this and can run only once
 * per binding instance. A second call throws.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * ViewBinder for TrackOrderActivity.
 */
public class TrackOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(), so a null value here means the
     * bindings were already released.
     */
    public TrackOrderActivity target;

    /**
     * These six references are held here, not read back from the activity, so that unbind() can
     * still remove the click listeners after the activity's fields have been nulled.
     */
    public View viewImgArrowUp;
    public View viewTxtShipmentSummery;
    public View viewImgTelephone;
    public View viewImgMessage;
    public View viewTxtCancel;
    public View viewLlShipmentNo;

    public TrackOrderActivity_ViewBinding(final TrackOrderActivity target, View source) {
        this.target = target;

        View view;
        target.clCurrentStatus = Utils.findRequiredViewAsType(source, R.id.cl_current_status, "field 'clCurrentStatus'", ConstraintLayout.class);
        target.clFrameMap = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'clFrameMap'", ConstraintLayout.class);
        // Clickable views are found untyped first, then cast. The description string names both
        // the field and the handler, so a missing id or wrong type produces an error that points
        // at the right member.
        view = Utils.findRequiredView(source, R.id.img_arrow_up, "field 'imgArrowUp' and method 'showFullStatus'");
        target.imgArrowUp = Utils.castView(view, R.id.img_arrow_up, "field 'imgArrowUp'", ImageView.class);
        viewImgArrowUp = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so the click handlers are
        // not fired twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showFullStatus();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_shipment_summery, "field 'txtShipmentSummery' and method 'viewShipmentClicked'");
        target.txtShipmentSummery = Utils.castView(view, R.id.txt_shipment_summery, "field 'txtShipmentSummery'", TextView.class);
        viewTxtShipmentSummery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewShipmentClicked();
            }
        });
        target.clOrderDetails = Utils.findRequiredViewAsType(source, R.id.cl_order_details, "field 'clOrderDetails'", ConstraintLayout.class);
        target.clOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_order_status, "field 'clOrderStatus'", ConstraintLayout.class);
        target.txtAgentName = Utils.findRequiredViewAsType(source, R.id.txt_agent_name, "field 'txtAgentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_telephone, "field 'imgTelephone' and method 'callDeliveryAgent'");
        target.imgTelephone = Utils.castView(view, R.id.img_telephone, "field 'imgTelephone'", ImageView.class);
        viewImgTelephone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.callDeliveryAgent();
            }
        });
        target.imgAgentPhoto = Utils.findRequiredViewAsType(source, R.id.img_agent_photo, "field 'imgAgentPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onChatClick'");
        target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
        viewImgMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChatClick();
            }
        });
        target.clAgentDetails = Utils.findRequiredViewAsType(source, R.id.cl_agent_details, "field 'clAgentDetails'", ConstraintLayout.class);
        target.txtShipmentNo = Utils.findRequiredViewAsType(source, R.id.txt_shipment_no, "field 'txtShipmentNo'", TextView.class);
        target.txtCurrentStatus = Utils.findRequiredViewAsType(source, R.id.txt_current_status, "field 'txtCurrentStatus'", TextView.class);
        target.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        viewTxtCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.rvTrackOrder = Utils.findRequiredViewAsType(source, R.id.rv_track_order, "field 'rvTrackOrder'", RecyclerView.class);
        // The layout id imgArrow is stored in the field imgShipmentNoArrow. The id and the field
        // name differ, so renaming either one needs this line updated.
        target.imgShipmentNoArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgShipmentNoArrow'", ImageView.class);
        target.rvShipmentNo = Utils.findRequiredViewAsType(source, R.id.rv_shipment_no, "field 'rvShipmentNo'", RecyclerView.class);
        // The whole LinearLayout row is the click target for showDropdownList, not only the arrow
        // image inside it.
        view = Utils.findRequiredView(source, R.id.ll_shipment_no, "field 'llShipmentNo' and method 'showDropdownList'");
        target.llShipmentNo = Utils.castView(view, R.id.ll_shipment_no, "field 'llShipmentNo'", LinearLayout.class);
        viewLlShipmentNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showDropdownList();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local because the field is nulled before the activity's view
        // fields are cleared through it.
        TrackOrderActivity target = this.target;
        if (target == null) {
            // Calling unbind() twice on the same binding ends here rather than failing later on a
            // null field.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulling every bound field stops the activity from holding on to the destroyed view
            // hierarchy after unbind.
            target.clCurrentStatus = null;
            target.clFrameMap = null;
            target.imgArrowUp = null;
            target.txtShipmentSummery = null;
            target.clOrderDetails = null;
            target.clOrderStatus = null;
            target.txtAgentName = null;
            target.imgTelephone = null;
            target.imgAgentPhoto = null;
            target.imgMessage = null;
            target.clAgentDetails = null;
            target.txtShipmentNo = null;
            target.txtCurrentStatus = null;
            target.txtRating = null;
            target.txtCancel = null;
            target.rvTrackOrder = null;
            target.imgShipmentNoArrow = null;
            target.rvShipmentNo = null;
            target.llShipmentNo = null;

            // Each listener is an anonymous class that captures the activity, so it is detached
            // before the view reference is dropped; otherwise a view that outlives this binding
            // would still reach the activity.
            viewImgArrowUp.setOnClickListener(null);
            viewImgArrowUp = null;
            viewTxtShipmentSummery.setOnClickListener(null);
            viewTxtShipmentSummery = null;
            viewImgTelephone.setOnClickListener(null);
            viewImgTelephone = null;
            viewImgMessage.setOnClickListener(null);
            viewImgMessage = null;
            viewTxtCancel.setOnClickListener(null);
            viewTxtCancel = null;
            viewLlShipmentNo.setOnClickListener(null);
            viewLlShipmentNo = null;
        }
    }
}
