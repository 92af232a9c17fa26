/*
 * Looks up the three views of a location row in the given row view and stores them on the holder.
 * It keeps the holder so that unbind can later set all three back to null, which may happen only
 * once per binding.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectLocationAdapter$SelectionListViewHolder_ViewBinding implements Unbinder {
    public SelectLocationAdapter.SelectionListViewHolder target;

    public SelectLocationAdapter$SelectionListViewHolder_ViewBinding(
            SelectLocationAdapter.SelectionListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the row layout or the view is not
        // of the stated class, so the layout must contain all three.
        target.txtLocationType = Utils.findRequiredViewAsType(source, R.id.txt_location_type, "field 'txtLocationType'", TextView.class);
        target.txtLocationName = Utils.findRequiredViewAsType(source, R.id.txt_location_name, "field 'txtLocationName'", TextView.class);
        target.imgLocationType = Utils.findRequiredViewAsType(source, R.id.img_location_type, "field 'imgLocationType'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectLocationAdapter.SelectionListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLocationType = null;
        target.txtLocationName = null;
        target.imgLocationType = null;
    }
}
