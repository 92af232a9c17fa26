/*
 * Binds the four view fields of NotificationsFragment by id from the inflated view and clears them
 * again on unbind. findRequiredViewAsType fails at bind time when a view is missing or has the
 * wrong type, naming the field in its message.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rvNotification'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.clNotification = Utils.findRequiredViewAsType(source, R.id.cl_notification, "field 'clNotification'", ConstraintLayout.class);
    target.viewTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'viewTopView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // Unbinding works once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;
    target.tvNoData = null;
    target.clNotification = null;
    target.viewTopView = null;
  }
}
