/*
 * Connects SettingsFragment to its inflated layout. The constructor finds three toggle buttons and
 * seven click targets in source, stores the toggles on the target, and sends clicks from the push
 * toggle and six rows to the single target.onViewClicked handler. Each click target is also kept
 * in a field of this binder so unbind can later remove its listener. unbind works once after
 * construction; it clears the target's view fields and every listener.
 */
package com.obmelor.fragments;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public SettingsFragment target;

  public View viewTogglePush;

  public View viewConstraintPush;

  public View viewConstraintFavLocation;

  public View viewConstraintChangePassword;

  public View viewConstraintAbout;

  public View viewConstraintRate;

  public View viewConstraintLogout;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The push toggle is both a field and a click source, so it is found once as a plain View,
    // then cast and stored, and kept in viewTogglePush for unbind.
    view = Utils.findRequiredView(source, R.id.toggle_push, "field 'togglePush' and method 'onViewClicked'");
    target.togglePush = Utils.castView(view, R.id.toggle_push, "field 'togglePush'", ToggleButton.class);
    viewTogglePush = view;
    // Each listener passes the clicked view itself, so the one shared handler receives which view
    // fired; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The dark mode and language toggles are fields only and get no click listener here.
    target.toggleDarkMode = Utils.findRequiredViewAsType(source, R.id.toggle_dark_mode, "field 'toggleDarkMode'", ToggleButton.class);
    target.toggleLanguage = Utils.findRequiredViewAsType(source, R.id.toggle_language, "field 'toggleLanguage'", ToggleButton.class);
    // The rows are bound only for clicks, so nothing is stored on the target; the view is kept
    // only in this binder's field.
    view = Utils.findRequiredView(source, R.id.constraint_push, "method 'onViewClicked'");
    viewConstraintPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_fav_location, "method 'onViewClicked'");
    viewConstraintFavLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_change_password, "method 'onViewClicked'");
    viewConstraintChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_about, "method 'onViewClicked'");
    viewConstraintAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_rate, "method 'onViewClicked'");
    viewConstraintRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_logout, "method 'onViewClicked'");
    viewConstraintLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind call stops here with an exception instead of using view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.togglePush = null;
    target.toggleDarkMode = null;
    target.toggleLanguage = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the fragment.
    viewTogglePush.setOnClickListener(null);
    viewTogglePush = null;
    viewConstraintPush.setOnClickListener(null);
    viewConstraintPush = null;
    viewConstraintFavLocation.setOnClickListener(null);
    viewConstraintFavLocation = null;
    viewConstraintChangePassword.setOnClickListener(null);
    viewConstraintChangePassword = null;
    viewConstraintAbout.setOnClickListener(null);
    viewConstraintAbout = null;
    viewConstraintRate.setOnClickListener(null);
    viewConstraintRate = null;
    viewConstraintLogout.setOnClickListener(null);
    viewConstraintLogout = null;
  }
}
