/*
 * Checks that the settings' push switch changes the server's push flag and the stored user, and
 * that a later sign-in shows the server's value. The test turns push off with the switch and waits
 * until a fresh login answer and the locally stored user both agree. It then removes the session
 * keys so the next opening signs in anew, and turns push back on. openSettings signs the customer
 * in and opens the settings from the drawer. pushOn asks the server by logging in again.
 */
package com.obmelor.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.models.UserModel;

import org.junit.Test;

import app.storage.PreferenceStore;

public class PushSettingTest extends AppTest {

    @Test
    public void theSwitchTurnsPushOffOnTheServerAndShowsItAtTheNextLogin() {
        SettingsFragment settings = openSettings();
        // Push starts on, and the test ends by turning it on again, so the next run finds the same
        // starting state.
        assertTrue(settings.togglePush.isChecked());
        settings.togglePush.performClick();
        AppRunner.await("the server and the stored user", () -> !pushOn()
                && !UserModel.fetchUser(AppRunner.app()).isUserPushNotificationStatus());
        // signed out, the user signs in again: the switch shows what the server now holds
        PreferenceStore.remove(AppRunner.app(), "Authorization");
        // With both session keys gone, the next signInCustomer has to log in again, which loads
        // the user the server now holds.
        PreferenceStore.remove(AppRunner.app(), "userKey");
        // Drops the screens started by the first sign-in, so they are not taken for those of the
        // second.
        shadowOf(AppRunner.app()).clearNextStartedActivities();
        SettingsFragment again = openSettings();
        assertFalse(again.togglePush.isChecked());
        again.togglePush.performClick();
        AppRunner.await("the server and the stored user", () -> pushOn()
                && UserModel.fetchUser(AppRunner.app()).isUserPushNotificationStatus());
    }

    private static SettingsFragment openSettings() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        AppRunner.await("the settings", () -> menu.getCurrentFragment() instanceof SettingsFragment
                && ((SettingsFragment) menu.getCurrentFragment()).togglePush != null);
        return (SettingsFragment) menu.getCurrentFragment();
    }

    private static boolean pushOn() {
        // A login answer carries the user record, so its pushNotificationStatus is the server's
        // current value rather than what the app stored.
        return Bookings.call(Bookings.customer(), "POST", "users/login", Bookings.obj("phoneNum", "912345678", "password", "Customer@123",
                "numCountryCode", "249", "tenantId", "T003")).getAsJsonObject().getAsJsonObject("user").get("pushNotificationStatus").getAsBoolean();
    }
}
