/*
 * Lists booking codes as tappable rows and tracks which one is selected. Each bind writes the code
 * into the row, picks a text color from the night-mode setting and from whether the row is the
 * selected one, and installs a click handler. A tap stores the row's position in selectedPosition,
 * passes that booking to the BookingSelectListener and redraws the rows so the highlight moves to
 * the tapped one.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.TrackBookingResponseModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter class use to show Booking Code
 */
public class SubBookingsNoListAdapter extends RecyclerView.Adapter<SubBookingsNoListAdapter.SubBookingsNoListViewHolder> {
    //variable
    public Context context;
    public List<TrackBookingResponseModel> bookings;
    public BookingSelectListener listener;
    /**
     * Index of the highlighted row; starting at 0 means the first booking is highlighted before
     * any tap.
     */
    public int selectedPosition = 0;
    /**
     * Refreshed from the current configuration on every bind; when the night bits are neither yes
     * nor no, it keeps its previous value.
     */
    public boolean darkMode;



    public SubBookingsNoListAdapter(Context context, List<TrackBookingResponseModel> bookings,BookingSelectListener listener) {
        new DecimalFormat("#,##0.00");
        this.context = context;
        LayoutInflater.from(context);
        this.bookings = bookings;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public SubBookingsNoListAdapter.SubBookingsNoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subbooking_item_no_list, parent, false);
        return new SubBookingsNoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubBookingsNoListViewHolder holder, final int position) {
        // Masking uiMode keeps only the night bits, so other UI-mode flags don't affect the
        // switch.
        switch (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
        }
        holder.bindItemName();
        // With a single booking the text color is left as the layout sets it; only lists of two or
        // more get the selected and unselected colors.
        if(getItemCount()> 1)
        {

            // For example, with three bookings and selectedPosition 1, row 1 gets the accent
            // color, and rows 0 and 2 get white in dark mode or black otherwise.
            if (selectedPosition == position) {
                holder.itemName.setTextColor(darkMode ? context.getResources().getColor(R.color.accent_color_dark_mode) : context.getResources().getColor(R.color.accent_color));
            } else {
                holder.itemName.setTextColor(darkMode ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
            }
        }
        // The handler keeps the position this row had when it was bound; notifyDataSetChanged
        // below rebinds the rows, which replaces each handler with one holding the current
        // position.
        holder.clBuyMeItemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                TrackBookingResponseModel response = bookings.get(selectedPosition);
                listener.onBookingSelected(response);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Class use to bind item layout views
     */
    public class SubBookingsNoListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView itemName;
        @BindView(R.id.cl_buy_me_item_list)
        public ConstraintLayout clBuyMeItemList;

        public SubBookingsNoListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //method to set item name on item name field
        public void bindItemName() {
            itemName.setText(bookings.get(getAdapterPosition()).getCode());
        }


    }
    //listener notified when a booking code is selected
    public interface BookingSelectListener
    {
        /**
         * Receives the whole booking of the tapped row, after selectedPosition has been updated
         * and before the list is redrawn.
         */
        void onBookingSelected(TrackBookingResponseModel bookingresponse);
    }

}
