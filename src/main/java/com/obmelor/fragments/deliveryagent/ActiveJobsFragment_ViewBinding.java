/*
 * Looks up the RecyclerView and the no-data TextView in the inflated layout and assigns them to
 * the ActiveJobsFragment fields. unbind clears them, and a second call throws
 * IllegalStateException.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ActiveJobsFragment_ViewBinding implements Unbinder {
  public ActiveJobsFragment target;

  public ActiveJobsFragment_ViewBinding(ActiveJobsFragment target, View source) {
    this.target = target;

    target.rvActiveJobs = Utils.findRequiredViewAsType(source, R.id.rv_active_past_jobs, "field 'rvActiveJobs'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveJobsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated unbind reaches the exception
    // above instead of touching the fragment.
    this.target = null;

    target.rvActiveJobs = null;
    target.tvNoData = null;
  }
}
