/*
 * Binds the single-button message sheet: the message text view and the okay button are looked up
 * in the layout, cast and stored on the target. A debounced click on the button calls
 * target.onViewClicked with no arguments.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonActionMessageBottomSheet_ViewBinding implements Unbinder {
  public CommonActionMessageBottomSheet target;

  public View btnOkayView;

  public CommonActionMessageBottomSheet_ViewBinding(final CommonActionMessageBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_okay, "field 'btnOkay' and method 'onViewClicked'");
    target.btnOkay = Utils.castView(view, R.id.btn_okay, "field 'btnOkay'", Button.class);
    btnOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonActionMessageBottomSheet target = this.target;
    // Throws on a repeated unbind. The local copy keeps the target available for clearing its
    // fields after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.btnOkay = null;

    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
  }
}
