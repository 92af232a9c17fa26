/*
 * Tests DeliveryAgentMenuActivity, the delivery agent's home, with a signed-in agent whose
 * location permissions are granted before each test. The gps helper switches the device's location
 * providers, and the GpsSetting shadow makes the system's location setting follow those switches.
 * The duty test turns GPS on through the settings request, takes the agent on and off duty, and
 * checks the backend's duty flag, the LocationTracker service, the position poll on the activity's
 * handler, and a location fix reaching the backend. Other tests cover the tracker when location is
 * off, a permission granted on a later request, the drawer pages with their headers, and profile
 * saves, including one made while the screen turns.
 */
package com.obmelor.activities.deliveryagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.fragments.NotificationsFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHelpAndLegalFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHomeFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentProfileFragment;
import com.obmelor.utils.services.location.LocationTracker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowActivity;

import app.common.LocationHelper;
import app.storage.PreferenceStore;

/** The agent's drawer host: duty on/off with the location checks and tracking, the position poll, the drawer pages. */
@Config(shadows = DeliveryAgentMenuActivityTest.GpsSetting.class)
public class DeliveryAgentMenuActivityTest extends AppTest {

    /**
     * The host's "is GPS on" setting: on this Android version Settings.Secure asks the location service, which the
     * test host does not wire to its LocationManager; this answers from that LocationManager, as a device does.
     */
    @Implements(Settings.Secure.class)
    public static class GpsSetting extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static boolean isLocationProviderEnabled(ContentResolver resolver, String provider) {
            return ((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(provider);
        }
    }

    /**
     * The agent's session token, used to call the backend as the agent.
     */
    private String token;

    @Before
    public void agentSession() {
        // a process starts with no Play services client (a static the app sets once)
        LocationHelper.apiClient = null;
        // signInAgent returns the agent's token, which the tests use for their own backend calls.
        token = AppRunner.signInAgent();
        // Both fine and coarse location are granted, so the screen starts without asking for
        // permission.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The user switches the device's GPS (and network location) on or off. */
    public static void gps(boolean on) {
        LocationManager manager = (LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together, so a check of either one sees the same state.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static DeliveryAgentMenuActivity startWithGps() {
        gps(true);
        // With GPS on, the screen goes straight to its home page with no settings request.
        DeliveryAgentMenuActivity menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        return menu;
    }

    private static DeliveryAgentHomeFragment home(DeliveryAgentMenuActivity menu) {
        return (DeliveryAgentHomeFragment) menu.getCurrentFragment();
    }

    @Test
    public void dutyOnStartsTrackingAndOffStopsIt() {
        // the bookings that earlier tests left waiting, any customer's, are offered to the agent on duty one at a time; he
        // cancels each until none is left and goes off duty: on duty in the app, the agent gets no offer
        for (boolean offered = true; offered; ) {
            Bookings.duty(true);
            // Each pass goes back on duty and lists the active bookings, up to 100.
            com.google.gson.JsonArray jobs = Bookings.call(token, "GET", "secure/bookings-list?type=Active&limit=100&offset=0", null).getAsJsonArray();
            // The loop runs again until a pass finds no booking, since going on duty again can
            // offer another one.
            offered = jobs.size() > 0;
            for (com.google.gson.JsonElement job : jobs) {
                // Each offered booking gets the same status update from the agent.
                Bookings.call(token, "POST", "secure/bookings/" + job.getAsJsonObject().get("id").getAsString() + "/set-status",
                        Bookings.obj("bookingStatusId", "1200"));
            }
        }
        // The backend starts off duty and the device starts with GPS off, which is the state this
        // test checks.
        Bookings.duty(false);
        gps(false);
        DeliveryAgentMenuActivity menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        // GPS is off: the app asks for the location settings, the user turns GPS on and comes back
        ShadowActivity.IntentForResult settings;
        // Activities the screen started for a result before the settings request are skipped; the
        // settings request is the one with code 199.
        do {
            settings = shadowOf(menu).getNextStartedActivityForResult();
        } while (settings.requestCode != 199);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        gps(true);
        // Delivers RESULT_OK from the settings screen with GPS now on, as when the user comes
        // back.
        shadowOf(menu).receiveResult(settings.intent, Activity.RESULT_OK, null);
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
        assertEquals(View.VISIBLE, home(menu).layoutOffline.getVisibility());
        assertFalse("no emergency without a job", menu.txtEmergency.isShown());
        // The duty icon is checked by the drawable resource it was made from.
        assertEquals("offline", R.drawable.offline, shadowOf(menu.imgOnlineOffline.getDrawable()).getCreatedFromResId());

        // Lets the calls the screen made at start finish before the duty toggle.
        AppRunner.settleCalls();
        menu.imgOnlineOffline.performClick();
        AppRunner.await("online", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment
                && home(menu).layoutOnline.getVisibility() == View.VISIBLE);
        assertTrue(PreferenceStore.getBoolean(menu, "DUTY_STATUS", false));
        // The duty change is stored at the backend as well as in the app's preferences.
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"dutyStatus\":true"));
        // Going on duty starts the LocationTracker service.
        Intent tracker = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(LocationTracker.class.getName(), tracker.getComponent().getClassName());
        assertTrue("the position poll runs on duty", menu.locationHandler.hasCallbacks(menu.locationRunnable));

        // the tracker sends the device's fixes while the agent is on duty
        LocationTracker service = Robolectric.buildService(LocationTracker.class, tracker).create().startCommand(0, 1).get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(15.55);
        fix.setLongitude(32.54);
        fix.setTime(System.currentTimeMillis());
        // Sends the fix to the LocationManager that the service itself uses.
        shadowOf((LocationManager) service.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix reaching the backend shows the tracker forwards positions while the agent is on
        // duty.
        AppRunner.await("the fix at the backend", () -> AppRunner.api("GET", "secure/users/2001/locationDb", token, null).contains("15.55"));

        menu.imgOnlineOffline.performClick();
        AppRunner.await("offline", () -> !PreferenceStore.getBoolean(menu, "DUTY_STATUS", true));
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"dutyStatus\":false"));
        // Going off duty stops the tracker and clears the poll.
        assertEquals(LocationTracker.class.getName(), shadowOf(AppRunner.app()).getNextStoppedService().getComponent().getClassName());
        assertFalse("no poll off duty", menu.locationHandler.hasCallbacks(menu.locationRunnable));
    }

    @Test
    public void trackerAnswersWithoutAPositionWhenLocationIsOff() {
        gps(false);
        LocationTracker service = Robolectric.buildService(LocationTracker.class).create().startCommand(0, 1).get();
        // With location off, the tracker still broadcasts to the waiting screen, with no latitude
        // in the broadcast.
        assertTrue("the waiting screen is answered", shadowOf(AppRunner.app()).getBroadcastIntents().stream()
                .anyMatch(i -> "LocationBroadcastSplash".equals(i.getAction()) && !i.hasExtra("latitude")));
        // The service then stops itself, having no position to track.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void locationGrantedOnALaterRequestStartsTracking() {
        DeliveryAgentMenuActivity menu = startWithGps();
        // Empties the queue of started services, so the next one read is whatever the permission
        // results start.
        while (shadowOf(AppRunner.app()).getNextStartedService() != null) {
            // the services started so far
        }
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // A denial followed by a grant on the same request code: only the grant should start
        // tracking.
        menu.onRequestPermissionsResult(131, location, new int[]{PackageManager.PERMISSION_DENIED});
        menu.onRequestPermissionsResult(131, location, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent tracker = shadowOf(AppRunner.app()).getNextStartedService();
        assertTrue("tracking starts", tracker != null && LocationTracker.class.getName().equals(tracker.getComponent().getClassName()));
    }

    @Test
    public void drawerOpensTheAgentsPages() {
        DeliveryAgentMenuActivity menu = startWithGps();
        String[] titles = new String[1];
        // Each row holds a drawer item id, the fragment it must show, and the header title it must
        // set.
        Object[][] pages = {
                {R.id.menu_notifications, NotificationsFragment.class, R.string.menu_title_notifications},
                {R.id.menu_profile, DeliveryAgentProfileFragment.class, R.string.menu_title_profile},
                {R.id.menu_help_legal, DeliveryAgentHelpAndLegalFragment.class, R.string.menu_title_help_legal},
        };
        for (Object[] page : pages) {
            // Opens the page as a tap on the drawer item would.
            menu.navigationView.getMenu().performIdentifierAction((Integer) page[0], 0);
            AppRunner.await("page " + page[1], () -> ((Class<?>) page[1]).isInstance(menu.getCurrentFragment()));
            titles[0] = menu.getString((Integer) page[2]);
            // The header must show the page's title from the string resources.
            assertEquals(titles[0], menu.txtHeader.getText().toString());
        }
        // back from a page returns home
        menu.onBackPressed();
        AppRunner.await("home again", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);
    }

    @Test
    public void editedProfileIsSavedWithoutANewPhoto() {
        DeliveryAgentMenuActivity menu = startWithGps();
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        // Waits until the profile has loaded the agent's first name, so the save below starts from
        // the backend's data.
        AppRunner.await("the profile", () -> menu.getCurrentFragment() instanceof DeliveryAgentProfileFragment
                && "Omar".contentEquals(((DeliveryAgentProfileFragment) menu.getCurrentFragment()).etFirstName.getText()));
        DeliveryAgentProfileFragment profile = (DeliveryAgentProfileFragment) menu.getCurrentFragment();
        profile.btnEdit.performClick();
        // Runs the edit click's tasks, so the fields can be edited before typing.
        shadowOf(Looper.getMainLooper()).idle();
        profile.etEmail.setText("omar.hassan@example.com");
        // No new photo has been picked, so the save sends only the form fields.
        profile.btnSave.performClick();
        AppRunner.await("the saved profile", () -> menu.getString(R.string.profile_update_successfully).equals(AppRunner.snackbar(menu)));
        // The backend holds the new email, showing that the save reached the server.
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"email\":\"omar.hassan@example.com\""));
    }

    @Test
    public void profileSavedWhileTheScreenTurns() {
        DeliveryAgentMenuActivity menu = startWithGps();
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        AppRunner.await("the profile", () -> menu.getCurrentFragment() instanceof DeliveryAgentProfileFragment
                && "Omar".contentEquals(((DeliveryAgentProfileFragment) menu.getCurrentFragment()).etFirstName.getText()));
        DeliveryAgentProfileFragment profile = (DeliveryAgentProfileFragment) menu.getCurrentFragment();
        AppRunner.tap(profile.btnEdit);
        profile.etEmail.setText("omar.turned@example.com");
        // the backend answers only once the device has been turned
        synchronized (AppRunner.backend()) {
            AppRunner.tap(profile.btnSave);
            menu.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits for the update reply to be delivered to the recreated screen.
        AppRunner.awaitAnswer("PUT", "/users/2001");
        // The new email is at the backend even though the screen turned during the save.
        assertTrue(AppRunner.api("GET", "secure/users/2001", token, null).contains("\"email\":\"omar.turned@example.com\""));
    }
}
