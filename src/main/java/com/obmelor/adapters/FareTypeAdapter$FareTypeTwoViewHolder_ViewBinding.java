/*
 * Fills a FareTypeTwoViewHolder with the TextViews whose ids are txt_fare_type and txt_fare_value.
 * The lookup fails if either view is absent from the inflated row or has the wrong type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class FareTypeAdapter$FareTypeTwoViewHolder_ViewBinding implements Unbinder {
    private FareTypeAdapter.FareTypeTwoViewHolder target;

    public FareTypeAdapter$FareTypeTwoViewHolder_ViewBinding(
            FareTypeAdapter.FareTypeTwoViewHolder target, View source) {
        this.target = target;

        target.txtFareTypeTwo = Utils.findRequiredViewAsType(source,
                R.id.txt_fare_type,
                "field 'txtFareTypeTwo'",
                TextView.class);
        target.txtFareValueTwo = Utils.findRequiredViewAsType(source,
                R.id.txt_fare_value,
                "field 'txtFareValueTwo'",
                TextView.class);
    }

    /**
     * Releases the holder's two views and the target reference. Calling it again throws because
     * the target is already null.
     */
    @Override
    public void unbind() {
        FareTypeAdapter.FareTypeTwoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtFareTypeTwo = null;
            target.txtFareValueTwo = null;
        }
    }
}
