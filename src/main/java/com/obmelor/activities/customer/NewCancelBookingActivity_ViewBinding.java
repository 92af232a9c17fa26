/*
 * Connects NewCancelBookingActivity's reason list, comment field and submit button to the layout
 * under source, and sends debounced submit clicks to submitButtonClick. unbind clears those three
 * fields and the listener, and throws if it is called a second time.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class NewCancelBookingActivity_ViewBinding implements Unbinder {
  public NewCancelBookingActivity target;

  public View btnSubmitClickView;

  public NewCancelBookingActivity_ViewBinding(final NewCancelBookingActivity target, View source) {
    this.target = target;

    View view;
    target.rvCancelBooking = Utils.findRequiredViewAsType(source, R.id.rv_cancel_booking, "field 'rvCancelBooking'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submitButtonClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so the listener can be detached in unbind after btnSubmit itself has been cleared.
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewCancelBookingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCancelBooking = null;
    target.etComment = null;
    target.btnSubmit = null;

    // Detaching the listener stops the button from holding the activity through the anonymous
    // class.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
