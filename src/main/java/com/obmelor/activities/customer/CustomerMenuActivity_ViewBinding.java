/*
 * Connects CustomerMenuActivity's view fields to views found under source and sends
 * notification-bell clicks to goToNotification. The constructor looks up each required id and
 * assigns it, and unbind undoes that by clearing every field and the bell's listener. The
 * constructor must run first, and unbind may run only once, because a second call is refused.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.navigation.NavigationView;

public class CustomerMenuActivity_ViewBinding implements Unbinder {
  public CustomerMenuActivity target;

  /**
   * Kept so unbind can detach the bell's listener; it is the same view instance assigned to
   * imgNotification.
   */
  public View imgNotificationClickView;

  public CustomerMenuActivity_ViewBinding(final CustomerMenuActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // The bell is fetched once as a plain View so the same instance serves both the typed field
    // and the click listener; a missing id makes ButterKnife throw with this description in its
    // message.
    view = Utils.findRequiredView(source, R.id.img_notification_bell, "field 'imgNotification' and method 'goToNotification'");
    target.imgNotification = Utils.castView(view, R.id.img_notification_bell, "field 'imgNotification'", ImageView.class);
    imgNotificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNotification();
      }
    });
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_logo, "field 'imgAppIcon'", ImageView.class);
    target.clNotificationCount = Utils.findRequiredViewAsType(source, R.id.cl_notification_count, "field 'clNotificationCount'", ConstraintLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notification_count, "field 'notificationCount'", TextView.class);
    target.markAllAsRead = Utils.findRequiredViewAsType(source, R.id.txt_mark_all_read, "field 'markAllAsRead'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerMenuActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind reaches this check
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.imgNotification = null;
    target.imgAppIcon = null;
    target.clNotificationCount = null;
    target.viewDivider = null;
    target.notificationCount = null;
    target.markAllAsRead = null;

    // Removing the listener drops the anonymous class's hold on target, so the bell no longer
    // keeps the activity reachable.
    imgNotificationClickView.setOnClickListener(null);
    imgNotificationClickView = null;
  }
}
