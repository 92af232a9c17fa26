/*
 * Shows a booking's status timeline as a vertical list, one row per status. Each row writes its
 * status name, shows the expand arrow only on the first row, and hides the connector above the
 * first row and below the last. It marks the row matching currentStatus as current and the rows
 * listed before it as completed. Taps on the arrow go straight to the TrackStatusClickListener,
 * which gets no arguments.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.models.BookingStatusModel;

import java.util.List;

/**
 * Adapter class use to show track booking status
 */
public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.TrackOrderListViewHolder> {
    //variable
    public List<BookingStatusModel> statuses;
    /**
     * Compared with each status name through TextUtils.equals, so a null currentStatus matches
     * only a null name.
     */
    public String currentStatus;
    /**
     * Built once from the activity and reused by onCreateViewHolder for every row.
     */
    public final LayoutInflater inflater;
    public TrackStatusClickListener listener;
    public Activity activity;
    /**
     * Shared by all rows and recomputed for each row when it is bound, from the statuses above it,
     * so the completed styling does not depend on the order rows are bound in.
     */
    public boolean beforeCurrent = true;
    public TrackOrderAdapter(List<BookingStatusModel> statuses, String currentStatus, TrackStatusClickListener listener, Activity activity) {
        this.statuses = statuses;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        this.currentStatus = currentStatus;
    }

    @Override
    public TrackOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_track_order, parent, false);
        return new TrackOrderListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(TrackOrderListViewHolder holder, int position) {
        holder.bindStatus();
    }

    /**
     * Class use to bind item layout views
     */
    public class TrackOrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line_up)
        public View viewLineUp;
        @BindView(R.id.view_circle)
        public View viewCircle;
        @BindView(R.id.txt_status)
        public TextView txtStatus;
        @BindView(R.id.img_arrow_up_down)
        public ImageView imgArrowUpDown;
        @BindView(R.id.view_line_below)
        public View viewLineBelow;
        @BindView(R.id.cl_item_track_order)
        public ConstraintLayout clItemTrackOrder;

        public TrackOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindStatus() {
            // The first row gets the arrow and has no connector line above it.
            if (getAdapterPosition() == 0) {
                imgArrowUpDown.setVisibility(View.VISIBLE);
                viewLineUp.setVisibility(View.INVISIBLE);
            } else {
                imgArrowUpDown.setVisibility(View.GONE);
            }
            // The last row has no connector line below it.
            if (getAdapterPosition() == getStatusCount() - 1) {
                viewLineBelow.setVisibility(View.INVISIBLE);
            }

            String name = statuses.get(getAdapterPosition()).getStatusName();
            txtStatus.setText(name);
            beforeCurrent = true;
            // Scans the rows above this one; if any of them is the current status, this row comes
            // after it and is not shown as completed.
            for (int i = 0; i < getAdapterPosition(); i++) {
                if (TextUtils.equals(currentStatus, statuses.get(i).getStatusName())) {
                    beforeCurrent = false;
                }
            }
            // For example, with statuses A, B, C and currentStatus B: row A finds no match above
            // it or at itself and is drawn as completed, row B is drawn as current, and row C
            // finds B above it and keeps the layout's default styling.
            if (TextUtils.equals(currentStatus, name)) {
                viewCircle.setBackground(ContextCompat.getDrawable(activity, R.drawable.status_current));
                txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.accent_color));
                beforeCurrent = false;
            }
            // statuses bound before the current one are shown as completed
            if (beforeCurrent) {
                viewCircle.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_status_completed));
                txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.secondary_color));
            }
        }

        @OnClick(R.id.img_arrow_up_down)
        public void onViewClicked() {
            listener.onStatusClicked();
        }

    }

    public interface TrackStatusClickListener {
        void onStatusClicked();
    }

    /**
     * Gives the same value as getItemCount; the holder uses it to detect the last row.
     */
    public int getStatusCount() {
        return statuses.size();
    }
}
