/*
 * Connects a NewCancelBookingAdapter row holder to its views: the constructor finds the reason
 * text and tick image in the row by id and stores them in the holder, and unbind clears them
 * again.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class NewCancelBookingAdapter$NewCancelBookingListViewHolder_ViewBinding implements Unbinder {
    private NewCancelBookingAdapter.NewCancelBookingListViewHolder target;

    public NewCancelBookingAdapter$NewCancelBookingListViewHolder_ViewBinding(NewCancelBookingAdapter.NewCancelBookingListViewHolder target, View source) {
        this.target = target;

        target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason_content, "field 'txtReason'", TextView.class);
        target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick_cancel_booking, "field 'imgTick'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewCancelBookingAdapter.NewCancelBookingListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind usable only once; a second call throws
        // IllegalStateException.
        this.target = null;

        target.txtReason = null;
        target.imgTick = null;
    }
}
