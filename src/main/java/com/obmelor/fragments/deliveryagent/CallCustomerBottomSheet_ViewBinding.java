/*
 * Connects CallCustomerBottomSheet to its layout. Each required view is looked up by id and stored
 * in the matching field. The four clickable icons (sender, receiver, close and creator) each get a
 * DebouncingOnClickListener that forwards the view to onViewClicked. The close and creator icons
 * are wired only for clicks, since the sheet has no field for them. unbind nulls every field and
 * detaches all four listeners; it can run once, and a second call throws IllegalStateException.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class CallCustomerBottomSheet_ViewBinding implements Unbinder {
  public CallCustomerBottomSheet target;

  /**
   * Each clickable view is kept here so that unbind can detach the listener from the same view it
   * was set on.
   */
  public View imgCallSenderView;

  public View imgCallReceiverView;

  public View imgCloseView;

  public View imgCallCreatorView;

  public CallCustomerBottomSheet_ViewBinding(final CallCustomerBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.txtSenderName = Utils.findRequiredViewAsType(source, R.id.txt_sender_name, "field 'txtSenderName'", TextView.class);
    target.txtSenderPhone = Utils.findRequiredViewAsType(source, R.id.txt_sender_phone, "field 'txtSenderPhone'", TextView.class);
    // Fetched once as a plain View because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_call_sender, "field 'imgCallSender' and method 'onViewClicked'");
    target.imgCallSender = Utils.castView(view, R.id.img_call_sender, "field 'imgCallSender'", ImageView.class);
    imgCallSenderView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtReceiver = Utils.findRequiredViewAsType(source, R.id.txt_receiver, "field 'txtReceiver'", TextView.class);
    target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txt_receiver_name, "field 'txtReceiverName'", TextView.class);
    target.txtReceiverPhone = Utils.findRequiredViewAsType(source, R.id.txt_receiver_phone, "field 'txtReceiverPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_call_receiver, "field 'imgCallReceiver' and method 'onViewClicked'");
    target.imgCallReceiver = Utils.castView(view, R.id.img_call_receiver, "field 'imgCallReceiver'", ImageView.class);
    imgCallReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clCreator = Utils.findRequiredViewAsType(source, R.id.cl_creator, "field 'clCreator'", ConstraintLayout.class);
    target.txtCreatorName = Utils.findRequiredViewAsType(source, R.id.txt_creator_name, "field 'txtCreatorName'", TextView.class);
    target.txtCreatorPhone = Utils.findRequiredViewAsType(source, R.id.txt_creator_phone, "field 'txtCreatorPhone'", TextView.class);
    // The close icon is only looked up for its click; its description names just the method.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_creator, "method 'onViewClicked'");
    imgCallCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallCustomerBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws before touching the sheet.
    this.target = null;

    target.txtSenderName = null;
    target.txtSenderPhone = null;
    target.imgCallSender = null;
    target.txtReceiver = null;
    target.txtReceiverName = null;
    target.txtReceiverPhone = null;
    target.imgCallReceiver = null;
    target.clCreator = null;
    target.txtCreatorName = null;
    target.txtCreatorPhone = null;

    // Detaching the listeners stops the views from keeping the sheet reachable through the
    // anonymous click handlers.
    imgCallSenderView.setOnClickListener(null);
    imgCallSenderView = null;
    imgCallReceiverView.setOnClickListener(null);
    imgCallReceiverView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgCallCreatorView.setOnClickListener(null);
    imgCallCreatorView = null;
  }
}
