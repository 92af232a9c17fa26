/*
 * Tests the customer's review of a priced buy-me order on the real BuyMeDetailsActivity against
 * the stub backend. Each test creates a fresh order through the API and has the stub price it. It
 * then opens the details screen through the customer menu with a "TBBA~" extra. Actions go through
 * the screen's views and its payment bottom sheet. Outcomes are checked both on screen (snackbar,
 * button visibility, texts) and in the backend's copy of the order and the wallet. The token from
 * the @Before login is shared by the API helpers. signInCustomer puts the app in the same
 * customer's session.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job C9: the customer reviews the priced buy-me order, accepts it and pays; the accept, item and payment rules. */
public class BuyMeDetailsTest extends AppTest {

    /**
     * The serviceId every order here is created under.
     */
    private static final String BUY_ME = "256127675781163568";
    /**
     * Set before every test and used by pricedOrder, order, balance, walletHolds and the promo
     * call.
     */
    private String token;

    @Before
    public void customer() {
        token = Bookings.login("912345678", "Customer@123");
        AppRunner.signInCustomer();
    }

    @Test
    public void acceptPricedOrderPayingFromWallet() {
        // Topped up first so a wallet payment of two items at 20 each can go through whatever
        // earlier tests spent.
        walletHolds(100.0);
        String id = pricedOrder(20.0, "Milk", "Bread");
        // Read after the order is created, so only the acceptance's debit falls between this and
        // the final balance.
        double before = balance();
        BuyMeDetailsActivity details = open(id);
        assertTrue(AppRunner.visibleTexts(details), AppRunner.visibleTexts(details).contains("Milk"));
        choosePayment(details, "Wallet");
        details.btnAccept.performClick();
        AppRunner.await("the accepted order", () -> details.btnAccept.getVisibility() == View.GONE && !details.loadingDialog.isShowing());
        JsonObject order = order(id);
        assertEquals("Accepted", order.get("userAcceptanceStatus").getAsString());
        assertEquals(5, order.get("paymentTypeId").getAsInt());
        // The debit is checked against the backend's totalAmount rather than the 2 × 20 item
        // prices.
        assertEquals(before - order.get("totalAmount").getAsDouble(), balance(), 0.001);
    }

    @Test
    public void acceptNeedsAPaymentMethodAndEnoughInTheWallet() {
        // No top-up here: the insufficient-balance check expects the wallet to hold less than this
        // order's total.
        String id = pricedOrder(600.0, "Television");
        BuyMeDetailsActivity details = open(id);
        details.btnAccept.performClick();
        assertEquals(details.getString(R.string.select_payment_method), AppRunner.snackbar(details));
        choosePayment(details, "Wallet");
        details.btnAccept.performClick();
        assertEquals(details.getString(R.string.insufficient_wallet_balance), AppRunner.snackbar(details));
        // Both refused accepts leave the backend untouched: still Pending, and paymentTypeId 0
        // since no method was stored.
        assertEquals("Pending", order(id).get("userAcceptanceStatus").getAsString());
        assertEquals(0, order(id).get("paymentTypeId").getAsInt());
    }

    @Test
    public void leavingWhileTheMissingPaymentMethodFlashes() {
        String id = pricedOrder(5.0, "Milk");
        AppRunner.follow(new Intent(AppRunner.app(), CustomerMenuActivity.class).putExtra("extraParams", "TBBA~" + id));
        // The controller is built here instead of through AppRunner.follow, so the test can drive
        // the lifecycle down to destroy.
        ActivityController<BuyMeDetailsActivity> screen = Robolectric.buildActivity(BuyMeDetailsActivity.class, AppRunner.nextScreen()).setup();
        BuyMeDetailsActivity details = screen.get();
        AppRunner.await("the order", () -> details.toolbarTitle.getText().toString().startsWith("BM") && !details.loadingDialog.isShowing());
        AppRunner.tap(details.btnAccept);
        assertEquals(details.getString(R.string.select_payment_method), AppRunner.snackbar(details));
        // the customer leaves within the two seconds of the flash
        screen.pause().stop().destroy();
        // Idling past the flash runs whatever the destroyed screen had scheduled; the test passes
        // as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void cancellingItemsBeforeAccepting() {
        String id = pricedOrder(10.0, "Milk", "Bread");
        BuyMeDetailsActivity details = open(id);
        // Read from the backend before the cancel, so the expected drop is relative to the real
        // total.
        double total = order(id).get("totalAmount").getAsDouble();
        // one of several items: only that item goes, the total drops by its price
        cancelRow(details, 1);
        AppRunner.await("the item cancelled", () -> !details.loadingDialog.isShowing());
        JsonObject order = order(id);
        assertFalse(order.getAsJsonArray("itemsList").get(1).getAsJsonObject().get("available").getAsBoolean());
        // Two items at 10 each: the cancelled Bread takes 10 off whatever the total was.
        assertEquals(total - 10.0, order.get("totalAmount").getAsDouble(), 0.001);
        // The screen shows the new total formatted like String.format("%.2f") in the default
        // locale, at the end of the fare text.
        assertTrue(details.txtEstimatedFare.getText().toString().endsWith(String.format("%.2f", total - 10.0)));
        // the only item of an order: the whole order is cancelled through the cancel screen
        String single = pricedOrder(10.0, "Soap");
        BuyMeDetailsActivity other = open(single);
        // With one item, no item is marked unavailable; the screen starts the cancel screen with
        // the booking id and the buyme flag instead.
        cancelRow(other, 0);
        Intent cancel = shadowOf(other).getNextStartedActivity();
        assertEquals(NewCancelBookingActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(single, cancel.getStringExtra("EXTRA_BOOKING_ID"));
        assertTrue(cancel.getBooleanExtra("buyme", false));
    }

    @Test
    public void removingTheAppliedPromoCode() {
        String id = pricedOrder(10.0, "Milk");
        JsonObject body = Bookings.obj("bookingId", id, "buyMeBooking", true);
        // The promo is applied through the API before the screen opens, so the screen must load it
        // as applied and offer "clear".
        Bookings.call(token, "POST", "secure/promo-codes/BUYME5/verify?type=verify", body);
        BuyMeDetailsActivity details = open(id);
        assertEquals(details.getString(R.string.clear), details.txtPromoCodeApply.getText().toString());
        details.txtPromoCodeApply.performClick();
        // Waits for the link to switch back to "apply", which comes after the removal call
        // returns.
        AppRunner.await("the promo code removed", () -> details.txtPromoCodeApply.getText().toString().equals(details.getString(R.string.apply)));
        JsonObject order = order(id);
        assertFalse(order.get("promoCodeApplied").getAsBoolean());
        assertEquals(0.0, order.get("discountAmount").getAsDouble(), 0.001);
    }

    @Test
    public void payingOnlineUnpaidTakesTheFailurePath() {
        String id = pricedOrder(10.0, "Milk");
        BuyMeDetailsActivity details = open(id);
        choosePayment(details, "Online payment");
        details.btnAccept.performClick();
        // Choosing online payment and accepting does not pay: it reveals the pay button, which
        // opens the payment page.
        AppRunner.await("the pay button", () -> details.btnPayment.getVisibility() == View.VISIBLE && !details.loadingDialog.isShowing());
        details.btnPayment.performClick();
        AppRunner.await("the payment page", () -> details.webView.getVisibility() == View.VISIBLE && details.scrollViewMain.getVisibility() == View.GONE);
        details.onBackPressed();
        // Back from the page without paying must restore the details, leaving the pay button for
        // another try.
        AppRunner.await("the details again", () -> details.webView.getVisibility() == View.GONE && details.scrollViewMain.getVisibility() == View.VISIBLE && !details.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, details.btnPayment.getVisibility());
        assertFalse(AppRunner.snackbar(details).equals(details.getString(R.string.payment_success)));
        // The backend still has the payment Pending, so no success was recorded on either side.
        assertEquals("Pending", order(id).get("paymentStatus").getAsString());
    }

    @Test
    public void extraChargesPaidFromTheWallet() {
        walletHolds(100.0);
        String id = pricedOrder(10.0, "Milk");
        BuyMeDetailsActivity details = open(id);
        choosePayment(details, "Wallet");
        details.btnAccept.performClick();
        AppRunner.await("the accepted order", () -> details.btnAccept.getVisibility() == View.GONE && !details.loadingDialog.isShowing());
        // A 4.0 charge added by the stub after acceptance; a freshly opened screen loads it and
        // offers the pay button.
        AppRunner.backend().addCharge(id, "Waiting time", 4.0);
        double before = balance();
        BuyMeDetailsActivity again = open(id);
        assertEquals(View.VISIBLE, again.btnPayment.getVisibility());
        again.btnPayment.performClick();
        AppRunner.await("the charge paid", () -> !again.loadingDialog.isShowing());
        assertEquals(again.getString(R.string.payment_success), AppRunner.snackbar(again));
        assertEquals(before - 4.0, balance(), 0.001);
        // Charges sit under the first sub-booking's bookingAdditionalChargeList, and the one paid
        // must read Successful.
        JsonArray charges = order(id).getAsJsonArray("subBookingsList").get(0).getAsJsonObject().getAsJsonArray("bookingAdditionalChargeList");
        assertEquals("Successful", charges.get(0).getAsJsonObject().get("paymentStatus").getAsString());
    }

    /** A buy-me order of the seeded customer, priced by the back office. */
    private String pricedOrder(double unitPrice, String... names) {
        JsonArray items = new JsonArray();
        for (String name : names) {
            items.add(Bookings.obj("name", name, "description", "", "quantity", 1));
        }
        JsonObject body = Bookings.obj("serviceId", BUY_ME, "deliveryLatitude", 15.61, "deliveryLongitude", 32.531,
                "deliveryLocationName", "Souq Al Arabi", "receiverName", "Hind", "receiverPhoneNum", "912000111",
                "receiverNumCountryCode", "249", "otpTypeId", "0", "itemsList", items);
        String id = Bookings.call(token, "POST", "secure/buy-me-bookings", body).getAsJsonObject().get("id").getAsString();
        AppRunner.backend().priceBuyMe(id, unitPrice);
        return id;
    }

    /** Opens the order as the priced-order notification does: the menu with its extra opens the details. */
    private static BuyMeDetailsActivity open(String id) {
        // The menu reads the "TBBA~" extra and starts the details. The wait covers the toolbar
        // showing the order's "BM" code and the loading dialog closing.
        AppRunner.follow(new Intent(AppRunner.app(), CustomerMenuActivity.class).putExtra("extraParams", "TBBA~" + id));
        BuyMeDetailsActivity details = (BuyMeDetailsActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the order", () -> details.toolbarTitle.getText().toString().startsWith("BM") && !details.loadingDialog.isShowing());
        return details;
    }

    private static void choosePayment(BuyMeDetailsActivity details, String name) {
        details.clPaymentSelection.performClick();
        // The sheet is shown asynchronously under the tag "fareBottomSheet", so the test waits
        // until the fragment manager has it.
        AppRunner.await("the payment methods", () -> details.getSupportFragmentManager().findFragmentByTag("fareBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("fareBottomSheet");
        RecyclerView methods = sheet.getDialog().findViewById(R.id.rv_methods);
        // The dialog's list is measured and laid out by hand in a 1000 by 2000 box; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 2000);
        for (int i = 0; i < methods.getAdapter().getItemCount(); i++) {
            View row = methods.findViewHolderForAdapterPosition(i).itemView;
            // A row matches when any text inside it contains the name, so "Wallet" matches a row
            // whose label includes that word.
            if (texts(row).contains(name)) {
                row.findViewById(R.id.cl_payment_wrapper).performClick();
                sheet.dismiss();
                // The choice must show on the details screen after the sheet closes.
                assertEquals(name, details.txtPaymentValue.getText().toString());
                return;
            }
        }
        throw new AssertionError("no payment method " + name);
    }

    /**
     * Joins the text of every TextView under the view, depth first, each followed by a newline;
     * views of other types add nothing themselves.
     */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void cancelRow(BuyMeDetailsActivity details, int position) {
        RecyclerView rows = details.rvBuyMeRecyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Lays out the list so the row has a view holder, taps its cancel button, and confirms
        // with the yes button of the dialog that follows.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_cancel).performClick();
        AppRunner.clickInLatestDialog(R.id.btn_yes);
    }

    private JsonObject order(String id) {
        return Bookings.call(token, "GET", "secure/buy-me-bookings/" + id, null).getAsJsonObject();
    }

    private double balance() {
        return Bookings.call(token, "GET", "secure/wallet-balance", null).getAsJsonObject().get("balance").getAsDouble();
    }

    /** Tops the wallet up to the amount with the test's own paid top-up, so what other tests spent does not count. */
    private void walletHolds(double amount) {
        // For a target of 100, a balance of 70 tops up 30, while a balance of 120 adds nothing and
        // stays above the target.
        double missing = amount - balance();
        if (missing > 0) {
            String url = Bookings.call(token, "POST", "secure/syberpay/wallet-topup/payment-url", Bookings.obj("amount", missing))
                    .getAsJsonObject().get("paymentUrl").getAsString();
            // The payment id is the last path segment of the top-up URL; the stub marks it paid,
            // which credits the wallet.
            AppRunner.backend().markPaid(url.substring(url.lastIndexOf('/') + 1));
        }
    }
}
