/*
 * Lists a customer's earlier bookings as buttons, each labelled with the sender name, or with the
 * receiver name when senderMode is false. One row at a time is marked selected. A tap records the
 * row's position in selectedIndex, rebinds the rows so only that row keeps the selected state, and
 * passes the index and mode to the BookingSelectionListener.
 */
package com.obmelor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.models.customer.SenderReceiverDataModel;

import java.util.List;

/**
 * Adapter class use to show user Last Booking details
 */
public class UserLastBookingAdapter extends RecyclerView.Adapter<UserLastBookingAdapter.UserLastBookingsViewHolder> {
    //variable
    public final Context context;
    public final List<SenderReceiverDataModel> bookings;
    public BookingSelectionListener listener;
    public boolean senderMode;
    /**
     * -1 means no row is selected, because no row is bound with that index.
     */
    public int selectedIndex = -1;

    public UserLastBookingAdapter(Context context, List<SenderReceiverDataModel> bookings, boolean senderMode, BookingSelectionListener listener) {
        this.context = context;
        this.bookings = bookings;
        this.listener = listener;
        this.senderMode = senderMode;
    }

    @Override
    public UserLastBookingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_last_bookings, parent, false);
        return new UserLastBookingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserLastBookingsViewHolder holder, final int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so a null bookings list simply shows
        // nothing.
        return bookings == null || bookings.isEmpty() ? 0 : bookings.size();
    }

    /**
     * Class use to bind item layout views
     */
    public class UserLastBookingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_booking_item)
        public Button userBookingItem;

        public UserLastBookingsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void userLastBookingItems() {
            selectItem();
        }

        @SuppressLint("ResourceAsColor")
        public void bindItem(int index) {
            // The selected state is written on every bind, so a recycled button that was selected
            // for another row is cleared.
            userBookingItem.setSelected(isSelected(index));

            // Every row, starting at index 0, shows the sender or receiver name.
            if (index >= 0) {
                if (senderMode) {
                    userBookingItem.setText(bookings.get(index).getSenderName());
                } else {
                    userBookingItem.setText(bookings.get(index).getReceiverName());
                }
            }
        }

        public final boolean isSelected(int index) {
            return index == selectedIndex;
        }

        public final void selectItem() {
            // Marks the tapped button at once; the rebind requested below then sets each row's
            // selected state from selectedIndex.
            userBookingItem.setSelected(true);
            selectedIndex = getAdapterPosition();
            notifyDataSetChanged();
            // The listener receives the same index just stored in selectedIndex, together with the
            // current mode, after the redraw has been requested.
            listener.onLastBookingSelected(selectedIndex, senderMode);
        }

    }

    public interface BookingSelectionListener {
        void onLastBookingSelected(int bookingIndex, boolean senderMode);
    }
}
