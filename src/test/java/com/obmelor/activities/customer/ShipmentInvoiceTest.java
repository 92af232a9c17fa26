/*
 * Drives the customer's invoice and rating screens end to end against the test backend, then
 * checks what the backend stored. openInvoice signs the customer in, launches the invoice with the
 * extras the past shipments list passes, and waits for the booking to load before any test reads
 * the screen. The delivered test goes through invoice, mail, rating screen and customer menu in
 * that order. The other two tests check the rating refusals and the layout of a cancelled booking.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;

import org.junit.Test;

public class ShipmentInvoiceTest extends AppTest {

    /** The invoice as the past shipments list opens it. */
    private static ShipmentInvoiceActivity openInvoice(String bookingId) {
        AppRunner.signInCustomer();
        Intent intent = new Intent(AppRunner.app(), ShipmentInvoiceActivity.class)
                .putExtra("DELIVERY_STATUS", Bookings.status(bookingId)).putExtra("shipment", "Past")
                .putExtra("EXTRA_BOOKING_ID", bookingId);
        ShipmentInvoiceActivity invoice = AppRunner.launch(ShipmentInvoiceActivity.class, intent);
        // The booking loads after launch, so this waits on the toolbar title; for booking id 42 it
        // waits until the title reads "BK42". contentEquals is used because getText returns a
        // CharSequence.
        AppRunner.await("the invoice", () -> ("BK" + bookingId).contentEquals(invoice.toolbarTitle.getText()));
        return invoice;
    }

    @Test
    public void deliveredShipmentShowsTheBillMailsItAndRatesTheAgent() {
        String id = Bookings.delivered(Bookings.CASH);
        ShipmentInvoiceActivity invoice = openInvoice(id);
        String texts = AppRunner.visibleTexts(invoice);
        assertTrue(texts, texts.contains("Base fare") && texts.contains("Distance (km)"));
        java.util.ArrayList<View> mail = new java.util.ArrayList<>();
        // Finds the mail action by its visible text instead of by id, and the first match is the
        // one tapped.
        invoice.getWindow().getDecorView().findViewsWithText(mail, invoice.getString(R.string.scr_invoice_mail), View.FIND_VIEWS_WITH_TEXT);
        AppRunner.tap(mail.get(0));
        AppRunner.await("mailed", () -> AppRunner.visibleTexts(invoice).contains("The invoice was sent to sara@example.com"));

        invoice.btnRateExperience.performClick();
        RateDeliveryAgentActivity rate = (RateDeliveryAgentActivity) AppRunner.follow(AppRunner.nextScreen());
        rate.rbRateDriver.setRating(4);
        // The questions list fills in asynchronously, so the test waits for a first row before
        // reaching into it.
        AppRunner.await("the questions", () -> rate.rvQna.getAdapter() != null && rate.rvQna.getChildCount() > 0);
        RecyclerView options = rate.rvQna.getChildAt(0).findViewById(R.id.rv_ans_option);
        // The option at index 1 of the first question is the one chosen; the option at index 0
        // stays unchosen for the colour comparison.
        Button chosen = options.getChildAt(1).findViewById(R.id.btn_experience), other = options.getChildAt(0).findViewById(R.id.btn_experience);
        AppRunner.tap(chosen);
        // Compares the tint each button resolves for its current drawable state, with 0 as the
        // fallback, so the check holds whether the difference comes from the state or from the
        // tint list.
        assertNotEquals("a chosen option has its own colour", other.getBackgroundTintList().getColorForState(other.getDrawableState(), 0),
                chosen.getBackgroundTintList().getColorForState(chosen.getDrawableState(), 0));
        rate.etComment.setText("Quick\nand careful");
        rate.btnSubmit.performClick();
        Intent home = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), home.getComponent().getClassName());

        JsonObject info = Bookings.details(id).getAsJsonObject("bookingInfo");
        assertEquals(4.0, info.get("bookingRating").getAsDouble(), 0);
        // The newline typed into the comment does not reach the backend: "Quick\nand careful" is
        // stored as "Quickand careful".
        assertEquals("Quickand careful", info.get("commentByCustomer").getAsString());
        // The tapped option, the second one of the first question, is recorded as question q4 with
        // option o7 in the test data.
        assertEquals("[{\"questionId\":\"q4\",\"optionIdList\":[\"o7\"]}]", info.get("ratingAnswers").toString());
    }

    @Test
    public void ratingNeedsStarsAndADeliveredShipment() {
        // Three refusals in order: no stars gives the rate-experience prompt, stars on a booking
        // that is only booked are refused by the backend with the screen left open, and a launch
        // with no booking id finishes at once.
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        AppRunner.signInCustomer();
        RateDeliveryAgentActivity rate = AppRunner.launch(RateDeliveryAgentActivity.class,
                new Intent(AppRunner.app(), RateDeliveryAgentActivity.class).putExtra("EXTRA_BOOKING_ID", id));
        // Submitting before any star is set is stopped on the screen itself, without a backend
        // call.
        rate.btnSubmit.performClick();
        assertEquals(rate.getString(R.string.msg_plz_rate_experience), AppRunner.snackbar(rate));

        rate.rbRateDriver.setRating(5);
        AppRunner.await("the questions", () -> rate.rvQna.getChildCount() > 0);
        rate.btnSubmit.performClick();
        AppRunner.await("refused", () -> AppRunner.snackbar(rate).equals("Only delivered bookings can be rated"));
        assertFalse(rate.isFinishing());

        RateDeliveryAgentActivity noBooking = AppRunner.launch(RateDeliveryAgentActivity.class,
                new Intent(AppRunner.app(), RateDeliveryAgentActivity.class));
        assertTrue(noBooking.isFinishing());
    }

    @Test
    public void cancelledShipmentShowsWhoCancelledAndOffersNoRating() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        Bookings.cancel(id);
        ShipmentInvoiceActivity invoice = openInvoice(id);
        // A booking cancelled by the signed-in customer shows the "me" string as its canceller,
        // with the reason that Bookings.cancel gave.
        assertEquals(invoice.getString(R.string.me), invoice.txtCancelByValue.getText().toString());
        assertEquals("Changed my mind", invoice.txtCancelledReasonValue.getText().toString());
        assertEquals(View.GONE, invoice.btnRateExperience.getVisibility());
        assertEquals(View.GONE, invoice.toolbarMenuIcon.getVisibility());
    }
}
