/*
 * Wires HelpAndLegalFragment's five clickable rows. The constructor finds each row in the inflated
 * layout and gives it a debounced listener that passes the clicked view to target.onViewClicked.
 * The views are kept only so unbind can detach the listeners. No fragment fields are assigned, so
 * unbind has nothing to clear on the target.
 */
package com.obmelor.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpAndLegalFragment_ViewBinding implements Unbinder {
  public HelpAndLegalFragment target;

  public View supportView;

  public View faqView;

  public View copyrightView;

  public View tncView;

  public View privacyView;

  public HelpAndLegalFragment_ViewBinding(final HelpAndLegalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.constraint_support, "method 'onViewClicked'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the fragment's switch on view id tell the five rows apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_faq, "method 'onViewClicked'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_copyright, "method 'onViewClicked'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_tnc, "method 'onViewClicked'");
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_privacy, "method 'onViewClicked'");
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
    // Unlike the sheet bindings, no local copy of target is kept, since only listeners need
    // clearing; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing each listener releases the references the anonymous listeners hold to the fragment.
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
