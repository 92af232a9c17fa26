/*
 * Binds the reason TextView and the tick ImageView of a delivery agent's cancellation-reason row
 * by id, and clears both fields on unbind. Each lookup throws if its view is missing from the
 * layout or has an unexpected type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class DeliveryAgentCancelBookingAdapter$AgentCancelBookingListViewHolder_ViewBinding implements Unbinder {
  public DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder target;

  public DeliveryAgentCancelBookingAdapter$AgentCancelBookingListViewHolder_ViewBinding(
      DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder target, View source) {
    this.target = target;

    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason_content, "field 'txtReason'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick_cancel_booking, "field 'imgTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder target = this.target;
    // Nulling target before the fields makes any later unbind call throw instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReason = null;
    target.imgTick = null;
  }
}
