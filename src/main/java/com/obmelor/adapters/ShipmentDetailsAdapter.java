/*
 * Shows a customer's bookings in a RecyclerView with two row kinds: booking rows and a trailing
 * progress row used while more data loads. addBookings and addBooking append to the list and
 * notify one insertion each. showLoadingItem appends a blank placeholder and sets a flag so the
 * last position draws as progress, and removeLoadingItem clears the flag and drops that last
 * entry; it should run before the next page is appended, since only the last position is drawn as
 * progress. Each ShipmentViewHolder fills its texts and decides which buttons show from the
 * booking's status id, service, receiver, edit count and payment type, plus the adapter's listType
 * and editable. Its button handlers start other activities, passing the booking's id and related
 * extras.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.BuyMeDetailsActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.NewCancelBookingActivity;
import com.obmelor.activities.customer.SendReceiveActivity;
import com.obmelor.activities.customer.ShipmentInvoiceActivity;
import com.obmelor.activities.customer.TrackOrderActivity;
import com.obmelor.activities.customer.ViewShipmentDetailsActivity;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.DateUtils;
import app.common.NumberUtils;
import app.common.StatusResources;
import app.common.UiStyles;

import java.util.ArrayList;
import java.util.List;

public class ShipmentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * While true, the last list entry is a blank placeholder rather than a real booking.
     */
    public boolean hasLoadingItem;
    /**
     * Holds real bookings plus the placeholder when present; getItemCount counts both.
     */
    public List<BookingDetailsModel> bookings;
    /**
     * Compared case-insensitively with "Past" and "Active"; it decides payment text, button rules
     * and which screen View Details opens.
     */
    public final String listType;
    /**
     * When false, the Edit button is always hidden.
     */
    public boolean editable;

    public ShipmentDetailsAdapter(Context context, String listType, boolean editable) {
        this.context = context;
        this.bookings = new ArrayList<>();
        this.listType = listType;
        this.editable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 and 1; getItemViewType returns only these two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_shipment_details, parent, false);
                // The holder gets the adapter's context, not the parent's, and uses it for style
                // lookups and for starting activities.
                viewHolder = new ShipmentViewHolder(view, context);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ItemProgressViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is a progress row while the loading item is shown.
        return (position == bookings.size() - 1 && hasLoadingItem) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows fail the view-type check and are never bound; they need no data.
        if (getItemViewType(position) == 0 &&
                bookings != null &&
                position >= 0 && position < bookings.size() &&
                holder instanceof ShipmentViewHolder) {
            ((ShipmentViewHolder) holder).bind(position);
        }
    }

    /**
     * Each booking is notified on its own: adding 3 to a list of 10 issues inserts at positions
     * 10, 11 and 12.
     */
    public void addBookings(List<BookingDetailsModel> bookings) {
        for (BookingDetailsModel booking : bookings) {
            addBooking(booking);
        }
    }

    public final void addBooking(BookingDetailsModel booking) {
        bookings.add(booking);
        notifyItemInserted(bookings.size() - 1);
    }

    public void showLoadingItem() {
        hasLoadingItem = true;
        // The placeholder is a fresh BookingDetailsModel, so it counts as an item and lands at the
        // last position.
        addBooking(new BookingDetailsModel());
    }

    public void removeLoadingItem() {
        hasLoadingItem = false;
        // Removes the last entry whenever it is non-null, without checking that it is the
        // placeholder.
        if (bookings.size() >= 1) {
            int position = bookings.size() - 1;
            BookingDetailsModel booking = getBooking(position);
            if (booking != null) {
                bookings.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public final BookingDetailsModel getBooking(int position) {
        return bookings.get(position);
    }

    public class ItemProgressViewHolder extends RecyclerView.ViewHolder {

        public ItemProgressViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Non-static inner class, so it reads the adapter's bookings, listType and editable directly.
     */
    public class ShipmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_booking_id)
        public TextView txtBookingId;
        @BindView(R.id.txt_status)
        public TextView txtBookingStatus;
        @BindView(R.id.txt_booking_date)
        public TextView txtBookingDate;
        @BindView(R.id.txt_payment_status)
        public TextView txtPaymentStatus;
        @BindView(R.id.txt_price)
        public TextView txtPrice;
        @BindView(R.id.txt_package)
        public TextView txtPackage;
        @BindView(R.id.btn_track)
        public Button btnTrack;
        @BindView(R.id.btn_edit)
        public Button btnEdit;
        @BindView(R.id.btn_view_details)
        public Button btnViewDetails;
        @BindView(R.id.btn_cancel)
        public Button btnCancel;
        @BindView(R.id.line_divider_edit)
        public View btnEditDivider;
        @BindView(R.id.line_divider_track)
        public View btnTrackDivider;
        @BindView(R.id.line_divider_details)
        public View btnDetailsDivider;
        public final Context context;

        public ShipmentViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Fills the annotated fields and click handlers; it must run before bind, which uses
            // those fields.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            final BookingDetailsModel booking = bookings.get(position);
            if (booking != null) {
                txtBookingId.setText(booking.getCode());
                bindPriceAndDate(booking);
                // When the goods list is null the package text is left as it was.
                if (booking.getBookingGoodTypeList() != null) {
                    txtPackage.setText(describePackage(booking));
                }
                // Payment text is written only for lists other than "Past".
                if (!listType.equalsIgnoreCase("Past")) {
                    // For "Buy Me" or "Buyme round trip", status 1000 or 1410 blanks the payment
                    // text; for other services only 1410 does. Otherwise "Successful" or "Payment
                    // Success" in any case is shown as "Successful", and any other value as it is,
                    // so "payment success" becomes "Successful" and "Pending" stays "Pending".
                    if (booking.getService().equals("Buy Me") || bookings.get(getAdapterPosition()).getService().equalsIgnoreCase("Buyme round trip")) {
                        if (TextUtils.equals(booking.getBookingStatusId(), "1000")) {
                            txtPaymentStatus.setText("");
                        } else if (TextUtils.equals(booking.getBookingStatusId(), "1410")) {
                            txtPaymentStatus.setText("");
                        } else {
                            final String paymentStatus = booking.getPaymentStatus();
                            if (paymentStatus.equalsIgnoreCase("Successful") || paymentStatus.equalsIgnoreCase("Payment Success")) {
                                txtPaymentStatus.setText("Successful");
                            } else {
                                txtPaymentStatus.setText(paymentStatus);
                            }
                        }
                    } else {
                        if (TextUtils.equals(booking.getBookingStatusId(), "1410")) {
                            txtPaymentStatus.setText("");
                        } else {
                            final String paymentStatus = booking.getPaymentStatus();
                            if (paymentStatus.equalsIgnoreCase("Successful") || paymentStatus.equalsIgnoreCase("Payment Success")) {
                                txtPaymentStatus.setText("Successful");
                            } else {
                                txtPaymentStatus.setText(paymentStatus);
                            }
                        }
                    }
                }
                txtBookingStatus.setText(booking.getStatusName());
                final int statusColor;
                // The colour is applied only when a status id exists; it is looked up from the
                // status id through UiStyles and StatusResources.
                if (booking.getBookingStatusId() != null) {
                    statusColor = UiStyles.getStatusColor(StatusResources.getInstance(context), booking.getBookingStatusId());
                    txtBookingStatus.setTextColor(statusColor);
                }
                updateButtonVisibility(booking);
            }
        }

        /**
         * With more than one goods type the first name and the count of the rest are added, e.g.
         * service "Courier" with goods "Documents" plus two others gives "Courier (Documents,+2)".
         * That check comes before the service-id check, so either of the two listed service ids
         * with one goods type gives just the service name, while other services give "Courier
         * (Documents)".
         */
        public final String describePackage(BookingDetailsModel booking) {
            String packageDescription;
            if (booking.getBookingGoodTypeList() == null) {
                packageDescription = "";
            } else if (booking.getBookingGoodTypeList().size() > 1) {
                packageDescription = booking.getService() + " (" + ((GoodsTypeModel) booking.getBookingGoodTypeList().get(0)).getGoodsTypeName() + ",+" + (booking.getBookingGoodTypeList().size() - 1) + ")";
            } else if (booking.getServiceId().equals("256127675781163568") || booking.getServiceId().equals("306885313443901138")) {
                packageDescription = "" + booking.getService();
            } else {
                packageDescription = booking.getService() + " (" + ((GoodsTypeModel) booking.getBookingGoodTypeList().get(0)).getGoodsTypeName() + ")";
            }
            return packageDescription;
        }

        /**
         * Starts from every button visible and then applies hide or show rules in order, so a
         * later rule overrides an earlier one: Track shown by the status rule can still be hidden
         * by the service-id rule after it.
         */
        public final void updateButtonVisibility(BookingDetailsModel booking) {
            resetButtons();
            // Status 2100 or a "Past" list hides Track and Cancel outright.
            if (TextUtils.equals(booking.getBookingStatusId(), "2100") || listType.equalsIgnoreCase("Past")) {
                btnTrack.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnTrackDivider.setVisibility(View.GONE);
            } else {
                // Cancel shows for statuses below 1800 except 1600 and 1700: 1500 shows it, 1700
                // hides it and 1900 hides it.
                if (Integer.parseInt(booking.getBookingStatusId()) < Integer.parseInt("1800") &&
                        !TextUtils.equals(booking.getBookingStatusId(), "1700") &&
                        !TextUtils.equals(booking.getBookingStatusId(), "1600")) {
                    btnCancel.setVisibility(View.VISIBLE);
                    btnDetailsDivider.setVisibility(View.VISIBLE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                    btnDetailsDivider.setVisibility(View.GONE);
                }
            }
            // Past rows also lose both dividers, which the branch above left visible for Details.
            if (listType.equalsIgnoreCase("Past")) {
                btnDetailsDivider.setVisibility(View.GONE);
                btnTrackDivider.setVisibility(View.GONE);

            }
            // && binds tighter than ||, so Track is hidden either when the status is below 1500
            // and is neither 1300 nor 1400, when the status is 2100, or whenever the list is not
            // "Active".
            if (NumberUtils.parseInt(booking.getBookingStatusId()) < NumberUtils.parseInt("1500") && NumberUtils.parseInt(booking.getBookingStatusId()) != NumberUtils.parseInt("1300") && NumberUtils.parseInt(booking.getBookingStatusId()) != NumberUtils.parseInt("1400") || TextUtils.equals(booking.getBookingStatusId(), "2100") || !listType.equalsIgnoreCase("Active")) {
                // In an "Active" list, status 1200 hides Track, 1300 shows it, 1450 hides it and
                // 1600 shows it.
                btnTrack.setVisibility(View.GONE);
                btnTrackDivider.setVisibility(View.GONE);
            } else {
                btnTrack.setVisibility(View.VISIBLE);
                btnTrackDivider.setVisibility(View.VISIBLE);
            }
            // Either of these two service ids hides Track whatever the status.
            if (booking.getServiceId().equals("256127675781163568") || booking.getServiceId().equals("306885313443901138")) {
                btnTrack.setVisibility(View.GONE);
                btnTrackDivider.setVisibility(View.GONE);
            }
            // When the logged-in user is the booking's receiver, Cancel and Edit are hidden.
            final String loggedCustId = UserModel.getUserId(context);
            if (booking.getReceiverId() != null && TextUtils.equals(booking.getReceiverId(), loggedCustId)) {
                btnCancel.setVisibility(View.GONE);
                btnDetailsDivider.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                btnEditDivider.setVisibility(View.GONE);
            }
            // Edit stays only when every condition holds: fewer than two modifications, a list
            // other than "Past", status exactly 1000, a service other than "Buy Me" and "Buyme
            // round trip", a payment type id other than "2" and "5", and editable true. View
            // Details is never hidden by any rule here.
            if (booking.getBookingModifiedCount() >= 2 || listType.equalsIgnoreCase("Past") || !TextUtils.equals(booking.getBookingStatusId(), "1000") || booking.getService().equals("Buy Me") || bookings.get(getAdapterPosition()).getService().equalsIgnoreCase("Buyme round trip") || booking.getPaymentTypeId().equalsIgnoreCase(String.valueOf(2)) || booking.getPaymentTypeId().equalsIgnoreCase(String.valueOf(5)) || !editable) {
                btnEdit.setVisibility(View.GONE);
                btnEditDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Recycled holders keep the visibility set for their previous booking, so every button is
         * reset before the rules run.
         */
        public final void resetButtons() {
            btnTrack.setVisibility(View.VISIBLE);
            btnTrackDivider.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnEditDivider.setVisibility(View.VISIBLE);
            btnViewDetails.setVisibility(View.VISIBLE);
            btnDetailsDivider.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }

        public final void bindPriceAndDate(BookingDetailsModel booking) {
            // Price and date are written only when the context is an AbstractActivity; otherwise
            // both texts keep their old values.
            if (context instanceof AbstractActivity) {
                AbstractActivity activity = (AbstractActivity) context;
                // Builds the currency, a space, then the estimated fare as formatted by
                // formatTwoDecimals.
                txtPrice.setText(String.format("%s%s", activity.getTenantConfig().getDefaultCurrency(),
                        String.format(" %s", NumberUtils.formatTwoDecimals(booking.getEstimateFare()))));
                // The two listed service ids show the creation time; all others show the pickup
                // time, both with the pattern "hh:mm aa".
                if (booking.getServiceId().equals("256127675781163568") || booking.getServiceId().equals("306885313443901138")) {
                    txtBookingDate.setText(DateUtils.formatDateEnglish(bookings.get(getAdapterPosition()).getCreatedAt(), "hh:mm aa") + "");
                    // For these services the price is blanked at status 1410 or below, except
                    // 1300: 1200 blanks it, 1300 keeps it and 1500 keeps it.
                    if (Integer.parseInt(booking.getBookingStatusId()) <= Integer.parseInt("1410") && !booking.getBookingStatusId().equals("1300")) {
                        txtPrice.setText("");
                    }
                } else {
                    txtBookingDate.setText(DateUtils.formatDateEnglish(bookings.get(getAdapterPosition()).getPickupDateTime(), "hh:mm aa") + "");
                }
            }
        }

        /**
         * Each handler is bound to its row button by the id given on its annotation.
         */
        @OnClick(R.id.btn_track)
        public void gotoToTrackScreen() {
            // A click can arrive after the row has been removed or before layout finishes, when
            // the position is NO_POSITION; then nothing opens.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The flag is true for either of the two listed service ids and tells the tracking
            // screen to treat the booking that way.
            openTrackOrder(bookings.get(getAdapterPosition()).getId(), bookings.get(getAdapterPosition()).getServiceId().equals("256127675781163568") || bookings.get(getAdapterPosition()).getServiceId().equals("306885313443901138"));
        }

        @OnClick(R.id.btn_edit)
        public void goToHomePage() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Opens the edit flow only when hosted in CustomerMenuActivity.
            openSendReceive(bookings.get(getAdapterPosition()).getId());
        }

        @OnClick(R.id.btn_view_details)
        public void gotoToShipmentDetailsScreen() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            openShipmentDetails(bookings.get(getAdapterPosition()).getId(), bookings.get(getAdapterPosition()).getBookingStatusId(), bookings.get(getAdapterPosition()));
        }

        @OnClick(R.id.btn_cancel)
        public void gotoCancelBooking() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            openCancelBooking(bookings.get(getAdapterPosition()).getId(), bookings.get(getAdapterPosition()).getServiceId().equals("256127675781163568") || bookings.get(getAdapterPosition()).getServiceId().equals("306885313443901138"));
        }

        /**
         * A "Past" list opens the invoice screen and sets "buyme" for the two listed service ids.
         * Otherwise those ids open BuyMeDetailsActivity and all other services open
         * ViewShipmentDetailsActivity.
         */
        public final void openShipmentDetails(String bookingId, String deliveryStatus, BookingDetailsModel bookingDetailsModel) {
            final Intent toShipmentDetailsScreen;
            if (listType.equalsIgnoreCase("Past")) {
                toShipmentDetailsScreen = new Intent(context, ShipmentInvoiceActivity.class);
                if (bookingDetailsModel.getServiceId().equals("256127675781163568") || bookingDetailsModel.getServiceId().equals("306885313443901138")) {
                    toShipmentDetailsScreen.putExtra("buyme", true);
                }
            } else {
                if (bookingDetailsModel.getServiceId().equals("256127675781163568") || bookingDetailsModel.getServiceId().equals("306885313443901138")) {
                    toShipmentDetailsScreen = new Intent(context, BuyMeDetailsActivity.class);
                } else {
                    toShipmentDetailsScreen = new Intent(context, ViewShipmentDetailsActivity.class);
                }
            }
            toShipmentDetailsScreen.putExtra("DELIVERY_STATUS", deliveryStatus);
            // This extra comes from the booking, not the list type: any rating above 0, or status
            // 1200, 1750 or 2100, sends "Past"; everything else sends "Active", even from a "Past"
            // list.
            if (bookings.get(getAdapterPosition()).getBookingRating() > 0 || TextUtils.equals(bookings.get(getAdapterPosition()).getBookingStatusId(), "1200") || TextUtils.equals(bookings.get(getAdapterPosition()).getBookingStatusId(), "1750") || TextUtils.equals(bookings.get(getAdapterPosition()).getBookingStatusId(), "2100")) {
                toShipmentDetailsScreen.putExtra("shipment", "Past");
            } else {
                toShipmentDetailsScreen.putExtra("shipment", "Active");

            }
            toShipmentDetailsScreen.putExtra("EXTRA_BOOKING_ID", bookingId);
            toShipmentDetailsScreen.putExtra("RECEIVER_ID", bookings.get(getAdapterPosition()).getReceiverId());
            context.startActivity(toShipmentDetailsScreen);
        }

        public final void openTrackOrder(String bookingId, Boolean isBuyMe) {
            final Intent toTrackOrderScreen = new Intent(context, TrackOrderActivity.class);
            toTrackOrderScreen.putExtra("EXTRA_BOOKING_ID", bookingId);
            // The receiver id is read again from the current adapter position rather than passed
            // in.
            toTrackOrderScreen.putExtra("RECEIVER_ID", bookings.get(getAdapterPosition()).getReceiverId());
            toTrackOrderScreen.putExtra("buyme", isBuyMe);
            toTrackOrderScreen.putExtra("subBookingsList", bookings.get(getAdapterPosition()).getSubBookings());
            context.startActivity(toTrackOrderScreen);
        }

        public final void openSendReceive(String bookingId) {
            // Does nothing when the context is not a CustomerMenuActivity.
            if (context instanceof CustomerMenuActivity) {
                final Intent sendReceiveScreen = new Intent(context, SendReceiveActivity.class);
                sendReceiveScreen.putExtra("EXTRA_BOOKING_ID", bookingId);
                // EXTRA_BOOKING_ID carries the booking id, while BOOKING_ID carries its code.
                sendReceiveScreen.putExtra("BOOKING_ID", bookings.get(getAdapterPosition()).getCode());
                context.startActivity(sendReceiveScreen);
            }
        }

        public final void openCancelBooking(String bookingId, Boolean isBuyMe) {
            final Intent toCancelBookingScreen = new Intent(context, NewCancelBookingActivity.class);
            toCancelBookingScreen.putExtra("EXTRA_BOOKING_ID", bookingId);
            toCancelBookingScreen.putExtra("buyme", isBuyMe);
            // Started for a result with request code 1 so the menu activity can react after a
            // cancellation; from any other context the screen is not started.
            if (context instanceof CustomerMenuActivity) {
                ((CustomerMenuActivity) context).startActivityForResult(toCancelBookingScreen, 1);
            }
        }

    }

}
