package com.obmelor.activities.deliveryagent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.obmelor.R;
import com.google.android.material.navigation.NavigationView;

import f.c.b;
import f.c.c_2;

/**
 * Binds the drawer, header views and click handlers of DeliveryAgentMenuActivity.
 */
public class DeliveryAgentMenuActivity_ViewBinding implements Unbinder {
    public DeliveryAgentMenuActivity target;

    public View imgOnlineOfflineView;
    public View txtEmergencyView;
    public View imgFilterView;

    public DeliveryAgentMenuActivity_ViewBinding(DeliveryAgentMenuActivity target, View source) {
        this.target = target;

        target.navigationView = c_2.b(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = c_2.b(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.imgAppIcon = c_2.b(source, R.id.img_app_logo, "field 'imgAppIcon'", ImageView.class);
        target.txtHeader = c_2.b(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        imgOnlineOfflineView = c_2.a(source, R.id.img_online_offline,
                "field 'imgOnlineOffline' and method 'onViewClicked'");
        target.imgOnlineOffline = c_2.a(imgOnlineOfflineView, R.id.img_online_offline,
                "field 'imgOnlineOffline'", ImageView.class);
        // All three clickable views share onViewClicked, which receives the clicked view so it can
        // branch on that view.
        imgOnlineOfflineView.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        txtEmergencyView = c_2.a(source, R.id.txt_emergency,
                "field 'txtEmergency' and method 'onViewClicked'");
        target.txtEmergency = c_2.a(txtEmergencyView, R.id.txt_emergency,
                "field 'txtEmergency'", TextView.class);
        txtEmergencyView.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        imgFilterView = c_2.a(source, R.id.img_filter,
                "field 'imgFilter' and method 'onViewClicked'");
        target.imgFilter = c_2.a(imgFilterView, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        imgFilterView.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Plain field binding; no click handler is attached to this button here.
        target.markAllAsRead = c_2.b(source, R.id.txt_mark_all_read, "field 'markAllAsRead'", Button.class);
    }

    @Override
    public void unbind() {
        DeliveryAgentMenuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationView = null;
        target.drawerLayout = null;
        target.imgAppIcon = null;
        target.txtHeader = null;
        target.imgOnlineOffline = null;
        target.txtEmergency = null;
        target.imgFilter = null;

        target.markAllAsRead = null;
        // Fields are cleared before the listeners; unbind throws if it is called twice.
        imgOnlineOfflineView.setOnClickListener(null);
        imgOnlineOfflineView = null;
        txtEmergencyView.setOnClickListener(null);
        txtEmergencyView = null;
        imgFilterView.setOnClickListener(null);
        imgFilterView = null;
    }
}
