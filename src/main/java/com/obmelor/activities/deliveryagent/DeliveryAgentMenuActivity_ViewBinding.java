/*
 * Binds the delivery-agent menu screen's drawer, navigation, header and button views to a
 * DeliveryAgentMenuActivity and routes clicks on three of them into one handler. The constructor
 * throws if any id is missing or holds a view of an unexpected type. The three clickable views are
 * kept here as plain views so unbind can detach their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.obmelor.activities.deliveryagent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.obmelor.R;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryAgentMenuActivity_ViewBinding implements Unbinder {
    public DeliveryAgentMenuActivity target;

    public View imgOnlineOfflineView;
    public View txtEmergencyView;
    public View imgFilterView;

    public DeliveryAgentMenuActivity_ViewBinding(DeliveryAgentMenuActivity target, View source) {
        this.target = target;

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_logo, "field 'imgAppIcon'", ImageView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        // All three listeners call the same onViewClicked and pass the clicked view, so the
        // activity has to tell them apart from the view it receives, for example by its id.
        imgOnlineOfflineView = Utils.findRequiredView(source, R.id.img_online_offline,
                "field 'imgOnlineOffline' and method 'onViewClicked'");
        target.imgOnlineOffline = Utils.castView(imgOnlineOfflineView, R.id.img_online_offline,
                "field 'imgOnlineOffline'", ImageView.class);
        imgOnlineOfflineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        txtEmergencyView = Utils.findRequiredView(source, R.id.txt_emergency,
                "field 'txtEmergency' and method 'onViewClicked'");
        target.txtEmergency = Utils.castView(txtEmergencyView, R.id.txt_emergency,
                "field 'txtEmergency'", TextView.class);
        txtEmergencyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        imgFilterView = Utils.findRequiredView(source, R.id.img_filter,
                "field 'imgFilter' and method 'onViewClicked'");
        target.imgFilter = Utils.castView(imgFilterView, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        imgFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // markAllAsRead is only looked up and type-checked; this binding attaches no listener to
        // it.
        target.markAllAsRead = Utils.findRequiredViewAsType(source, R.id.txt_mark_all_read, "field 'markAllAsRead'", Button.class);
    }

    @Override
    public void unbind() {
        DeliveryAgentMenuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw rather than run against fields
        // that are already null.
        this.target = null;

        target.navigationView = null;
        target.drawerLayout = null;
        target.imgAppIcon = null;
        target.txtHeader = null;
        target.imgOnlineOffline = null;
        target.txtEmergency = null;
        target.imgFilter = null;

        target.markAllAsRead = null;
        // Removing the listeners drops the references they hold to the activity, which they
        // captured when the constructor created them.
        imgOnlineOfflineView.setOnClickListener(null);
        imgOnlineOfflineView = null;
        txtEmergencyView.setOnClickListener(null);
        txtEmergencyView = null;
        imgFilterView.setOnClickListener(null);
        imgFilterView = null;
    }
}
