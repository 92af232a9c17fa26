/*
 * Looks up the question text view (txt_question) and the nested option list (rv_ans_option) in a
 * RatingQuestionTypeViewHolder's row and stores them in its fields; unbind clears both. Each
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class RatingQuestionAnswerAdapter$RatingQuestionTypeViewHolder_ViewBinding
    implements Unbinder {
  public RatingQuestionAnswerAdapter.RatingQuestionTypeViewHolder target;

  public RatingQuestionAnswerAdapter$RatingQuestionTypeViewHolder_ViewBinding(
      RatingQuestionAnswerAdapter.RatingQuestionTypeViewHolder target, View source) {
    this.target = target;

    target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txtQuestion'", TextView.class);
    target.rvAnsOption = Utils.findRequiredViewAsType(source, R.id.rv_ans_option, "field 'rvAnsOption'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RatingQuestionAnswerAdapter.RatingQuestionTypeViewHolder target = this.target;
    // unbind works only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestion = null;
    target.rvAnsOption = null;
  }
}
