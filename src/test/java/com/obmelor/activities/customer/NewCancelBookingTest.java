/*
 * Robolectric tests for the cancel-booking screen, run against a backend through the Bookings
 * helpers. Each test creates a booking over the API, signs the customer in and opens the screen
 * with the booking id and the "buyme" flag as extras. It then picks a reason row and submits.
 * Finally it checks the screen's result and reads the booking back to confirm its stored status,
 * reason and comment, or that a booking moved further along is refused and left unchanged.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;

import org.junit.Test;

public class NewCancelBookingTest extends AppTest {

    /** The cancel screen as the shipments list opens it (the customer is signed in). */
    private static NewCancelBookingActivity openCancel(String bookingId, boolean buyMe) {
        return AppRunner.launch(NewCancelBookingActivity.class, new Intent(AppRunner.app(), NewCancelBookingActivity.class)
                .putExtra("EXTRA_BOOKING_ID", bookingId).putExtra("buyme", buyMe));
    }

    /**
     * Waits until the reason list has drawn more rows than the index, because the rows arrive from
     * an asynchronous load and clicking earlier would reach for a missing child. The index is
     * zero-based, so 1 is the second reason.
     */
    private static void choose(NewCancelBookingActivity screen, int reason) {
        AppRunner.await("the reasons", () -> screen.rvCancelBooking.getChildCount() > reason);
        screen.rvCancelBooking.getChildAt(reason).performClick();
    }

    @Test
    public void cancelsABookingWithTheChosenReason() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        AppRunner.signInCustomer();
        NewCancelBookingActivity screen = openCancel(id, false);
        // Submit starts disabled and becomes enabled only after a reason is clicked, as the two
        // assertions around the click show.
        assertFalse(screen.btnSubmit.isEnabled());
        choose(screen, 1);
        assertEquals("the customer's reasons only", 2, screen.rvCancelBooking.getAdapter().getItemCount());
        assertTrue(screen.btnSubmit.isEnabled());
        screen.etComment.setText("Sent it myself");
        screen.btnSubmit.performClick();
        // Waiting for isFinishing lets the cancel call complete before the result code is read.
        AppRunner.await("the screen closes", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The stored booking must then carry status 1200 and the reason text of the row clicked at
        // index 1.
        JsonObject info = Bookings.details(id).getAsJsonObject("bookingInfo");
        assertEquals("1200", info.get("bookingStatusId").getAsString());
        assertEquals("Booked by mistake", info.get("cancelReason").getAsString());
        assertEquals("Sent it myself", info.get("cancelComment").getAsString());
    }

    @Test
    public void aBuyMeOrderIsCancelledOnItsOwnPathAndAPickedUpOneIsRefused() {
        // A buy-me order is created directly through the API with one item, a delivery point and
        // cash payment, and its id is taken from the response.
        JsonObject item = Bookings.obj("name", "Milk", "description", "2 litres", "quantity", 2);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(item);
        String buyMe = Bookings.call(Bookings.customer(), "POST", "secure/buy-me-bookings", Bookings.obj("serviceId", "256127675781163568",
                "itemsList", items, "deliveryLatitude", 15.5316, "deliveryLongitude", 32.5468, "deliveryLocationName", "Afra Mall",
                "receiverName", "Sara Ahmed", "receiverPhoneNum", "912345678", "receiverNumCountryCode", "249", "paymentTypeId", Bookings.CASH))
                .getAsJsonObject().get("id").getAsString();
        AppRunner.signInCustomer();
        // Opened with the buy-me flag set; the cancellation is then checked through the buy-me
        // endpoint rather than the bookings one.
        NewCancelBookingActivity screen = openCancel(buyMe, true);
        choose(screen, 0);
        screen.btnSubmit.performClick();
        AppRunner.await("the screen closes", screen::isFinishing);
        assertEquals("1200", Bookings.call(Bookings.customer(), "GET", "secure/buy-me-bookings/" + buyMe, null)
                .getAsJsonObject().get("bookingStatusId").getAsString());

        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        // The agent moves this booking through statuses 1400 to 1800 before the screen opens. The
        // refusal must appear as on-screen text, the screen must stay open and the status must
        // stay 1800.
        Bookings.agentMoves(id, "1400", "1500", "1700", "1800");
        NewCancelBookingActivity late = openCancel(id, false);
        choose(late, 0);
        late.btnSubmit.performClick();
        AppRunner.await("refused", () -> AppRunner.visibleTexts(late).contains("This booking can no longer be cancelled"));
        assertFalse(late.isFinishing());
        assertEquals("1800", Bookings.status(id));
    }
}
