/*
 * Feeds a RecyclerView with a delivery agent's bookings, one card each, showing the code, status,
 * pickup time, price and a package summary. The rows also carry track, details and call buttons
 * whose visibility depends on tabType ("Past" or "Active") and the booking status id. For paging,
 * addProgress appends an empty placeholder model and sets showProgress so the last row is drawn as
 * a progress footer; removeProgress drops that last row and must run before the next page is added
 * with addBookings. Taps open tracking in DeliveryAgentMenuActivity, start
 * DeliveryAgentInvoiceActivity, or show a CallCustomerBottomSheet wired to listener. The context
 * must be a DeliveryAgentMenuActivity and an AbstractActivity for these casts to hold.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.deliveryagent.DeliveryAgentInvoiceActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.fragments.deliveryagent.CallCustomerBottomSheet;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.SenderReceiverModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.StringPairAction;
import app.common.DateUtils;
import app.common.NumberUtils;
import app.common.StatusResources;
import app.common.UiStyles;

import java.util.ArrayList;
import java.util.List;

public class JobDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions in this list map one to one onto adapter positions, including the placeholder
     * footer entry while showProgress is true.
     */
    public final List<BookingDetailsModel> bookings;
    public final Context context;
    /**
     * True only between addProgress and removeProgress; while set, the last entry is the empty
     * placeholder rather than a real booking.
     */
    public boolean showProgress;
    /**
     * Compared ignoring case with "Past" and "Active"; for any other value, updatePriceAndButtons
     * changes no button visibility.
     */
    public final String tabType;
    /**
     * Handed to the call bottom sheet; while it is null, tapping the call button does nothing.
     */
    public StringPairAction listener;

    public JobDetailsAdapter(Context context, String tabType) {
        this.context = context;
        bookings = new ArrayList<>();
        this.tabType = tabType;
    }

    @Override
    public int getItemCount() {
        // The placeholder footer is counted as a row too.
        return bookings.size();
    }

    /**
     * Example: with four bookings plus the placeholder and showProgress true, position 4 returns 1
     * and positions 0 to 3 return 0.
     */
    @Override
    public int getItemViewType(int position) {
        // While loading more, the last row is the progress footer (type 1).
        return (position == bookings.size() - 1 && showProgress) ?
                1 :
                0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only booking rows are filled; the progress footer has no data to show.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            if (position >= 0 && position < bookings.size()) {
                if (holder instanceof JobsViewHolder) {
                    ((JobsViewHolder) holder).bind(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_job_details, parent, false);
                viewHolder = new JobsViewHolder(view, context);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Notifies a single insertion at the end, so the list animates one new row instead of
     * redrawing all rows.
     */
    public final void addBooking(BookingDetailsModel bookingDetailsModel) {
        bookings.add(bookingDetailsModel);
        notifyItemInserted(bookings.size() - 1);
    }

    public void addProgress() {
        // Set before the placeholder is inserted, so the new last row is already typed as the
        // footer when it is created and bound.
        showProgress = true;
        addBooking(new BookingDetailsModel());
    }

    /**
     * Removes whatever entry is last, so it is meant to follow addProgress; called without a
     * footer present, it would drop the final real booking.
     */
    public void removeProgress() {
        showProgress = false;
        int position = bookings.size() - 1;
        if (position >= 0) {
            // getBooking returns the stored entry here because the list is not empty, so this
            // skips removal only when a null entry sits last.
            if (getBooking(position) != null) {
                bookings.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Each booking is appended and notified on its own, after whatever is last, so removeProgress
     * has to run first to keep the footer from ending up mid-list.
     */
    public void addBookings(List<BookingDetailsModel> orderModels) {
        for (BookingDetailsModel bookingDetailsModel : orderModels) {
            addBooking(bookingDetailsModel);
        }
    }

    /**
     * An empty list yields a fresh empty model instead of an exception; on a non-empty list, an
     * out-of-range position still throws from List.get.
     */
    public final BookingDetailsModel getBooking(int position) {
        if (!bookings.isEmpty()) {
            return bookings.get(position);
        } else {
            return new BookingDetailsModel();
        }
    }

    public void setListener(StringPairAction listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so its handlers read the adapter's bookings, tabType and listener directly.
     */
    public class JobsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter's context; the handlers cast it to DeliveryAgentMenuActivity and
         * AbstractActivity.
         */
        public final Context context;
        @BindView(R.id.txt_booking_id)
        public TextView txtOrderBookingId;
        @BindView(R.id.txt_status)
        public TextView txtOrderBookingStatus;
        @BindView(R.id.txt_booking_date)
        public TextView txtOrderBookingDate;
        @BindView(R.id.txt_price)
        public TextView txtOrderPrice;
        @BindView(R.id.txt_package)
        public TextView txtOrderPackage;
        @BindView(R.id.btn_track)
        public Button btnOrderTrack;
        @BindView(R.id.btn_view_details)
        public Button btnOrderViewDetails;
        @BindView(R.id.btn_call)
        public TextView btnCall;
        @BindView(R.id.line_divider_chase)
        public View btnChaseDivider;
        @BindView(R.id.line_divider_details)
        public View btnDetailsDivider;

        public JobsViewHolder(View itemView, Context context) {
            super(itemView);
            // Fills the @BindView fields and wires the @OnClick methods through the generated
            // JobsViewHolder binding class.
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @OnClick(R.id.btn_track)
        public void gotoToTrackScreen() {
            openTracking();
        }

        /**
         * The package name is read from the text bound on screen, not from the model.
         * getAdapterPosition can be NO_POSITION during a layout change, and then the tap is ignored.
         */
        public final void openTracking() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String currentBookingName = txtOrderPackage.getText().toString();
            ((DeliveryAgentMenuActivity) context).showBookingJob(true, bookings.get(getAdapterPosition()).getId(), currentBookingName, false);
        }

        @OnClick(R.id.btn_view_details)
        public void gotoToShipmentDetailsScreen() {
            // The position is checked before use because it is NO_POSITION while the row is
            // between layout passes; the id and the full model are both read from that same
            // position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            openInvoice(bookings.get(getAdapterPosition()).getId(), bookings.get(getAdapterPosition()));
        }

        @OnClick(R.id.btn_call)
        public void phoneCallDialog() {
            callCustomer();
        }

        public final void callCustomer() {
            // Unlike the other handlers, this one also needs listener to be set, so taps before
            // setListener are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                BookingDetailsModel bookingModel = bookings.get(getAdapterPosition());
                // Sender and receiver name, country code and phone are copied into a
                // SenderReceiverModel and passed to the sheet as a parcelable under
                // "SENDER_RECEIVER_MODEL".
                SenderReceiverModel senderReceiverModel = new SenderReceiverModel();
                senderReceiverModel.setSenderName(bookingModel.getSenderName());
                senderReceiverModel.setSenderCountryCode(bookingModel.getSenderNumCountryCode());
                senderReceiverModel.setSenderPhone(bookingModel.getSenderPhoneNum());

                senderReceiverModel.setReceiverName(bookingModel.getReceiverName());
                senderReceiverModel.setReceiverCountryCode(bookingModel.getReceiverNumCountryCode());
                senderReceiverModel.setReceiverPhone(bookingModel.getReceiverPhoneNum());
                CallCustomerBottomSheet callCustomerBottomSheet = new CallCustomerBottomSheet(listener);

                Bundle mBundle = new Bundle();
                mBundle.putParcelable("SENDER_RECEIVER_MODEL", senderReceiverModel);
                callCustomerBottomSheet.setArguments(mBundle);
                // Shown through the host activity's fragment manager under the tag
                // "callBottomSheet".
                callCustomerBottomSheet.show(((DeliveryAgentMenuActivity) context).getSupportFragmentManager(), "callBottomSheet");
            }
        }

        /**
         * Both branches build the same intent and differ only in isPastOrder, which is true when
         * tabType equals "Past" ignoring case. "goods" carries the package text as displayed, and
         * "buyme" is added as true only when the service id equals one of the two fixed ids;
         * otherwise it is absent.
         */
        public final void openInvoice(String bookingId, BookingDetailsModel bookingModel) {
            if (tabType.equalsIgnoreCase("Past")) {
                Intent parcelIntent = new Intent(context, DeliveryAgentInvoiceActivity.class);
                parcelIntent.putExtra("EXTRA_BOOKING_ID", bookingId);
                parcelIntent.putExtra("goods", txtOrderPackage.getText().toString());
                parcelIntent.putExtra("isPastOrder", true);
                if (bookingModel.getServiceId().equals("256127675781163568") || bookingModel.getServiceId().equals("306885313443901138")) {
                    parcelIntent.putExtra("buyme", true);
                }
                context.startActivity(parcelIntent);
            } else {
                Intent parcelIntent = new Intent(context, DeliveryAgentInvoiceActivity.class);
                parcelIntent.putExtra("EXTRA_BOOKING_ID", bookingId);
                parcelIntent.putExtra("goods", txtOrderPackage.getText().toString());
                parcelIntent.putExtra("isPastOrder", false);
                if (bookingModel.getServiceId().equals("256127675781163568") || bookingModel.getServiceId().equals("306885313443901138")) {
                    parcelIntent.putExtra("buyme", true);
                }
                context.startActivity(parcelIntent);
            }
        }

        /**
         * The steps run in a fixed order, and later steps can override earlier ones. First the
         * completed-and-rated block, then updateCallVisibility, then the texts, then
         * updatePriceAndButtons. Example on the Active tab with status "2100" and rating 4.5: the
         * first block hides track, chase divider, call and details divider and shows details;
         * updateCallVisibility hides call and the details divider again; updatePriceAndButtons
         * keeps track hidden and details shown.
         */
        public void bind(int position) {
            final BookingDetailsModel order = bookings.get(position);
            // A null entry leaves the recycled row showing whatever it last displayed.
            if (order != null) {
                if (TextUtils.equals(order.getBookingStatusId(), "2100") && order.getCustomerRating() != 0.0) {
                    btnOrderTrack.setVisibility(View.GONE);
                    btnChaseDivider.setVisibility(View.GONE);
                    btnCall.setVisibility(View.GONE);
                    btnOrderViewDetails.setVisibility(View.VISIBLE);
                    btnDetailsDivider.setVisibility(View.GONE);
                }
                updateCallVisibility(order);

                txtOrderBookingId.setText(order.getCode());
                // The pickup time is only formatted when the context is an AbstractActivity, with
                // the pattern "hh:mm aa".
                if (context instanceof AbstractActivity) {
                    txtOrderBookingDate.setText(DateUtils.formatDateEnglish(bookings.get(position).getPickupDateTime(), "hh:mm aa") + "");
                }
                // The service looked up here supplies the label at the start of the package text.
                ServiceModel serviceModel = MetaDataModel.fetchServiceModelsByServiceId(
                        context, bookings.get(position).getServiceId()
                );
                if (bookings.get(position).getBookingGoodTypeList() != null && !bookings.get(position).getBookingGoodTypeList().isEmpty()) {
                    List<GoodsTypeModel> goodsTypeModelList = bookings.get(position).getBookingGoodTypeList();
                    // With more than one goods type, the text is the service name, the first goods
                    // type name, then "+" and the count of the others as
                    // NumberUtils.integerToString renders it, which for three goods types is the
                    // count 2.
                    String pack = goodsTypeModelList.size() > 1 ? serviceModel.getService() + " (" + goodsTypeModelList.get(0).getGoodsTypeName() + ", +" + NumberUtils.integerToString(Integer.valueOf(goodsTypeModelList.size() - 1)) + ")"
                            : serviceModel.getService() + " (" + goodsTypeModelList.get(0).getGoodsTypeName() + ")";
                    txtOrderPackage.setText(pack);
                } else {
                    txtOrderPackage.setText(serviceModel.getService());
                }
                txtOrderBookingStatus.setText(order.getStatusName());
                // The status colour comes from UiStyles, keyed by the status id and the shared
                // StatusResources instance.
                txtOrderBookingStatus.setTextColor(UiStyles.getStatusColor(StatusResources.getInstance(context), order.getBookingStatusId()));
                updatePriceAndButtons(order);
            }
        }

        /**
         * Casts context to AbstractActivity without checking, so the adapter must be created with
         * one. The price is the tenant's default currency, a space, then the estimated fare as
         * NumberUtils.formatTwoDecimals renders it.
         */
        public final void updatePriceAndButtons(BookingDetailsModel order) {
            AbstractActivity abstractActivity = (AbstractActivity) context;
            txtOrderPrice.setText(String.format("%s%s", abstractActivity.getTenantConfig().getDefaultCurrency(), String.format(" %s", NumberUtils.formatTwoDecimals(order.getEstimateFare()))));
            // The Past tab hides track, the chase divider and call whatever the status, overriding
            // what updateCallVisibility set just before.
            if (tabType.equalsIgnoreCase("Past")) {
                btnOrderTrack.setVisibility(View.GONE);
                btnChaseDivider.setVisibility(View.GONE);
                btnCall.setVisibility(View.GONE);
            }
            // On the Active tab, status "2100" hides track and shows details, and any other status
            // shows track and its divider again. Resetting these matters because rows are recycled
            // from earlier bookings.
            if (tabType.equalsIgnoreCase("Active") && TextUtils.equals(order.getBookingStatusId(), "2100")) {
                btnOrderTrack.setVisibility(View.GONE);
                btnChaseDivider.setVisibility(View.GONE);
                btnOrderViewDetails.setVisibility(View.VISIBLE);
            } else if (tabType.equalsIgnoreCase("Active")) {
                btnOrderTrack.setVisibility(View.VISIBLE);
                btnChaseDivider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hides call and the details divider for status ids "1000", "1200", "1300" and "2100", and
         * shows them for all others. TextUtils.equals accepts a null status, which then counts as
         * "other".
         */
        public final void updateCallVisibility(BookingDetailsModel order) {
            if (TextUtils.equals(order.getBookingStatusId(), "1000") || TextUtils.equals(order.getBookingStatusId(), "1200")
                    || TextUtils.equals(order.getBookingStatusId(), "1300") || TextUtils.equals(order.getBookingStatusId(), "2100")) {
                btnCall.setVisibility(View.GONE);
                btnDetailsDivider.setVisibility(View.GONE);

            } else {
                btnCall.setVisibility(View.VISIBLE);
                btnDetailsDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the inflated progress layout; onBindViewHolder binds nothing into it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
