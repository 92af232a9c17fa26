/*
 * Looks up the title, address, icon and remove-area views in a FavLocationListViewHolder's row and
 * stores them in the holder. The ids and types must match the layout, or findRequiredViewAsType
 * fails during construction. unbind clears all four fields and the target, and throws
 * IllegalStateException if it has already run.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class FavLocationAdapter$FavLocationListViewHolder_ViewBinding implements Unbinder {
    private FavLocationAdapter.FavLocationListViewHolder target;

    public FavLocationAdapter$FavLocationListViewHolder_ViewBinding(
            FavLocationAdapter.FavLocationListViewHolder target, View source) {
        this.target = target;

        target.txtLocationTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_address_title,
                "field 'txtLocationTitle'",
                TextView.class);
        target.txtLocationAddress = Utils.findRequiredViewAsType(source,
                R.id.txt_address,
                "field 'txtLocationAddress'",
                TextView.class);
        target.imgLocation = Utils.findRequiredViewAsType(source,
                R.id.img_location,
                "field 'imgLocation'",
                ImageView.class);
        // The remove area has the id til_remove and must be a ConstraintLayout in the row layout.
        target.clRemove = Utils.findRequiredViewAsType(source,
                R.id.til_remove,
                "field 'clRemove'",
                ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        FavLocationAdapter.FavLocationListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes any later unbind call take the exception path above.
            this.target = null;
            target.txtLocationTitle = null;
            target.txtLocationAddress = null;
            target.imgLocation = null;
            target.clRemove = null;
        }
    }
}
