/*
 * Tests TrackOrderActivity for a customer's booking. Each test books through Bookings, moves the
 * booking on as the agent, and opens tracking with the booking id the way the shipments list does.
 * The checks cover the status text, the agent panel and the cancel link as the status changes, the
 * agent's marker as the app polls his position, the timeline, and the call, chat and cancel
 * screens. Two tests cover other cases: a buy-me order with several sub-bookings, where cancel
 * acts on the one picked, and closing the screen during a poll, which must leave no poll
 * scheduled. signIn grants the permissions the map and the phone button use; the last test signs
 * in without them.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.dialogs.ChatOptionsDialog;

public class TrackOrderTest extends AppTest {

    /** Tracking as the shipments list's "track" button opens it (the customer is signed in). */
    private static TrackOrderActivity openTracking(String bookingId) {
        // "buyme" set to false opens the single-shipment view; the sub-bookings test sets it to
        // true with a list.
        TrackOrderActivity track = AppRunner.launch(TrackOrderActivity.class, new Intent(AppRunner.app(), TrackOrderActivity.class)
                .putExtra("EXTRA_BOOKING_ID", bookingId).putExtra("buyme", false));
        // The shipment number shows as "BK" plus the booking id once the booking has loaded, so
        // this is the signal that tracking is ready.
        AppRunner.await("the tracking", () -> ("BK" + bookingId).contentEquals(track.txtShipmentNo.getText()));
        return track;
    }

    private static void signIn() {
        // Granting CALL_PHONE lets the phone button start ACTION_CALL directly.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        AppRunner.signInCustomer();
    }

    private static String timeline(TrackOrderActivity track) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = track.rvTrackOrder;
        // Only the laid-out children are read, so the result holds the statuses of the rows bound
        // on screen, joined as in "Requested|Accepted|".
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.txt_status)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void tracksTheAgentOnTheMapCallsAndChatsWithHim() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        // After these two moves the booking reads "On my way", as the next line checks.
        Bookings.agentMoves(id, "1400", "1500");
        signIn();
        TrackOrderActivity track = openTracking(id);
        assertEquals("On my way", track.txtCurrentStatus.getText().toString());
        assertEquals(View.VISIBLE, track.clAgentDetails.getVisibility());
        // The marker appears once the first answer about the agent's position has come.
        AppRunner.await("the agent marker", () -> track.agentMarker != null);
        // the agent's app sends his position; the app asks for it every 5 s
        Bookings.call(Bookings.agent(), "PUT", "secure/users/2001/location", Bookings.obj("latitude", 15.57, "longitude", 32.55));
        // Advancing the main looper five seconds lets the next scheduled poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppRunner.await("the agent where he is", () -> new LatLng(15.57, 32.55).equals(track.agentMarker.getPosition()));

        // Switches the screen from the map to the timeline list.
        track.showTrackOrderList();
        AppRunner.await("the timeline", () -> track.rvTrackOrder.getChildCount() > 0);
        // a one-way shipment's timeline: cancelled, emergency, no-show, return and buy-me steps left out, "Assigned" after "Accepted"
        assertEquals("Requested|Rejected by agent|Accepted|Assigned|On my way|Arrived at pickup|Picked up|Goods value conflict|Delivered|",
                timeline(track));

        track.imgTelephone.performClick();
        Intent call = AppRunner.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone button dials the agent's number straight away with ACTION_CALL, not the dial
        // pad.
        assertEquals("tel:+249911111111", call.getDataString());

        track.imgMessage.performClick();
        // the chat sheet shows its own loading dialog over it while the contacts load
        android.app.Dialog options = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChatOptionsDialog)
                .reduce((first, last) -> last).get();
        RecyclerView users = options.findViewById(R.id.rv_chat_users);
        // Two contacts are listed for this booking.
        AppRunner.await("the chat users", () -> users.getChildCount() == 2);
        assertFalse("no \"No data found\" under the contacts", options.findViewById(R.id.txt_no_data).isShown());
        // The header must sit above the contact list: its bottom edge may not pass the list's top
        // edge.
        assertTrue("the header above the contacts", options.findViewById(R.id.txt_chat_dialog_header).getBottom() <= users.getTop());
        AppRunner.tap(users.getChildAt(0).findViewById(R.id.txt_chat_user));
        Intent chat = AppRunner.nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The receiver is the agent, whose user id also appears in the location call above.
        assertEquals("2001", chat.getStringExtra("RECEIVER_ID"));

        track.txtCancel.performClick();
        Intent cancel = AppRunner.nextScreen();
        assertEquals(NewCancelBookingActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(id, cancel.getStringExtra("EXTRA_BOOKING_ID"));
    }

    @Test
    public void cancelAndAgentDetailsFollowTheStatus() {
        Bookings.freeAgent();
        // With the agent off duty, the booking is not taken and stays requested, so no agent is
        // assigned.
        Bookings.duty(false);
        String id = Bookings.book(Bookings.CASH);
        signIn();
        TrackOrderActivity requested = openTracking(id);
        // Without an agent, the agent panel is hidden and the customer can still cancel.
        assertEquals(View.GONE, requested.clAgentDetails.getVisibility());
        assertEquals(View.VISIBLE, requested.txtCancel.getVisibility());

        Bookings.duty(true);
        // Back on duty, the agent takes the booking up to the pickup step.
        Bookings.agentMoves(id, "1400", "1500", "1700");
        TrackOrderActivity arrived = openTracking(id);
        assertEquals("Arrived at pickup", arrived.txtCurrentStatus.getText().toString());
        assertEquals(View.VISIBLE, arrived.clAgentDetails.getVisibility());
        // At this step the cancel link is hidden.
        assertEquals(View.GONE, arrived.txtCancel.getVisibility());
        Bookings.agentMoves(id, "1800", "2100");
    }

    @Test
    public void cancelActsOnThePickedShipment() {
        String first = Bookings.book(Bookings.CASH);
        String second = Bookings.book(Bookings.CASH);
        signIn();
        TrackOrderActivity track = AppRunner.launch(TrackOrderActivity.class, new Intent(AppRunner.app(), TrackOrderActivity.class)
                .putExtra("EXTRA_BOOKING_ID", first).putExtra("buyme", true).putExtra("subBookingsList", new String[]{first, second}));
        AppRunner.await("the shipment number", () -> ("BK" + first).contentEquals(track.txtShipmentNo.getText()));
        // Tapping the shipment number opens the list of sub-bookings to pick from.
        AppRunner.tap(track.txtShipmentNo);
        AppRunner.await("the shipment list", () -> track.rvShipmentNo.getChildCount() == 2);
        AppRunner.tap(track.rvShipmentNo.getChildAt(1));
        assertEquals("BK" + second, track.txtShipmentNo.getText().toString());

        AppRunner.tap(track.txtCancel);
        // The cancel screen gets the id of the picked sub-booking, not the one tracking opened
        // with.
        assertEquals(second, AppRunner.nextScreen().getStringExtra("EXTRA_BOOKING_ID"));
        // Both bookings are cancelled through the backend, so they are not left waiting for later
        // tests.
        Bookings.cancel(first);
        Bookings.cancel(second);
    }

    @Test
    public void closingStopsTheAgentPolling() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(id, "1400");
        signIn();
        // The controller lets the test drive the lifecycle itself, so the screen can be closed at
        // a chosen moment.
        ActivityController<TrackOrderActivity> screen = Robolectric.buildActivity(TrackOrderActivity.class,
                new Intent(AppRunner.app(), TrackOrderActivity.class).putExtra("EXTRA_BOOKING_ID", id));
        TrackOrderActivity track = screen.setup().get();
        AppRunner.await("the agent marker", () -> track.agentMarker != null);
        // Starts one more poll by hand, so a request is in flight when the screen closes.
        track.fetchDeliveryAgentLocation();
        // closed while that poll is under way; its answer comes after
        screen.pause().stop().destroy();
        // Delivers the answers still outstanding, including the one that comes after the screen
        // was destroyed.
        AppRunner.settleCalls();
        // The late answer must not schedule another refresh on the handler.
        assertFalse("polling goes on", track.handler.hasCallbacks(track.refreshRunnable));
    }

    @Test
    public void mapShowsTheTripWithoutLocationPermission() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(id, "1400");
        // Signs in without the location permissions that signIn grants.
        AppRunner.signInCustomer();
        TrackOrderActivity track = openTracking(id);
        // pickup, drop-off and the agent
        AppRunner.await("the markers", () -> track.googleMap != null && track.googleMap.getMarkers().size() == 3);
    }
}
