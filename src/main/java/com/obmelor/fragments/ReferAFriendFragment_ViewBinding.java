/*
 * Binds ReferAFriendFragment's referral views by id and gives the invite button a click listener
 * that calls the fragment's onViewClicked. unbind clears the fields and removes that listener.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class ReferAFriendFragment_ViewBinding implements Unbinder {
  public ReferAFriendFragment target;

  /**
   * Kept so unbind can still reach the button and detach its listener after the fragment's field
   * is nulled.
   */
  public View btnInviteView;

  public ReferAFriendFragment_ViewBinding(final ReferAFriendFragment target, View source) {
    this.target = target;

    target.txtReferralContent = Utils.findRequiredViewAsType(source, R.id.txt_referral_content, "field 'txtReferralContent'", TextView.class);
    View view;
    // Looked up untyped first so the same view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    // The debouncing listener ignores rapid repeat taps while an earlier one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_code, "field 'txtReferralCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferAFriendFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReferralContent = null;
    target.btnInvite = null;
    target.txtReferralCode = null;

    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
