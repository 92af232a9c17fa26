/*
 * Binds the message sheet's okay button and text view into the target and forwards debounced
 * button clicks to target.onOkayButtonClick. unbind nulls those fields and detaches the listener,
 * throwing if the bindings were already cleared.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonMessageBottomSheet_ViewBinding implements Unbinder {
  public CommonMessageBottomSheet target;

  public View btnOkayView;

  public CommonMessageBottomSheet_ViewBinding(final CommonMessageBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_okay is missing, and castView throws if the view found there
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_okay, "field 'btnOkay' and method 'onOkayButtonClick'");
    target.btnOkay = Utils.castView(view, R.id.btn_okay, "field 'btnOkay'", Button.class);
    btnOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkayButtonClick();
      }
    });
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonMessageBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkay = null;
    target.txtMessage = null;

    // Only the button had a listener, so only it needs detaching; the text view is just dropped
    // from the target.
    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
  }
}
