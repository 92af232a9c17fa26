package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.obmelor.R;

/**
 * Assigns the holder's four views from the inflated item view and clears them on unbind.
 */
public class VehcileTypeAdapter$VehcileTypeViewHolder_ViewBinding implements Unbinder {
    public VehcileTypeAdapter.VehcileTypeViewHolder target;

    public VehcileTypeAdapter$VehcileTypeViewHolder_ViewBinding(VehcileTypeAdapter.VehcileTypeViewHolder vehcileTypeViewHolder, View view) {
        this.target = vehcileTypeViewHolder;
        // findRequiredViewAsType fails if the id is absent or the view has another type, so the
        // item layouts must contain all four ids with these types.
        vehcileTypeViewHolder.clWrapper = Utils.findRequiredViewAsType(view, R.id.vechile_wrapper, "field 'clWrapper'", ConstraintLayout.class);
        vehcileTypeViewHolder.itemImage = Utils.findRequiredViewAsType(view, R.id.iv, "field 'itemImage'", ImageView.class);
        vehcileTypeViewHolder.bubbleView = Utils.findRequiredViewAsType(view, R.id.bubble_view, "field 'bubbleView'", BubbleTextView.class);
        vehcileTypeViewHolder.txtName = Utils.findRequiredViewAsType(view, R.id.txt_vehicle_name, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        VehcileTypeAdapter.VehcileTypeViewHolder vehcileTypeViewHolder = this.target;
        if (vehcileTypeViewHolder != null) {
            this.target = null;
            vehcileTypeViewHolder.clWrapper = null;
            vehcileTypeViewHolder.itemImage = null;
            vehcileTypeViewHolder.bubbleView = null;
            vehcileTypeViewHolder.txtName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
