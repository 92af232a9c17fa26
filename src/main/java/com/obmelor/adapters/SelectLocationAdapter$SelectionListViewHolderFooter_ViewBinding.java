/*
 * Connects the footer row holder of the location list to its layout and later releases it. The
 * constructor looks up the attribution container in the given row view and stores it on the
 * holder. unbind clears that reference once.
 */
package com.obmelor.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectLocationAdapter$SelectionListViewHolderFooter_ViewBinding implements Unbinder {
    public SelectLocationAdapter.SelectionListViewHolderFooter target;

    public SelectLocationAdapter$SelectionListViewHolderFooter_ViewBinding(
            SelectLocationAdapter.SelectionListViewHolderFooter target, View source) {
        this.target = target;

        target.clGooglePoweredBy = Utils.findRequiredViewAsType(source, R.id.clGooglePoweredBy, "field 'clGooglePoweredBy'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SelectLocationAdapter.SelectionListViewHolderFooter target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clGooglePoweredBy = null;
    }
}
