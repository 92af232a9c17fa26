package com.obmelor.activities.deliveryagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHomeFragment;
import com.obmelor.utils.services.location.LocationTracker;

import org.junit.Before;
import org.junit.Test;

import app.storage.DatabaseProvider;
import app.storage.PreferenceStore;

public class DeliveryAgentMenuActivityTest extends AppTest {

    private String token;

    @Before
    public void agentSession() {
        DatabaseProvider.database = null;
        token = AppRunner.signInAgent();
    }

    private static void grantLocation() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void dutyOnAndOff() {
        grantLocation();
        DeliveryAgentMenuActivity menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        System.out.println("DBG fragments " + menu.getFragments() + " perm " + shadowOf(menu).getLastRequestedPermission()
                + " next " + shadowOf(AppRunner.app()).peekNextStartedActivity() + " gps " + android.provider.Settings.Secure.isLocationProviderEnabled(menu.getContentResolver(), "gps"));
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        DeliveryAgentHomeFragment home = (DeliveryAgentHomeFragment) menu.getCurrentFragment();
        assertEquals(View.VISIBLE, home.layoutOffline.getVisibility());

        menu.imgOnlineOffline.performClick();
        AppRunner.await("duty on", () -> PreferenceStore.getBoolean(menu, "DUTY_STATUS", false));
        Intent started = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(LocationTracker.class.getName(), started.getComponent().getClassName());
        AppRunner.await("online", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment
                && ((DeliveryAgentHomeFragment) menu.getCurrentFragment()).layoutOnline.getVisibility() == View.VISIBLE);
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"dutyStatus\":true"));

        menu.imgOnlineOffline.performClick();
        AppRunner.await("duty off", () -> !PreferenceStore.getBoolean(menu, "DUTY_STATUS", true));
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"dutyStatus\":false"));
    }
}
