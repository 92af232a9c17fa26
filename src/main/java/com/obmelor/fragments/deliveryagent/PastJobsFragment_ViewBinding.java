/*
 * Connects PastJobsFragment's two view fields to the inflated layout and later releases them. The
 * constructor looks both views up by id, and unbind clears them together with the target
 * reference.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PastJobsFragment_ViewBinding implements Unbinder {
    public PastJobsFragment target;

    /**
     * Both lookups are required: a missing view or one of the wrong type fails, and the quoted
     * field name identifies which.
     */
    @UiThread
    public PastJobsFragment_ViewBinding(PastJobsFragment target, View source) {
        this.target = target;

        target.rvActiveJobs = Utils.findRequiredViewAsType(source, R.id.rv_active_past_jobs, "field \'rvActiveJobs\'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field \'tvNoData\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PastJobsFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvActiveJobs = null;
        target.tvNoData = null;
    }
}
