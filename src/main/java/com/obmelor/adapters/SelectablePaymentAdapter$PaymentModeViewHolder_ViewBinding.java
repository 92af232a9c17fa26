/*
 * Looks up five child views of a payment-mode row by resource id, casts each to its expected type
 * and stores it in the matching field of the holder, and on unbind clears all of those fields and
 * the held target. Utils.findRequiredViewAsType throws an exception naming the field when a view
 * is missing or has the wrong type.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.Utils;

public class SelectablePaymentAdapter$PaymentModeViewHolder_ViewBinding implements Unbinder {
  public SelectablePaymentAdapter.PaymentModeViewHolder target;

  public SelectablePaymentAdapter$PaymentModeViewHolder_ViewBinding(
      SelectablePaymentAdapter.PaymentModeViewHolder target, View source) {
    this.target = target;

    target.clPaymentWrapper = Utils.findRequiredViewAsType(source, R.id.cl_payment_wrapper, "field 'clPaymentWrapper'", ConstraintLayout.class);
    target.txtPaymentMode = Utils.findRequiredViewAsType(source, R.id.txt_mode, "field 'txtPaymentMode'", TextView.class);
    target.imageTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imageTick'", ImageView.class);
    target.txtPaymentDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtPaymentDesc'", TextView.class);
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txt_wallet_balance, "field 'txtWalletBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectablePaymentAdapter.PaymentModeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPaymentWrapper = null;
    target.txtPaymentMode = null;
    target.imageTick = null;
    target.txtPaymentDesc = null;
    target.txtWalletBalance = null;
  }
}
