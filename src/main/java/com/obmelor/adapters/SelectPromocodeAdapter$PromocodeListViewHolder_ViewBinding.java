/*
 * Looks up the code and detail text views of a promo code row in the given row view and stores
 * them on the holder. It remembers the holder so that one later unbind can null both fields; a
 * second unbind throws because target is already cleared.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectPromocodeAdapter$PromocodeListViewHolder_ViewBinding implements Unbinder {
    public SelectPromocodeAdapter.PromocodeListViewHolder target;

    public SelectPromocodeAdapter$PromocodeListViewHolder_ViewBinding(
            SelectPromocodeAdapter.PromocodeListViewHolder target, View source) {
        this.target = target;

        target.txtPromocodeCode = Utils.findRequiredViewAsType(source, R.id.txt_promocode, "field 'txtPromocodeCode'", TextView.class);
        target.txtPromocodeDetail = Utils.findRequiredViewAsType(source, R.id.txt_promocode_detail, "field 'txtPromocodeDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectPromocodeAdapter.PromocodeListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPromocodeCode = null;
        target.txtPromocodeDetail = null;
    }
}
