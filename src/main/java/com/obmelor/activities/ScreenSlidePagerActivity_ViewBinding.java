/*
 * Binds the pager, both buttons and the tab layout in ScreenSlidePagerActivity. Taps on either
 * button go to the same onViewClicked, which receives the tapped view so the activity can switch
 * on its ID. unbind clears the fields and detaches both click listeners.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

public class ScreenSlidePagerActivity_ViewBinding implements Unbinder {
  public ScreenSlidePagerActivity target;

  public View viewTxtSignup;

  public View viewTxtSkip;

  public ScreenSlidePagerActivity_ViewBinding(final ScreenSlidePagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Sign-up and skip each get their own debouncing listener but share one handler method; p0 is
    // the view that was tapped.
    view = Utils.findRequiredView(source, R.id.txt_signup, "field 'txtSignup' and method 'onViewClicked'");
    target.txtSignup = Utils.castView(view, R.id.txt_signup, "field 'txtSignup'", TextView.class);
    viewTxtSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_skip, "field 'txtSkip' and method 'onViewClicked'");
    target.txtSkip = Utils.castView(view, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    viewTxtSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ScreenSlidePagerActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.txtSignup = null;
    target.txtSkip = null;
    target.tabLayout = null;

    // Both views are stored only so that their listeners can be removed here.
    viewTxtSignup.setOnClickListener(null);
    viewTxtSignup = null;
    viewTxtSkip.setOnClickListener(null);
    viewTxtSkip = null;
  }
}
