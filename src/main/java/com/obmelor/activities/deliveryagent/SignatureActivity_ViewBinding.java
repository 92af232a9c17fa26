/*
 * Connects SignatureActivity's bound fields and click handling to the views of its layout, and
 * later releases them. The constructor looks up each required view by id, casts it into the
 * matching target field, and gives the three clickable views a debouncing listener that forwards
 * to onViewClicked. unbind nulls those fields, detaches the listeners, and drops the target,
 * throwing if it runs a second time.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignatureActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  public SignatureActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target fields
   * are nulled.
   */
  public View viewBtnCashNotCollected;

  public View viewBtnSubmit;

  public View viewImgClear;

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.btn_cash_not_collected, "field 'btnCashNotCollected' and method 'onViewClicked'");
    target.btnCashNotCollected = Utils.castView(view, R.id.btn_cash_not_collected, "field 'btnCashNotCollected'", Button.class);
    viewBtnCashNotCollected = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.txtBill = Utils.findRequiredViewAsType(source, R.id.txt_bill_amount, "field 'txtBill'", TextView.class);
    target.clLayoutCanvas = Utils.findRequiredViewAsType(source, R.id.cl_layout_canvas, "field 'clLayoutCanvas'", ConstraintLayout.class);
    target.txtHintSignature = Utils.findRequiredViewAsType(source, R.id.txt_hint_signature, "field 'txtHintSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the IllegalStateException
    // above.
    this.target = null;

    target.btnCashNotCollected = null;
    target.btnSubmit = null;
    target.txtBill = null;
    target.clLayoutCanvas = null;
    target.txtHintSignature = null;
    target.imgClear = null;

    viewBtnCashNotCollected.setOnClickListener(null);
    viewBtnCashNotCollected = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
  }
}
