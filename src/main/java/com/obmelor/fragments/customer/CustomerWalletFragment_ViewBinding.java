/*
 * Connects CustomerWalletFragment to its layout through ButterKnife. The constructor finds the
 * five required views in source and assigns them to the fragment's fields. Clicks on the
 * add-credit button and the view-all text are routed to onViewClicked. Those two clickable views
 * are also kept here so unbind can remove their listeners; unbind then sets every field it filled
 * back to null.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class CustomerWalletFragment_ViewBinding implements Unbinder {
  public CustomerWalletFragment target;

  /**
   * This reference is held only so unbind can detach the click listener later.
   */
  public View addCreditView;

  public View viewAllView;

  public CustomerWalletFragment_ViewBinding(final CustomerWalletFragment target, View source) {
    this.target = target;

    View view;
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rvTransactions'", RecyclerView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txtNoRecord'", TextView.class);
    // The clickable view is first found as a plain View for the listener. It is then checked again
    // as its real type before being stored in the field.
    view = Utils.findRequiredView(source, R.id.btn_add_credit, "field 'btnAddCredit' and method 'onViewClicked'");
    target.btnAddCredit = Utils.findRequiredViewAsType(view, R.id.btn_add_credit, "field 'btnAddCredit'", ExtendedFloatingActionButton.class);
    addCreditView = view;
    // A debounced listener, so a quick repeat tap is not delivered as a second onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txt_wallet_balance, "field 'txtWalletBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_view_all, "field 'txtViewAll' and method 'onViewClicked'");
    target.txtViewAll = Utils.findRequiredViewAsType(view, R.id.txt_view_all, "field 'txtViewAll'", TextView.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerWalletFragment target = this.target;
    // target is cleared before anything else, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactions = null;
    target.txtNoRecord = null;
    target.btnAddCredit = null;
    target.txtWalletBalance = null;
    target.txtViewAll = null;

    // Removing the listeners drops the references to the fragment that the views hold through the
    // anonymous listener classes.
    addCreditView.setOnClickListener(null);
    addCreditView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
