/*
 * Declares an emergency-report row holder with a reason TextView and a tick ImageView. Its binder
 * fills these fields from the txt_reason_content and img_tick_emergency views.
 */
package com.obmelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmelor.R;

public class EmergencyReportAdapter$EmergencyReportListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_reason_content)
    public TextView txtReason;

    @BindView(R.id.img_tick_emergency)
    public ImageView imgTick;

    protected EmergencyReportAdapter$EmergencyReportListViewHolder() {
        super(null);
    }
}
