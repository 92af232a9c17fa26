/*
 * Wires a BadRatingAdapter$BadRatingTypeViewHolder to its row view and undoes it: the constructor
 * looks up btn_experience under the source view and assigns it to the holder, and unbind clears
 * that field and the stored target, and it can do so only once.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BadRatingAdapter$BadRatingTypeViewHolder_ViewBinding implements Unbinder {
    public BadRatingAdapter$BadRatingTypeViewHolder target;

    public BadRatingAdapter$BadRatingTypeViewHolder_ViewBinding(BadRatingAdapter$BadRatingTypeViewHolder target, View source) {
        this.target = target;

        target.btnExperience = Utils.findRequiredViewAsType(source, R.id.btn_experience, "field 'btnExperience'", Button.class);
    }

    @Override
    public void unbind() {
        BadRatingAdapter$BadRatingTypeViewHolder target = this.target;
        // A null target marks bindings already released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnExperience = null;
    }
}
