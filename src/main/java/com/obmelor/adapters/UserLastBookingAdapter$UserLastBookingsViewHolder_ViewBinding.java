/*
 * Connects a UserLastBookingAdapter row holder to its layout. The constructor finds the row button
 * by id, stores it in userBookingItem and sends taps on it to userLastBookingItems. The debouncing
 * listener drops taps that arrive before the main thread has handled the first. unbind clears the
 * field and detaches the listener.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class UserLastBookingAdapter$UserLastBookingsViewHolder_ViewBinding implements Unbinder {
  public UserLastBookingAdapter.UserLastBookingsViewHolder target;

  /**
   * Kept so unbind can remove the listener set on the button; it refers to the same view as
   * userBookingItem.
   */
  public View bookingItemView;

  public UserLastBookingAdapter$UserLastBookingsViewHolder_ViewBinding(
      final UserLastBookingAdapter.UserLastBookingsViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_booking_item, "field 'userBookingItem' and method 'userLastBookingItems'");
    target.userBookingItem = Utils.castView(view, R.id.user_booking_item, "field 'userBookingItem'", Button.class);
    bookingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLastBookingItems();
      }
    });
  }

  @Override
  public void unbind() {
    UserLastBookingAdapter.UserLastBookingsViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBookingItem = null;

    bookingItemView.setOnClickListener(null);
    bookingItemView = null;
  }
}
