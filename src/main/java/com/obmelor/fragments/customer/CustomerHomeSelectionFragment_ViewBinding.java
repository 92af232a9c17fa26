/*
 * Connects a CustomerHomeSelectionFragment to its layout. Six views are looked up by id and
 * assigned to the fragment's typed fields. Two clickable areas get debounced listeners that both
 * call onViewClicked with the tapped view, letting the fragment branch on its id. Unbind reverses
 * this once, nulling the fields and removing both listeners.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class CustomerHomeSelectionFragment_ViewBinding implements Unbinder {
  public CustomerHomeSelectionFragment target;

  public View clickableBuyMeView;

  public View clickableSendReceiveView;

  public CustomerHomeSelectionFragment_ViewBinding(
      final CustomerHomeSelectionFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws IllegalStateException at bind time, naming the
    // field.
    target.btnSendReceive = Utils.findRequiredViewAsType(source, R.id.send_receive, "field 'btnSendReceive'", ImageButton.class);
    target.btnBuyMe = Utils.findRequiredViewAsType(source, R.id.img_buy_me, "field 'btnBuyMe'", ImageButton.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", TextView.class);
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionName'", TextView.class);
    target.imgWelcomeBoy = Utils.findRequiredViewAsType(source, R.id.welcome_boy, "field 'imgWelcomeBoy'", ImageView.class);
    target.cvBuyme = Utils.findRequiredViewAsType(source, R.id.card_buy_me, "field 'cvBuyme'", CardView.class);
    // These areas have no fragment field; the references kept here are what unbind uses, and
    // passing v lets one handler tell them apart.
    view = Utils.findRequiredView(source, R.id.clickable_send_receive, "method 'onViewClicked'");
    clickableSendReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickable_buy_me, "method 'onViewClicked'");
    clickableBuyMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerHomeSelectionFragment target = this.target;
    // A repeated unbind throws here rather than touching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendReceive = null;
    target.btnBuyMe = null;
    target.txtUser = null;
    target.txtVersionName = null;
    target.imgWelcomeBoy = null;
    target.cvBuyme = null;

    // Removing the listeners drops the callbacks that capture the fragment.
    clickableSendReceiveView.setOnClickListener(null);
    clickableSendReceiveView = null;
    clickableBuyMeView.setOnClickListener(null);
    clickableBuyMeView = null;
  }
}
