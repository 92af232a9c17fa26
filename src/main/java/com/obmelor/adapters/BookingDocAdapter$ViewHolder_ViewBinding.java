/*
 * Binds and releases the three views of a BookingDocAdapter document row: the constructor looks up
 * img_photo, img_clear and cl_document under the source view, and unbind nulls them along with the
 * stored target.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BookingDocAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BookingDocAdapter.ViewHolder target;

    public BookingDocAdapter$ViewHolder_ViewBinding(BookingDocAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing from the layout or the view
        // has another type; cl_document must be a RelativeLayout.
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
        target.clDocument = Utils.findRequiredViewAsType(source, R.id.cl_document, "field 'clDocument'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BookingDocAdapter.ViewHolder target = this.target;
        // A cleared target signals a finished unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhoto = null;
        target.imgClear = null;
        target.clDocument = null;
    }
}
