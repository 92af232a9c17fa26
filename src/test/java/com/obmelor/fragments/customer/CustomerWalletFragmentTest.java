/*
 * Tests the wallet screen, the all-transactions list and the add-credit screen against the test
 * backend. Top-ups are made directly with call, which sends JSON to the backend's tenant path with
 * the stored bearer token, and are then marked paid on the backend. topUpPaid returns the balance
 * after that. openWallet opens the wallet from the drawer and waits until both the balance and the
 * list have answered, so no late answer reaches a later test. The add-credit tests open the
 * payment page and leave it with back, where the payment's status decides between a failure
 * message and closing with RESULT_OK.
 */
package com.obmelor.fragments.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.AddCreditActivity;
import com.obmelor.activities.customer.AllTransactionsActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.storage.PreferenceStore;

public class CustomerWalletFragmentTest extends AppTest {

    @Test
    public void walletShowsBalanceAndLastTransactions() throws Exception {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // Topped up after sign-in, so the call carries the signed-in user's token.
        String balance = topUpPaid(25);
        CustomerWalletFragment wallet = openWallet(menu);
        // The balance shows as "SDG " followed by the server's string.
        AppRunner.await("the balance", () -> wallet.txtWalletBalance.getText().toString().equals("SDG " + balance));
        // the list shows the loading row until the records come; only records hide the no-record text
        AppRunner.await("the transactions", () -> wallet.txtNoRecord.getVisibility() == View.GONE && wallet.rvTransactions.getChildCount() > 0);
        String texts = AppRunner.visibleTexts(menu);
        // A top-up of 25 is listed as "+ 25.00 SDG", with two decimals.
        assertTrue(texts, texts.contains("+ 25.00 SDG"));
        assertTrue(texts, texts.contains("Wallet top-up"));
        assertTrue("the add-credit button says what it does", texts.contains(menu.getString(R.string.add_credit)));
        // The wallet lists at most five recent transactions.
        assertTrue(wallet.adapter.getItemCount() <= 5);
    }

    @Test
    public void allTransactionsLoadTheNextPageOfTwenty() throws Exception {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // Twenty-one top-ups give more than one page of twenty.
        for (int i = 0; i < 21; i++) {
            topUpPaid(1);
        }
        CustomerWalletFragment wallet = openWallet(menu);
        wallet.txtViewAll.performClick();
        AllTransactionsActivity all = (AllTransactionsActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the first page", () -> all.adapter.getItemCount() == 20);
        // Scrolling to index 19, the last row of the first page, asks for the next page.
        all.rvTransactions.smoothScrollToPosition(19);
        // the page's answer has come when the list no longer ends in the loading row
        AppRunner.await("the second page", () -> all.transactions.size() > 20 && all.transactions.get(all.transactions.size() - 1).getType() != null);
        // Pages count from zero, so after the second page currentPage is 1.
        assertEquals(1, all.currentPage);
        assertFalse("no 'no records' text under the list", all.txtNoRecord.isShown());
    }

    @Test
    public void addCreditShowsThePaymentPageAndAnUnpaidAnswerAsAFailure() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        CustomerWalletFragment wallet = openWallet(menu);
        wallet.btnAddCredit.performClick();
        AddCreditActivity add = (AddCreditActivity) AppRunner.follow(AppRunner.nextScreen());
        add.etAmount.setText("40");
        add.btnContinue.performClick();
        AppRunner.await("the payment page", () -> add.webView.getVisibility() == View.VISIBLE);
        ShadowWebView web = shadowOf(add.webView);
        // The web view loads the gateway's pay URL, ending in the payment's UUID.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("/syberpay/pay/" + add.paymentUuid));
        assertEquals(add.getString(R.string.payment), add.toolbarTitle.getText().toString());
        // the user leaves the gateway page with the back key: the status check answers unpaid
        add.onBackPressed();
        AppRunner.await("the form again", () -> add.clInfo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.webView.getVisibility());
        assertEquals(add.getString(R.string.add_credit), add.toolbarTitle.getText().toString());
        // The unpaid answer shows this message, and the screen stays open on the form.
        assertTrue(AppRunner.visibleTexts(add).contains("The payment was not completed"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void addCreditChecksTheAmount() {
        AppRunner.signInCustomer();
        AddCreditActivity add = AppRunner.launch(AddCreditActivity.class, new Intent());
        add.btnContinue.performClick();
        // An empty amount is refused on the device.
        AppRunner.await("the empty-amount message", () -> AppRunner.visibleTexts(add).contains(add.getString(R.string.msg_valid_amount)));
        add.etAmount.setText("0");
        add.btnContinue.performClick();
        // Zero passes the local check and is refused by the server, whose text is shown while the
        // form stays.
        AppRunner.await("the server's answer", () -> AppRunner.visibleTexts(add).contains("The amount must be positive"));
        assertEquals(View.VISIBLE, add.clInfo.getVisibility());
    }

    @Test
    public void aPaidTopUpClosesTheScreenWithSuccess() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        CustomerWalletFragment wallet = openWallet(menu);
        wallet.btnAddCredit.performClick();
        AddCreditActivity add = (AddCreditActivity) AppRunner.follow(AppRunner.nextScreen());
        add.etAmount.setText("12.5");
        add.btnContinue.performClick();
        // paymentUuid is set once the payment URL has come.
        AppRunner.await("the payment page", () -> add.paymentUuid != null);
        // Marked paid on the backend, so the status check after back answers paid.
        AppRunner.backend().markPaid(add.paymentUuid);
        add.onBackPressed();
        AppRunner.await("the screen to close", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    private static CustomerWalletFragment openWallet(CustomerMenuActivity menu) {
        menu.navigationView.getMenu().performIdentifierAction(R.id.syber_wallet, 0);
        AppRunner.await("the wallet", () -> menu.getCurrentFragment() instanceof CustomerWalletFragment
                && ((CustomerWalletFragment) menu.getCurrentFragment()).adapter != null);
        CustomerWalletFragment wallet = (CustomerWalletFragment) menu.getCurrentFragment();
        // both loads have answered (no late answer reaches the next test): the balance is shown and one of list / no-record text is hidden
        AppRunner.await("the wallet's balance and records", () -> wallet.txtWalletBalance.getText().length() > 0
                && (wallet.rvTransactions.getVisibility() == View.GONE || wallet.adapter.getItemCount() > 0
                && wallet.adapter.getItemViewType(wallet.adapter.getItemCount() - 1) == 0));
        return wallet;
    }

    /** Starts a top-up as the signed-in user and marks it paid (the test's own call); returns the new balance. */
    private static String topUpPaid(double amount) throws Exception {
        // The amount goes in as a JSON number, e.g. 25.0 gives {"amount":25.0}; the payment id is
        // the last path segment of the returned URL.
        String url = call("POST", "secure/syberpay/wallet-topup/payment-url", "{\"amount\":" + amount + "}").get("paymentUrl").getAsString();
        AppRunner.backend().markPaid(url.substring(url.lastIndexOf('/') + 1));
        // The balance comes back as the server's string, so the wallet check compares text.
        return call("GET", "secure/wallet-balance", null).get("balance").getAsString();
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        // Paths are under the tenant T003 on the backend's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend().baseUrl() + "T003/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + PreferenceStore.getString(AppRunner.app(), "Authorization", ""));
        // Output is turned on only when there is a body, so a GET sends none.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an error status, so a failing call fails the test.
        try (InputStream in = c.getInputStream()) {
            // Every answer is parsed as a JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
