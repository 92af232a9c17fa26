package com.obmelor.fragments.deliveryagent;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obmelor.R;

/**
 * Binds the pager and the tab strip of JobsFragment only; there are no click handlers, so unbind
 * just nulls fields.
 */
public class JobsFragment_ViewBinding implements Unbinder {
    public JobsFragment target;

    public JobsFragment_ViewBinding(JobsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view has another type.
        // The quoted field name appears in that message.
        target.viewPagerJobs = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerJobs'", ViewPager.class);
        target.tlJobs = Utils.findRequiredViewAsType(source, R.id.tl_jobs, "field 'tlJobs'", TabLayout.class);
    }

    @Override
    public void unbind() {
        JobsFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerJobs = null;
        target.tlJobs = null;
    }
}
