/*
 * ButterKnife binding for FavLocationActivity: the constructor looks up the recycler and the
 * no-record text by id and assigns them into the activity's fields, and unbind clears them again.
 * A second unbind throws IllegalStateException, because the first call already set target to null.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.Utils;

public class FavLocationActivity_ViewBinding implements Unbinder {
    public FavLocationActivity target;

    public FavLocationActivity_ViewBinding(FavLocationActivity target, View source) {
        this.target = target;

        // Fails with an exception when the layout lacks the view or the view has another type.
        target.recyclerViewFavLocation = Utils.findRequiredViewAsType(source, R.id.recycler_view_fav_location, "field 'recyclerViewFavLocation'", RecyclerView.class);
        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txtNoRecord'", TextView.class);
    }

    @Override
    public void unbind() {
        FavLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewFavLocation = null;
        target.txtNoRecord = null;
    }
}
