/*
 * Declares a row holder with a button bound to the user_booking_item view and a click method for
 * it. The matching binding class registers that method for taps on the button.
 */
package com.obmelor.adapters;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelor.R;

public class UserLastBookingFromAdapter$UserLastBookingsFromViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.user_booking_item)
  public Button userBookingItem;

  @OnClick
  public void userLastBookingItems() {
    // always throws a NullPointerException
    throw null;
  }

  protected UserLastBookingFromAdapter$UserLastBookingsFromViewHolder() {
    super(null);
  }
}
