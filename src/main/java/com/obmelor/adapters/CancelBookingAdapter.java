/*
 * Shows a list of cancellation reasons and marks the row whose text matches selectedReason with a
 * visible tick and the tertiary text colour. A tap on a row only reports that row's position to
 * ReasonSelectionListener. The tick moves when selectReason is called: it stores that row's reason
 * text and redraws every row. The starting selection comes in through the constructor, so the list
 * can open with an earlier choice already ticked.
 */
package com.obmelor.adapters;

import android.app.Activity;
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

public class CancelBookingAdapter extends RecyclerView.Adapter<CancelBookingAdapter.CancelBookingListViewHolder> {

    public final List<CancellationReasonModel> reasons;
    public final ReasonSelectionListener listener;
    public final Activity activity;
    /**
     * The selection is held as text, not as a position, so rows are matched by content. A null or
     * empty value means no row is ticked.
     */
    public String selectedReason;

    public CancelBookingAdapter(List<CancellationReasonModel> reasons, String selectedReason, ReasonSelectionListener listener, Activity activity) {
        this.reasons = reasons;
        this.listener = listener;
        this.activity = activity;
        this.selectedReason = selectedReason;

    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(CancelBookingListViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public CancelBookingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_booking, parent, false);
        return new CancelBookingListViewHolder(v);
    }

    /**
     * A position outside reasons throws IndexOutOfBoundsException. notifyDataSetChanged rebinds
     * every row, which is what takes the tick off the row chosen before.
     */
    public void selectReason(int selectedItemPosition) {
        CancellationReasonModel selectedReason = reasons.get(selectedItemPosition);
        this.selectedReason = selectedReason.getCancelReason();
        notifyDataSetChanged();
    }

    public class CancelBookingListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_reason_content)
        public TextView txtReason;

        @BindView(R.id.img_tick_cancel_booking)
        public ImageView imgTick;

        public CancelBookingListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Clicks do not change the selection here; the listener decides whether to call
            // selectReason.
            v.setOnClickListener(v1 -> listener.onReasonSelected(getAdapterPosition()));
        }

        public void bind() {
            // The row text is read through the holder's own adapter position, not through the
            // position passed to onBindViewHolder.
            String txtReasonString = reasons.get(getAdapterPosition()).getCancelReason();
            // Only the stored text is trimmed before the case-insensitive compare. For example, a
            // stored " Changed plans " matches an item "changed plans", but a stored "x" does not
            // match an item " x".
            if (!TextUtils.isEmpty(selectedReason) && selectedReason.trim().equalsIgnoreCase(txtReasonString)) {
                imgTick.setVisibility(View.VISIBLE);
                txtReason.setTextColor(activity.getResources().getColor(R.color.tertiary_color));
            } else {
                imgTick.setVisibility(View.INVISIBLE);
                txtReason.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            }
            // The text is set on every bind, whether or not the row is selected.
            txtReason.setText(txtReasonString);
        }
    }

    public interface ReasonSelectionListener{

        void onReasonSelected(int selectedItemPosition);
    }
}
