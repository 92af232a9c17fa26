/*
 * Lists cancellation reasons for a delivery agent and ticks the row whose text matches
 * selectedReason. The selected row uses the accent colour and the other rows use the secondary
 * colour, or white and the dark accent in night mode. A tap only forwards the row position to
 * AgentReasonSelectionListener. selectReason stores that row's text and redraws all rows. Nothing
 * is selected at construction, so no row is ticked until selectReason runs.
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

public class DeliveryAgentCancelBookingAdapter extends RecyclerView.Adapter<DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder> {

    public final List<CancellationReasonModel> reasons;
    public final AgentReasonSelectionListener listener;
    public final Activity activity;
    public String selectedReason;
    /**
     * One flag is shared by all holders. onBindViewHolder sets it just before bind reads it.
     */
    public boolean darkMode;

    public DeliveryAgentCancelBookingAdapter(List<CancellationReasonModel> reasons, AgentReasonSelectionListener listener, Activity activity) {
        this.reasons = reasons;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder holder, int position) {
        // Masking uiMode keeps only the night bits. When they are UI_MODE_NIGHT_UNDEFINED, neither
        // case matches and darkMode keeps its last value, which is false before any night-mode
        // bind.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
        }
        holder.bind();
    }

    @Override
    public DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_booking, parent, false);
        return new DeliveryAgentCancelBookingAdapter.AgentCancelBookingListViewHolder(v);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException. After notifyDataSetChanged every
     * row is rebound, so the tick leaves the row chosen before.
     */
    public void selectReason(int position) {
        CancellationReasonModel selectedReason = reasons.get(position);
        this.selectedReason = selectedReason.getCancelReason();
        notifyDataSetChanged();
    }

    public class AgentCancelBookingListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_reason_content)
        public TextView txtReason;

        @BindView(R.id.img_tick_cancel_booking)
        public ImageView imgTick;

        public AgentCancelBookingListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The click passes the holder's current adapter position, which stays correct after
            // rows shift.
            v.setOnClickListener((e) -> listener.onReasonSelected(getAdapterPosition()));
        }

        public void bind() {
            String txtReasonString = reasons.get(getAdapterPosition()).getCancelReason();
            // Only the stored text is trimmed before the case-insensitive compare. For example, a
            // stored "Vehicle issue " matches an item "vehicle issue".
            if (!TextUtils.isEmpty(selectedReason) && selectedReason.trim().equalsIgnoreCase(txtReasonString)) {
                imgTick.setVisibility(View.VISIBLE);
                txtReason.setTextColor(darkMode ? activity.getResources().getColor(R.color.accent_color_dark_mode) : activity.getResources().getColor(R.color.accent_color));
            } else {
                imgTick.setVisibility(View.INVISIBLE);
                // In dark mode, unselected rows turn white instead of using the secondary colour.
                txtReason.setTextColor(darkMode ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.secondary_color));
            }
            txtReason.setText(txtReasonString);
        }
    }

    public interface AgentReasonSelectionListener{

        void onReasonSelected(int selectedItemPosition);
    }
}
