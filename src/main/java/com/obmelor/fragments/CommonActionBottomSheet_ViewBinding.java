/*
 * Binds the yes/no bottom sheet's views from the inflated layout into the target's fields and
 * routes both buttons' debounced clicks to target.onViewClicked with the clicked view. unbind
 * reverses this and may run only once.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonActionBottomSheet_ViewBinding implements Unbinder {
  public CommonActionBottomSheet target;

  public View btnYesView;

  public View btnNoView;

  public CommonActionBottomSheet_ViewBinding(final CommonActionBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler, which receives the view so it can tell yes from no.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonActionBottomSheet target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.txtMessage = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the
    // views no longer keep it reachable.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
