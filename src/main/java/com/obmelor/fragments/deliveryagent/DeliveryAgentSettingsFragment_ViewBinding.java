/*
 * Binds DeliveryAgentSettingsFragment's three toggles and connects the push toggle and the
 * change-password, about and logout rows to its onViewClicked. The constructor looks up each view
 * by id and attaches a debouncing listener to the four clickable ones. unbind clears the
 * fragment's fields and removes those listeners, and a second unbind throws.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

/**
 * Binds the toggles of DeliveryAgentSettingsFragment and routes the push toggle and the rows to
 * its one onViewClicked handler.
 */
public class DeliveryAgentSettingsFragment_ViewBinding implements Unbinder {
    public DeliveryAgentSettingsFragment target;

    /**
     * Each clickable view is kept here so unbind can detach its listener.
     */
    public View viewTogglePush;
    public View viewConstraintChangePassword;
    public View viewConstraintAbout;
    public View viewConstraintLogout;

    public DeliveryAgentSettingsFragment_ViewBinding(final DeliveryAgentSettingsFragment target, View source) {
        this.target = target;

        View view;
        // The push toggle is both a field and a click target; this click listener is separate from
        // the change listener the fragment attaches, so both run on one tap.
        view = Utils.findRequiredView(source, R.id.toggle_push, "field 'togglePush' and method 'onViewClicked'");
        target.togglePush = Utils.castView(view, R.id.toggle_push, "field 'togglePush'", ToggleButton.class);
        viewTogglePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The dark mode and language toggles get no click listener here; the fragment handles them
        // with change listeners only.
        target.toggleDarkMode = Utils.findRequiredViewAsType(source, R.id.toggle_dark_mode, "field 'toggleDarkMode'", ToggleButton.class);
        target.toggleLanguage = Utils.findRequiredViewAsType(source, R.id.toggle_language, "field 'toggleLanguage'", ToggleButton.class);
        // The rows are not fields on the fragment, so only their listener is set, and the view is
        // kept here for unbind.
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
        DeliveryAgentSettingsFragment target = this.target;
        // Because target is cleared before the rest, a repeated unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.togglePush = null;
        target.toggleDarkMode = null;
        target.toggleLanguage = null;

        // The row views are held only here, so this is the one place their listeners can be
        // removed.
        viewTogglePush.setOnClickListener(null);
        viewTogglePush = null;
        viewConstraintChangePassword.setOnClickListener(null);
        viewConstraintChangePassword = null;
        viewConstraintAbout.setOnClickListener(null);
        viewConstraintAbout = null;
        viewConstraintLogout.setOnClickListener(null);
        viewConstraintLogout = null;
    }
}
