/*
 * Connects the invoice layout's submit button and comment field to
 * DeliveryAgentCashCollectionActivity. The constructor looks up each required view, stores it in
 * the target's field, and attaches listeners that call back into the target. unbind undoes every
 * step and may run only once.
 */
package com.obmelor.activities.deliveryagent;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class DeliveryAgentCashCollectionActivity_ViewBinding implements Unbinder {
  public DeliveryAgentCashCollectionActivity target;

  public View btnSubmitView;

  public View etCommentView;

  public TextWatcher etCommentTextWatcher;

  public DeliveryAgentCashCollectionActivity_ViewBinding(final DeliveryAgentCashCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception that ButterKnife throws when the layout
    // lacks this view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The raw view is kept so unbind can detach the click listener after the target's field has
    // been cleared.
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onTextChanged'");
    target.etComment = Utils.findRequiredViewAsType(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etCommentView = view;
    // Only onTextChanged is forwarded; the other two callbacks are left empty.
    etCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etCommentTextWatcher);
  }

  @Override
  public void unbind() {
    DeliveryAgentCashCollectionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.etComment = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ((TextView) etCommentView).removeTextChangedListener(etCommentTextWatcher);
    etCommentTextWatcher = null;
    etCommentView = null;
  }
}
