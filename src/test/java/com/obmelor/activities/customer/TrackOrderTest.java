package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TrackOrderTest extends AppTest {

    /** Tracking as the shipments list's "track" button opens it. */
    private static TrackOrderActivity openTracking(String bookingId) {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        AppRunner.signInCustomer();
        TrackOrderActivity track = AppRunner.launch(TrackOrderActivity.class, new Intent(AppRunner.app(), TrackOrderActivity.class)
                .putExtra("EXTRA_BOOKING_ID", bookingId).putExtra("buyme", false));
        AppRunner.await("the tracking", () -> ("BK" + bookingId).contentEquals(track.txtShipmentNo.getText()));
        return track;
    }

    private static String timeline(TrackOrderActivity track) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = track.rvTrackOrder;
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.txt_status)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void tracksTheAgentOnTheMapCallsAndChatsWithHim() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(id, "1400", "1500");
        TrackOrderActivity track = openTracking(id);
        assertEquals("On my way", track.txtCurrentStatus.getText().toString());
        assertEquals(View.VISIBLE, track.clAgentDetails.getVisibility());
        AppRunner.await("the agent marker", () -> track.agentMarker != null);
        LatLng start = track.agentMarker.getPosition();
        for (int k = 0; k < 3; k++) { AppRunner.await("x", () -> false == true || true); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)); try { Thread.sleep(500); } catch (Exception e) {} org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DBG start=" + start + " marker=" + track.agentMarker.getPosition() + " markers=" + track.googleMap.getMarkers().size() + " agent=" + track.deliveryAgentId + " map=" + track.googleMap + " vis=" + track.clAgentDetails.getVisibility()); }
        AppRunner.await("the agent moves", () -> !start.equals(track.agentMarker.getPosition()));

        track.showTrackOrderList();
        AppRunner.await("the timeline", () -> track.rvTrackOrder.getChildCount() > 0);
        assertTrue(timeline(track), timeline(track).startsWith("Requested|Assigned|Accepted|On my way|"));

        track.imgTelephone.performClick();
        Intent call = AppRunner.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+249911111111", call.getDataString());

        track.imgMessage.performClick();
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_chat_users);
        AppRunner.await("the chat users", () -> users.getChildCount() == 2);
        users.getChildAt(0).findViewById(R.id.txt_chat_user).performClick();
        Intent chat = AppRunner.nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("RECEIVER_ID"));

        track.txtCancel.performClick();
        Intent cancel = AppRunner.nextScreen();
        assertEquals(NewCancelBookingActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(id, cancel.getStringExtra("EXTRA_BOOKING_ID"));
    }

    @Test
    public void cancelAndAgentDetailsFollowTheStatus() {
        Bookings.freeAgent();
        Bookings.duty(false);
        String id = Bookings.book(Bookings.CASH);
        TrackOrderActivity requested = openTracking(id);
        assertEquals(View.GONE, requested.clAgentDetails.getVisibility());
        assertEquals(View.VISIBLE, requested.txtCancel.getVisibility());

        Bookings.duty(true);
        Bookings.agentMoves(id, "1400", "1500", "1700");
        TrackOrderActivity arrived = openTracking(id);
        assertEquals("Arrived at pickup", arrived.txtCurrentStatus.getText().toString());
        assertEquals(View.VISIBLE, arrived.clAgentDetails.getVisibility());
        assertEquals(View.GONE, arrived.txtCancel.getVisibility());
        Bookings.agentMoves(id, "1800", "2100");
    }
}
