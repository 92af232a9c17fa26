/*
 * Robolectric tests of the app's push messaging service and of how the customer menu routes a
 * push's "extraParams" value, a code and a booking id joined by "~". push() hands a data-only
 * message to a freshly set-up FcmIntentService, and the tests read back the notification posted
 * under id 100, its tap and delete intents, and the screens started afterwards. Routing tests call
 * CustomerMenuActivity.handleExtraParams directly and must clear earlier started activities first,
 * because nextScreen would otherwise return a screen the sign-in itself opened. The tests also
 * check that a new token is stored and then sent at login, and that chat and job pushes are
 * handled specially.
 */
package com.obmelor.utils.services.fcmservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.activities.customer.BuyMeDetailsActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.NotificationActivity;
import com.obmelor.activities.customer.ShipmentInvoiceActivity;
import com.obmelor.activities.customer.ViewShipmentDetailsActivity;
import com.obmelor.utils.receivers.NotificationDismissedReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

import app.notifications.NotificationHelper;
import app.storage.PreferenceStore;

public class FcmIntentServiceTest extends AppTest {

    @Test
    public void aPushIsShownAndItsTapOpensTheBooking() {
        Bookings.freeAgent();
        // The push only carries the id, so a real booking must exist for the menu to open its
        // details.
        String bookingId = Bookings.book(Bookings.CASH);
        AppRunner.signInCustomer();
        push("TBSA~" + bookingId, "Booking accepted");
        Notification shown = shadowOf(manager()).getNotification(100);
        assertNotNull(shown);
        assertEquals(AppRunner.app().getString(R.string.app_name), shadowOf(shown).getContentTitle().toString());
        assertEquals("Booking accepted", shadowOf(shown).getContentText().toString());
        // The tap does not open the details screen itself; it goes through the customer menu,
        // which reads the params and starts the details screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CustomerMenuActivity.class.getName(), tap.getComponent().getClassName());
        AppRunner.follow(tap);
        Intent details = AppRunner.nextScreen();
        assertEquals(ViewShipmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bookingId, details.getStringExtra("EXTRA_BOOKING_ID"));
    }

    @Test
    public void aNewTokenIsSentAtTheNextLogin() {
        // onNewToken only stores the token under DEVICE_TOKEN; the test then proves that the next
        // sign-in sends it.
        Robolectric.setupService(FcmIntentService.class).onNewToken("push-token-42");
        assertEquals("push-token-42", PreferenceStore.getString(AppRunner.app(), "DEVICE_TOKEN", ""));
        // Clearing logs means only requests made by this sign-in are searched.
        ShadowLog.clear();
        AppRunner.signInCustomer();
        // The token must appear in a logged OkHttp request next to the field name
        // notificationToken.
        boolean sent = ShadowLog.getLogsForTag("OkHttp").stream()
                .anyMatch(l -> l.msg.contains("notificationToken") && l.msg.contains("push-token-42"));
        assertTrue(sent);
    }

    @Test
    public void pushCodesRouteToTheirScreens() {
        Bookings.freeAgent();
        String bookingId = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(bookingId, "1400");
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // These four codes share one destination, the shipment details screen.
        for (String code : new String[]{"TBSA", "TCCC", "CTAPB", "CTDCO"}) {
            assertRoute(menu, code + "~" + bookingId, ViewShipmentDetailsActivity.class);
        }
        assertRoute(menu, "BTBSA~" + bookingId, BuyMeDetailsActivity.class);
        assertRoute(menu, "TBBA~" + bookingId, BuyMeDetailsActivity.class);
        // TDC opens the invoice, with DELIVERY_STATUS "2100" in its extras.
        assertEquals("2100", assertRoute(menu, "TDC~" + bookingId, ShipmentInvoiceActivity.class).getStringExtra("DELIVERY_STATUS"));
        // The two chat codes open the same chat screen but with different RECEIVER_ID values.
        assertEquals("2001", assertRoute(menu, "TNMDA~" + bookingId, ChatActivity.class).getStringExtra("RECEIVER_ID"));
        assertEquals("1", assertRoute(menu, "TNMA~" + bookingId, ChatActivity.class).getStringExtra("RECEIVER_ID"));
        // An unknown code falls back to the notification list.
        assertRoute(menu, "XYZ~" + bookingId, NotificationActivity.class);
        // without a booking id the menu shows home and opens nothing
        forgetStartedScreens();
        // With the id part empty after "~", nothing may be started.
        menu.handleExtraParams("TBSA~");
        AppRunner.await("home", () -> true);
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void aChatPushForTheOpenChatIsNotShownAndJobPushesRingUntilDismissed() {
        // With the chat screen marked visible for booking 77, a chat push for 77 is dropped, while
        // one for 78 is still shown.
        PreferenceStore.setBoolean(AppRunner.app(), "is_chat_screen_visible", true);
        PreferenceStore.setString(AppRunner.app(), "CURRENT_CHAT_BOOKING_ID", "77");
        push("TNMDA~77", "Omar: hi");
        assertNull(shadowOf(manager()).getNotification(100));
        push("TNMDA~78", "Omar: other booking");
        // The 78 push is shown under the same id 100 that earlier pushes used.
        assertEquals("Omar: other booking", shadowOf(shadowOf(manager()).getNotification(100)).getContentText().toString());

        String tone = "android.resource://" + AppRunner.app().getPackageName() + "/" + R.raw.notification_tone;
        // Registers the tone's URI with ShadowMediaPlayer (duration 1000 ms, no preparation delay)
        // so the job ringtone can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRunner.app(), android.net.Uri.parse(tone)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        push("TNJA~79", "New job");
        assertNotNull(NotificationHelper.ringtonePlayer);
        assertTrue(NotificationHelper.ringtonePlayer.isPlaying());
        // swiping the notification away sends its delete intent to NotificationDismissedReceiver
        Intent dismissed = shadowOf(shadowOf(manager()).getNotification(100).deleteIntent).getSavedIntent();
        assertEquals(NotificationDismissedReceiver.class.getName(), dismissed.getComponent().getClassName());
        // The broadcast is delivered by hand; the receiver must stop the ringtone and null the
        // shared player.
        new NotificationDismissedReceiver().onReceive(AppRunner.app(), dismissed);
        assertNull(NotificationHelper.ringtonePlayer);
    }

    /**
     * Returns the started intent so callers can check its extras.
     */
    private static Intent assertRoute(CustomerMenuActivity menu, String extraParams, Class<?> screen) {
        forgetStartedScreens();
        menu.handleExtraParams(extraParams);
        Intent next = AppRunner.nextScreen();
        // Uses extraParams as the failure message so a failing case names its code.
        assertEquals(extraParams, screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Screens started before a route is taken are not its result. */
    private static void forgetStartedScreens() {
        // getNextStartedActivity takes one intent from the queue, so the loop runs until the queue
        // reports empty.
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            shadowOf(AppRunner.app()).clearNextStartedActivities();
        }
    }

    /** Delivers a push as the push host does: to the app's messaging service. */
    private static void push(String extraParams, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("extraParams", extraParams);
        data.put("message", message);
        // Each push sets up a new service instance, as the system would for each delivered
        // message.
        Robolectric.setupService(FcmIntentService.class).onMessageReceived(new RemoteMessage(data, null));
    }

    private static NotificationManager manager() {
        return (NotificationManager) AppRunner.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
