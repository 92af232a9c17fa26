/*
 * Looks up btn_experience as a Button in the given row and stores it in the
 * GoodRatingTypeViewHolder. The lookup fails if the view is absent or has another type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class GoodRatingAdapter$GoodRatingTypeViewHolder_ViewBinding implements Unbinder {
    private GoodRatingAdapter$GoodRatingTypeViewHolder target;

    public GoodRatingAdapter$GoodRatingTypeViewHolder_ViewBinding(
            GoodRatingAdapter$GoodRatingTypeViewHolder target, View source) {
        this.target = target;

        target.btnExperience = Utils.findRequiredViewAsType(source,
                R.id.btn_experience,
                "field 'btnExperience'",
                Button.class);
    }

    /**
     * Nulls the button and the target so the row view can be released. A repeat call throws
     * IllegalStateException because the target is already gone.
     */
    @Override
    public void unbind() {
        GoodRatingAdapter$GoodRatingTypeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnExperience = null;
        }
    }
}
