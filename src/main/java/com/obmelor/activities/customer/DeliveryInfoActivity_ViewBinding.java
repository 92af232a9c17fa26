/*
 * Connects DeliveryInfoActivity's view fields to the views under source. These are two recycler
 * lists, a web view, sender and receiver name, phone and country-code inputs, their containers and
 * text-input layouts, a progress bar and the continue button. The constructor resolves each id,
 * failing on any that is missing, and routes continue-button clicks to target.onClick. unbind
 * clears all those fields and the button's listener, and may run only once after construction.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.obmelor.utils.customeviews.StateProgressBar;
import com.google.android.material.textfield.TextInputLayout;

public class DeliveryInfoActivity_ViewBinding implements Unbinder {
  public DeliveryInfoActivity target;

  /**
   * Holds the continue button as a plain View so unbind can still remove its listener after
   * btnContinue has been nulled.
   */
  public View btnContinueClickView;

  public DeliveryInfoActivity_ViewBinding(final DeliveryInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rvLastThreeReceive = Utils.findRequiredViewAsType(source, R.id.rv_last_three, "field 'rvLastThreeReceive'", RecyclerView.class);
    target.rvLastThreeSend = Utils.findRequiredViewAsType(source, R.id.rv_last_three_send_from, "field 'rvLastThreeSend'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.receiverCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code_receiver_from, "field 'receiverCountryCode'", TextView.class);
    target.senderCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code_receiver, "field 'senderCountryCode'", TextView.class);
    target.personNameTo = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'personNameTo'", EditText.class);
    target.personNoTo = Utils.findRequiredViewAsType(source, R.id.et_contact_no_deliver_to, "field 'personNoTo'", EditText.class);
    target.personNameFrom = Utils.findRequiredViewAsType(source, R.id.et_person_name_from, "field 'personNameFrom'", EditText.class);
    target.personNoFrom = Utils.findRequiredViewAsType(source, R.id.et_contact_no_deliver_from, "field 'personNoFrom'", EditText.class);
    target.stateProgress = Utils.findRequiredViewAsType(source, R.id.state_progress, "field 'stateProgress'", StateProgressBar.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", ConstraintLayout.class);
    // The button view is looked up once and reused for the typed field and the listener, so both
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueClickView = view;
    // DebouncingOnClickListener drops repeat taps that land before clicks are re-enabled on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.clSendFrom = Utils.findRequiredViewAsType(source, R.id.cl_send_from_item, "field 'clSendFrom'", ConstraintLayout.class);
    target.clDeliverTo = Utils.findRequiredViewAsType(source, R.id.cl_deliver_to_item, "field 'clDeliverTo'", ConstraintLayout.class);
    target.tilPersonNameFrom = Utils.findRequiredViewAsType(source, R.id.til_person_name_from, "field 'tilPersonNameFrom'", TextInputLayout.class);
    target.tilPersonName = Utils.findRequiredViewAsType(source, R.id.til_person_name, "field 'tilPersonName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryInfoActivity target = this.target;
    // Because target is set to null just below, a repeated unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the discarded view tree be released even while the activity
    // object itself is still referenced.
    target.rvLastThreeReceive = null;
    target.rvLastThreeSend = null;
    target.webview = null;
    target.receiverCountryCode = null;
    target.senderCountryCode = null;
    target.personNameTo = null;
    target.personNoTo = null;
    target.personNameFrom = null;
    target.personNoFrom = null;
    target.stateProgress = null;
    target.viewMain = null;
    target.btnContinue = null;
    target.clSendFrom = null;
    target.clDeliverTo = null;
    target.tilPersonNameFrom = null;
    target.tilPersonName = null;

    // Clearing the listener breaks the path from the button back to target through the anonymous
    // class.
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
  }
}
