/*
 * Looks up the four views of an option row in the given row view: the clickable wrapper, the name
 * text, the description text and the tick icon. It stores them on the holder. unbind nulls all
 * four and clears target, so it can run only once; a second call throws.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectableOptionAdapter$OptionViewHolder_ViewBinding implements Unbinder {
    public SelectableOptionAdapter.OptionViewHolder target;

    public SelectableOptionAdapter$OptionViewHolder_ViewBinding(
            SelectableOptionAdapter.OptionViewHolder target, View source) {
        this.target = target;

        // Each id must exist in the row layout with the stated view class, or construction fails.
        target.clPaymentWrapper = Utils.findRequiredViewAsType(source, R.id.cl_payment_wrapper, "field 'clPaymentWrapper'", ConstraintLayout.class);
        target.txtVerifyMode = Utils.findRequiredViewAsType(source, R.id.txt_mode, "field 'txtVerifyMode'", TextView.class);
        target.imageTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imageTick'", ImageView.class);
        target.txtVerifyDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtVerifyDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectableOptionAdapter.OptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clPaymentWrapper = null;
        target.txtVerifyMode = null;
        target.imageTick = null;
        target.txtVerifyDesc = null;
    }
}
