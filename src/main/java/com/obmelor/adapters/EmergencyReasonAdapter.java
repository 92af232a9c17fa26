/*
 * Lists emergency reasons, each with its text and a selection image. The option whose text matches
 * selectedReason shows the image and the accent colour; the others hide it and use the secondary
 * colour, with the night-mode variants when the night bits are set. A tap forwards the row
 * position to EmergencyReasonSelectionListener. selectReason stores the chosen reason text and
 * redraws every row. No option is selected until selectReason is first called.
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
import com.obmelor.models.deliveryagent.EmergencyReasonModel;

import java.util.List;

public class EmergencyReasonAdapter extends RecyclerView.Adapter<EmergencyReasonAdapter.EmergencyOptionListViewHolder> {

    public final List<EmergencyReasonModel> reasons;
    public final EmergencyReasonSelectionListener listener;
    public final Activity activity;
    /**
     * Recomputed on each onBindViewHolder call and read by the holder's bind method right after.
     */
    public boolean darkMode;
    public String selectedReason;

    public EmergencyReasonAdapter(List<EmergencyReasonModel> reasons, EmergencyReasonSelectionListener listener, Activity activity) {
        this.reasons = reasons;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(EmergencyReasonAdapter.EmergencyOptionListViewHolder holder, int position) {
        // With UI_MODE_NIGHT_UNDEFINED neither case runs, so darkMode keeps its earlier value,
        // false if it was never set.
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
    public EmergencyReasonAdapter.EmergencyOptionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_option, parent, false);
        return new EmergencyReasonAdapter.EmergencyOptionListViewHolder(v);
    }

    /**
     * Stores the reason text rather than the position. A position outside reasons throws
     * IndexOutOfBoundsException before anything changes.
     */
    public void selectReason(int selectedItemPosition) {
        EmergencyReasonModel selectedReason = reasons.get(selectedItemPosition);
        this.selectedReason = selectedReason.getEmergencyReason();

        // Rebinding all rows removes the image from the option selected before and shows it on the
        // new one.
        notifyDataSetChanged();
    }

    public class EmergencyOptionListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_emergency_option_value)
        public TextView txtEmergencyOptionValue;

        @BindView(R.id.img_select_emergency_option)
        public ImageView imgSelectEmergencyOption;

        public EmergencyOptionListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener((e) -> listener.onReasonSelected(getAdapterPosition()));
        }

        public void bind() {
            // This local String hides the TextView field of the same name, so the lines below
            // reach the view through "this.".
            String txtEmergencyOptionValue = reasons.get(getAdapterPosition()).getEmergencyReason();
            // Only selectedReason is trimmed: a stored "Accident " matches an option "accident",
            // but a stored "Accident" does not match an option " Accident".
            if (!TextUtils.isEmpty(selectedReason) && selectedReason.trim().equalsIgnoreCase(txtEmergencyOptionValue)) {
                imgSelectEmergencyOption.setVisibility(View.VISIBLE);
                this.txtEmergencyOptionValue.setTextColor(darkMode ? activity.getResources().getColor(R.color.accent_color_dark_mode) : activity.getResources().getColor(R.color.accent_color));
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so option text stays aligned
                // across rows.
                imgSelectEmergencyOption.setVisibility(View.INVISIBLE);
                this.txtEmergencyOptionValue.setTextColor(darkMode ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.secondary_color));
            }
            this.txtEmergencyOptionValue.setText(txtEmergencyOptionValue);
        }
    }

    public interface EmergencyReasonSelectionListener {

        void onReasonSelected(int selectedItemPosition);
    }
}
