/*
 * Connects a UserLastBookingFromAdapter row holder to its layout. The constructor finds the row
 * button by id, stores it in userBookingItem, and registers a debouncing click listener on it that
 * calls the holder's userLastBookingItems. unbind clears the field and detaches the listener.
 * Calling unbind again throws, because target is already null.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class UserLastBookingFromAdapter$UserLastBookingsFromViewHolder_ViewBinding implements Unbinder {
  public UserLastBookingFromAdapter$UserLastBookingsFromViewHolder target;

  /**
   * Kept so unbind can remove the listener set on the button; it refers to the same view as
   * userBookingItem.
   */
  public View bookingItemView;

  public UserLastBookingFromAdapter$UserLastBookingsFromViewHolder_ViewBinding(
      final UserLastBookingFromAdapter$UserLastBookingsFromViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_booking_item, "field 'userBookingItem' and method 'userLastBookingItems'");
    target.userBookingItem = Utils.castView(view, R.id.user_booking_item, "field 'userBookingItem'", Button.class);
    bookingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLastBookingItems();
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    UserLastBookingFromAdapter$UserLastBookingsFromViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBookingItem = null;

    bookingItemView.setOnClickListener(null);
    bookingItemView = null;
  }
}
