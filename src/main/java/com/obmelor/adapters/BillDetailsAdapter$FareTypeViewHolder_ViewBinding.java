/*
 * Binds and releases the two text fields of a BillDetailsAdapter fare row: the constructor finds
 * txt_fare_type and txt_fare_value under the source view and assigns them, and unbind nulls both
 * plus the stored target.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BillDetailsAdapter$FareTypeViewHolder_ViewBinding implements Unbinder {
    public BillDetailsAdapter.FareTypeViewHolder target;

    public BillDetailsAdapter$FareTypeViewHolder_ViewBinding(BillDetailsAdapter.FareTypeViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view is absent or is not a TextView, so the
        // row layout must hold both ids.
        target.txtFareType = Utils.findRequiredViewAsType(source, R.id.txt_fare_type, "field 'txtFareType'", TextView.class);
        target.txtFareValue = Utils.findRequiredViewAsType(source, R.id.txt_fare_value, "field 'txtFareValue'", TextView.class);
    }

    @Override
    public void unbind() {
        BillDetailsAdapter.FareTypeViewHolder target = this.target;
        // A null target means unbind already ran, so repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFareType = null;
        target.txtFareValue = null;
    }
}
