/*
 * Wires five rows of the help and legal layout to DeliveryAgentHelpAndLegalFragment.onViewClicked
 * through debouncing click listeners, keeping each view so unbind can detach its listener. The
 * fragment has no bound fields, so the binding only wires clicks. unbind can run once; a second
 * call throws IllegalStateException.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class DeliveryAgentHelpAndLegalFragment_ViewBinding implements Unbinder {
  public DeliveryAgentHelpAndLegalFragment target;

  /**
   * Each row's view is kept so unbind can remove the listener from exactly that view.
   */
  public View supportView;

  public View faqView;

  public View copyrightView;

  public View tncView;

  public View privacyView;

  public DeliveryAgentHelpAndLegalFragment_ViewBinding(final DeliveryAgentHelpAndLegalFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the method being bound.
    view = Utils.findRequiredView(source, R.id.cl_support, "method 'onViewClicked'");
    supportView = view;
    // Each listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_faq, "method 'onViewClicked'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_copyright, "method 'onViewClicked'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_tnc, "method 'onViewClicked'");
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners, so a second unbind throws instead of dereferencing the
    // now-null view fields.
    target = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // handlers.
    supportView.setOnClickListener(null);
    supportView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    tncView.setOnClickListener(null);
    tncView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
