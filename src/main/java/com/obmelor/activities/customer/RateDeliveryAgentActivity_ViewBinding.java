/*
 * Connects RateDeliveryAgentActivity's annotated fields to views in source and wires two taps: the
 * submit button to handleSubmit and the skip text to skipRating. unbind clears the fields and both
 * listeners, and throws if called twice.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDeliveryAgentActivity_ViewBinding implements Unbinder {
    public RateDeliveryAgentActivity target;

    /**
     * Both views are held so unbind can detach their listeners. The skip view has no field on the
     * target, so viewSkip is its only reference.
     */
    public View viewSubmit;
    public View viewSkip;

    public RateDeliveryAgentActivity_ViewBinding(final RateDeliveryAgentActivity target, View source) {
        this.target = target;

        View view;
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        target.rbRateDriver = Utils.findRequiredViewAsType(source, R.id.rb_rate_driver, "field 'rbRateDriver'", RatingBar.class);
        // Looked up once and used both as the btnSubmit field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'handleSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // Debounced so a quick double tap does not call handleSubmit twice and post the rating
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSubmit();
            }
        });
        target.rvQna = Utils.findRequiredViewAsType(source, R.id.rv_qna, "field 'rvQna'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.clScrollMain = Utils.findRequiredViewAsType(source, R.id.cl_scroll_main, "field 'clScrollMain'", ConstraintLayout.class);
        // Bound only as a click target, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.txt_skip, "method 'skipRating'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipRating();
            }
        });
    }

    @Override
    public void unbind() {
        RateDeliveryAgentActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clMain = null;
        target.rbRateDriver = null;
        target.btnSubmit = null;
        target.rvQna = null;
        target.etComment = null;
        target.clScrollMain = null;

        // Listeners are detached through the held views, since the skip view was never stored on
        // the target.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
