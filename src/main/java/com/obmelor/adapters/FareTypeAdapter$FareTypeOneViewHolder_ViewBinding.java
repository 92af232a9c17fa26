/*
 * Looks up txt_fare_type and txt_fare_value as TextViews in a FareTypeOneViewHolder's row and
 * stores them in the holder's fields. findRequiredViewAsType fails if either view is missing or
 * has another type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class FareTypeAdapter$FareTypeOneViewHolder_ViewBinding implements Unbinder {
    private FareTypeAdapter.FareTypeOneViewHolder target;

    public FareTypeAdapter$FareTypeOneViewHolder_ViewBinding(
            FareTypeAdapter.FareTypeOneViewHolder target, View source) {
        this.target = target;

        target.txtFareTypeOne = Utils.findRequiredViewAsType(source,
                R.id.txt_fare_type,
                "field 'txtFareTypeOne'",
                TextView.class);
        target.txtFareValueOne = Utils.findRequiredViewAsType(source,
                R.id.txt_fare_value,
                "field 'txtFareValueOne'",
                TextView.class);
    }

    /**
     * Clears the target and both fields so the row views can be released. A second call finds a
     * null target and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        FareTypeAdapter.FareTypeOneViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtFareTypeOne = null;
            target.txtFareValueOne = null;
        }
    }
}
