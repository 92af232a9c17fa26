/*
 * Connects layout views to ReportEmergencyActivity's fields and click methods, and undoes that on
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * wires debounced click listeners. Those listeners send the submit button and both upload-area
 * views to their activity methods. The constructor keeps those three views so unbind can clear
 * their listeners, and unbind may run only once.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ReportEmergencyActivity_ViewBinding implements Unbinder {
    public ReportEmergencyActivity target;
    public View viewUploadPlus;
    public View viewImageUpload;
    public View viewSubmit;

    public ReportEmergencyActivity_ViewBinding(ReportEmergencyActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit' and method 'submitEmergency'");
        activity.btnSubmit = Utils.castView(findRequiredView, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.viewSubmit = findRequiredView;
        // DebouncingOnClickListener suppresses rapid repeat clicks, limiting duplicate submits.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.submitEmergency();
            }
        });
        activity.etComment = Utils.findRequiredViewAsType(view, R.id.et_comment, "field 'etComment'", EditText.class);
        activity.rvDocument = Utils.findRequiredViewAsType(view, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
        activity.rvEmergencyReason = Utils.findRequiredViewAsType(view, R.id.rv_reason_content, "field 'rvEmergencyReason'", RecyclerView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_upload_plus, "field 'imgUploadPlus' and method 'onViewClicked'");
        activity.imgUploadPlus = Utils.castView(findRequiredView2, R.id.img_upload_plus, "field 'imgUploadPlus'", ImageView.class);
        this.viewUploadPlus = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
        // Both the plus icon and the empty-state layout call onViewClicked, so either one opens
        // the picker.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.cl_image_upload, "field 'clImgUpload' and method 'onViewClicked'");
        activity.clImgUpload = Utils.castView(findRequiredView3, R.id.cl_image_upload, "field 'clImgUpload'", ConstraintLayout.class);
        this.viewImageUpload = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportEmergencyActivity activity = this.target;
        // target is nulled first, so a second call skips this block and reaches the throw below.
        if (activity != null) {
            this.target = null;
            activity.btnSubmit = null;
            activity.etComment = null;
            activity.rvDocument = null;
            activity.rvEmergencyReason = null;
            activity.imgUploadPlus = null;
            activity.clImgUpload = null;
            // Clearing the listeners drops the views' references to the activity held by the
            // anonymous listeners.
            this.viewSubmit.setOnClickListener(null);
            this.viewSubmit = null;
            this.viewUploadPlus.setOnClickListener(null);
            this.viewUploadPlus = null;
            this.viewImageUpload.setOnClickListener(null);
            this.viewImageUpload = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
