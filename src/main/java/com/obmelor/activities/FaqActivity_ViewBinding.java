package com.obmelor.activities;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * Binds the FAQ type row, the question list and the empty text of FaqActivity; there are no click
 * handlers, so unbind just nulls the fields.
 */
public class FaqActivity_ViewBinding implements Unbinder {
    public FaqActivity target;

    /**
     * All three views are required, so a missing id or a view of the wrong type fails when the
     * activity binds.
     */
    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        this.target = target;

        target.rvFaqType = Utils.findRequiredViewAsType(source, R.id.rv_faq_type, "field 'rvFaqType'", RecyclerView.class);
        target.elvFaq = Utils.findRequiredViewAsType(source, R.id.elv_faq, "field 'elvFaq'", ExpandableListView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        FaqActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFaqType = null;
        target.elvFaq = null;
        target.txtNoData = null;
    }
}
