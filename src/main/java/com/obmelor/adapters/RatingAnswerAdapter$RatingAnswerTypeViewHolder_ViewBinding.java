/*
 * Puts the view with id btn_experience into a RatingAnswerTypeViewHolder's btnExperience field and
 * clears it again on unbind. Utils.findRequiredViewAsType throws if that view is missing or is not
 * a Button.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class RatingAnswerAdapter$RatingAnswerTypeViewHolder_ViewBinding implements Unbinder {
  public RatingAnswerAdapter.RatingAnswerTypeViewHolder target;

  public RatingAnswerAdapter$RatingAnswerTypeViewHolder_ViewBinding(
      RatingAnswerAdapter.RatingAnswerTypeViewHolder target, View source) {
    this.target = target;

    target.btnExperience = Utils.findRequiredViewAsType(source, R.id.btn_experience, "field 'btnExperience'", Button.class);
  }

  @Override
  public void unbind() {
    RatingAnswerAdapter.RatingAnswerTypeViewHolder target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExperience = null;
  }
}
