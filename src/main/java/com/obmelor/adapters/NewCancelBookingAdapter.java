/*
 * Shows a list of cancellation reasons and marks one of them as chosen. Tapping a row only reports
 * its position to OnCancelReasonClickListener. The mark changes when the caller then calls
 * selectPosition, which stores that row's reason text and redraws every row. Each bind compares
 * its own reason with the stored text and, on a match, shows the tick and the accent color. Text
 * colors follow the activity's night mode, which is read again on every bind.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.CancellationReasonModel;

import java.util.List;

public class NewCancelBookingAdapter extends RecyclerView.Adapter<NewCancelBookingAdapter.NewCancelBookingListViewHolder> {
    private final List<CancellationReasonModel> reasons;
    private final OnCancelReasonClickListener listener;
    /**
     * Holds reason text, not a position. Null or empty means nothing is chosen, and every row then
     * shows the unchecked style.
     */
    private String selectedReason;
    private boolean darkMode;
    private Activity activity;

    public interface OnCancelReasonClickListener {
        void onReasonSelected(int position);
    }

    public NewCancelBookingAdapter(List<CancellationReasonModel> reasons, OnCancelReasonClickListener listener, Activity activity) {
        this.reasons = reasons;
        this.listener = listener;
        this.activity = activity;
    }


    @Override
    public NewCancelBookingAdapter.NewCancelBookingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_booking, parent, false);
        return new NewCancelBookingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewCancelBookingAdapter.NewCancelBookingListViewHolder holder, int position) {
        // Masks uiMode down to its night bits. Any value other than NO or YES keeps darkMode as
        // the last bind left it, which is false at first.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
        }
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class NewCancelBookingListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_reason_content)
        public TextView txtReason;
        @BindView(R.id.img_tick_cancel_booking)
        public ImageView imgTick;

        public NewCancelBookingListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> listener.onReasonSelected(getAdapterPosition()));
        }

        public void bind() {
            String reason = reasons.get(getAdapterPosition()).getCancelReason();

            // Only the stored text is trimmed. For example, a stored " Refund " matches the reason
            // "refund", but a stored "Refund" does not match the reason "Refund ".
            if (!TextUtils.isEmpty(selectedReason) && selectedReason.trim().equalsIgnoreCase(reason)) {
                imgTick.setVisibility(View.VISIBLE);
                txtReason.setTextColor(darkMode ? activity.getResources().getColor(R.color.accent_color_dark_mode) : activity.getResources().getColor(R.color.accent_color));
            } else {
                imgTick.setVisibility(View.INVISIBLE);
                txtReason.setTextColor(darkMode ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.secondary_color));
            }

            txtReason.setText(reason);
        }
    }

    public void selectPosition(int position) {
        // Selection is by text, so reasons with equal text are all ticked. Redrawing every row
        // also clears the tick on the row that was marked before.
        selectedReason = reasons.get(position).getCancelReason();
        notifyDataSetChanged();
    }
}
