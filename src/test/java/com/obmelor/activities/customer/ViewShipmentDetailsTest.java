/*
 * Covers the active-shipment details screen: paying an extra charge from the wallet, paying one
 * through the online payment page, the state with nothing to act on, and approving a
 * collected-value conflict. Each test builds its booking at the backend first by moving the agent
 * through statuses and adding charges or conflicts. It then signs in and opens the screen through
 * openDetails, which waits for the booking to load. Results are checked on the screen's views and
 * through the backend's booking details, read with chargeStatus or Bookings.details.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;

import org.junit.Test;

public class ViewShipmentDetailsTest extends AppTest {

    /** The details as the active shipments list's "view details" button opens them (the customer is signed in). */
    private static ViewShipmentDetailsActivity openDetails(String bookingId) {
        ViewShipmentDetailsActivity details = AppRunner.launch(ViewShipmentDetailsActivity.class,
                new Intent(AppRunner.app(), ViewShipmentDetailsActivity.class).putExtra("EXTRA_BOOKING_ID", bookingId)
                        .putExtra("DELIVERY_STATUS", Bookings.status(bookingId)).putExtra("shipment", "Active"));
        // Waits for the toolbar to show "BK" plus the id, because the booking is fetched after
        // launch.
        AppRunner.await("the details", () -> ("BK" + bookingId).contentEquals(details.toolbarTitle.getText()));
        return details;
    }

    private static String chargeStatus(String bookingId) {
        // Reads the payment status of the first additional charge only, so it relies on the test
        // having added exactly one charge; with an empty list the get(0) throws.
        return Bookings.details(bookingId).getAsJsonArray("bookingAdditionalChargeList").get(0).getAsJsonObject().get("paymentStatus").getAsString();
    }

    @Test
    public void paysAnExtraChargeFromTheWalletAndOpensTracking() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.WALLET);
        Bookings.agentMoves(id, "1400", "1500");
        // A charge of 12.5 added after the agent's moves makes the pay button appear, labelled
        // with the amount to two places (" 12.50").
        AppRunner.backend().addCharge(id, "Waiting time", 12.5);
        AppRunner.signInCustomer();
        ViewShipmentDetailsActivity details = openDetails(id);
        assertEquals(View.VISIBLE, details.btnPayExtra.getVisibility());
        assertTrue(details.btnPayExtra.getText().toString(), details.btnPayExtra.getText().toString().endsWith(" 12.50"));

        details.btnPayExtra.performClick();
        // With the wallet the charge settles in place: the success snackbar appears, the button
        // hides and the backend marks the charge Successful.
        AppRunner.await("paid", () -> details.getString(R.string.payment_success).equals(AppRunner.snackbar(details)));
        assertEquals(View.GONE, details.btnPayExtra.getVisibility());
        assertEquals("Successful", chargeStatus(id));

        details.btnTrackOrder.performClick();
        Intent track = AppRunner.nextScreen();
        assertEquals(TrackOrderActivity.class.getName(), track.getComponent().getClassName());
        // Track order hands the same booking id on to the tracking screen.
        assertEquals(id, track.getStringExtra("EXTRA_BOOKING_ID"));
    }

    @Test
    public void anUnpaidOnlineChargeStaysDueUntilTheGatewayPaysIt() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.ONLINE);
        Bookings.agentMoves(id, "1400", "1500");
        AppRunner.backend().addCharge(id, "Waiting time", 7);
        AppRunner.signInCustomer();
        ViewShipmentDetailsActivity details = openDetails(id);

        details.btnPayExtra.performClick();
        // An online charge opens the payment page in the screen's web view and retitles the
        // toolbar.
        AppRunner.await("the payment page", () -> details.webView.getVisibility() == View.VISIBLE);
        assertEquals(details.getString(R.string.payment), details.toolbarTitle.getText().toString());
        // Leaving the page without paying returns to the details with the charge still Pending and
        // the button still offered.
        details.onBackPressed();
        AppRunner.await("back on the details", () -> details.webView.getVisibility() == View.GONE
                && details.btnPayExtra.getVisibility() == View.VISIBLE);
        assertEquals("Pending", chargeStatus(id));

        details.btnPayExtra.performClick();
        AppRunner.await("the payment page", () -> details.webView.getVisibility() == View.VISIBLE);
        String url = shadowOf(details.webView).getLastLoadedUrl();
        // The payment id is the last path segment of the loaded URL, so for a URL ending in
        // "/pay/abc" markPaid gets "abc". The backend is told of the payment before the user
        // leaves the page, so the screen finds the charge settled on return.
        AppRunner.backend().markPaid(url.substring(url.lastIndexOf('/') + 1));
        details.onBackPressed();
        AppRunner.await("paid", () -> details.getString(R.string.payment_success).equals(AppRunner.snackbar(details)));
        AppRunner.await("the charge settled", () -> details.btnPayExtra.getVisibility() == View.GONE);
        assertEquals("Successful", chargeStatus(id));
    }

    @Test
    public void aBookingWithoutConflictOrChargeOffersNeitherTheirButtons() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.WALLET);
        // Only the agent's first move (1400) and no charge, so none of the pay or conflict buttons
        // should be shown.
        Bookings.agentMoves(id, "1400");
        AppRunner.signInCustomer();
        ViewShipmentDetailsActivity details = openDetails(id);
        // isShown also checks the ancestors, so a button inside a hidden container counts as not
        // shown.
        assertFalse("nothing to pay", details.btnPayExtra.isShown());
        assertFalse("no conflict to accept", details.btnAccept.isShown());
        assertFalse("no conflict to reject", details.btnReject.isShown());
    }

    @Test
    public void theCustomerApprovesTheValueTheAgentCollected() {
        Bookings.freeAgent();
        // Extra booking fields are given as name-value pairs: a business booking that asks for
        // collection of goods worth 100.
        String id = Bookings.book(Bookings.CASH, "businessBooking", true, "goodsEstimatedValueCollectionRequest", true, "goodsEstimatedValue", 100);
        Bookings.agentMoves(id, "1400", "1500", "1700", "1800");
        // The agent reports collecting 80 against the estimated 100 through conflict 30. The
        // screen then shows the conflict buttons in place of tracking, with the amount written as
        // " 80.00 ".
        Bookings.call(Bookings.agent(), "POST", "secure/booking-payment-orders/conflict",
                Bookings.obj("bookingId", id, "conflictId", 30, "collectedValue", 80));
        AppRunner.signInCustomer();
        ViewShipmentDetailsActivity details = openDetails(id);
        assertEquals(View.GONE, details.btnTrackOrder.getVisibility());
        assertEquals(View.VISIBLE, details.clConflictButtons.getVisibility());
        assertTrue(details.txtConflictMessage.getText().toString(), details.txtConflictMessage.getText().toString().contains(" 80.00 "));

        // Accepting hides the conflict buttons, shows the collected value and brings tracking
        // back. The backend keeps status 1800 and sets collectedValueApproved.
        details.btnAccept.performClick();
        AppRunner.await("resolved", () -> details.getString(R.string.conflict_resolved).equals(AppRunner.snackbar(details)));
        assertEquals(View.GONE, details.clConflictButtons.getVisibility());
        assertEquals(View.VISIBLE, details.clCollectedValue.getVisibility());
        assertEquals(View.VISIBLE, details.btnTrackOrder.getVisibility());
        JsonObject info = Bookings.details(id).getAsJsonObject("bookingInfo");
        assertEquals("1800", info.get("bookingStatusId").getAsString());
        assertTrue(info.get("collectedValueApproved").getAsBoolean());
    }
}
