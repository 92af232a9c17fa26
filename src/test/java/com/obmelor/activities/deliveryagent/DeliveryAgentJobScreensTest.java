/*
 * Runs the delivery agent's job screens against the test backend, with location permission and GPS
 * granted and storage mounted before each test. job asks the backend to offer the agent a job and
 * pushes it through the given statuses. openHome then launches the menu, keeps it in the menu
 * field and waits for the home fragment to load that booking. From there each test follows the
 * screens the home opens and checks each step on screen and in the booking that info returns.
 * Screens started for a result are answered back to the menu by hand, and the tests then wait for
 * the home fragment to react.
 */
package com.obmelor.activities.deliveryagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;


import app.common.LocationHelper;
import app.storage.PreferenceStore;

/** The screens a job opens: signature, cash collection at delivery, invoice and rating, emergency and resume, cancel. */
@Config(shadows = DeliveryAgentMenuActivityTest.GpsSetting.class)
public class DeliveryAgentJobScreensTest extends AppTest {

    /**
     * Trip type passed to the backend when the job is offered.
     */
    private static final String ONE_WAY = "1";

    /**
     * The agent's session token, used by every backend call that reads or moves the booking.
     */
    private String token;
    /**
     * Set by openHome. Tests that start screens for a result read them from this activity and
     * answer the results back to it.
     */
    private DeliveryAgentMenuActivity menu;

    @Before
    public void agentSession() {
        // Resets the static location client so that a client left by an earlier test is not
        // reused.
        LocationHelper.apiClient = null;
        token = AppRunner.signInAgent();
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Grants location access and turns GPS on so the menu's location checks pass.
        DeliveryAgentMenuActivityTest.gps(true);
        // the device's shared storage (signatures are kept there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private JsonObject info(String bookingId) {
        // Reads the booking as the agent sees it and returns only its bookingInfo object.
        return JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + bookingId, token, null)).getAsJsonObject()
                .getAsJsonObject("bookingInfo");
    }

    /** A job of the agent, moved on at the backend through the given statuses. */
    private String job(String paymentTypeId, String... statuses) {
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, paymentTypeId, 0);
        for (String status : statuses) {
            // Statuses are applied in the given order. Status 1400 goes to the accept-reject
            // endpoint and every other status goes to set-status, so job("5", "1400", "1500")
            // first accepts the job and then sets it to 1500.
            AppRunner.api("POST", "secure/bookings/" + id + (status.equals("1400") ? "/accept-reject" : "/set-status"), token,
                    "{\"bookingStatusId\":\"" + status + "\"}");
        }
        return id;
    }

    private DeliveryAgentHomeFragment openHome(String bookingId) {
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        // Waits until the current fragment is the home fragment and its booking details are
        // loaded, since the job is fetched after launch.
        AppRunner.await("job " + bookingId, () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment
                && ((DeliveryAgentHomeFragment) menu.getCurrentFragment()).bookingDetails != null);
        return (DeliveryAgentHomeFragment) menu.getCurrentFragment();
    }

    private static void draw(View pad) {
        // Draws one stroke: down at (10,10), a move to (60,40), and up at (90,80). All three
        // events share the same down time t, so the pad sees a single gesture.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    private static void clickRow(RecyclerView list, int position) {
        // The list has no size under the test host, so it is measured and laid out at 1000 by 2000
        // pixels to create its view holders. Without this, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiverSignsAndTheInvoiceOpens() {
        // Payment type 5, with the job brought to 1800 and ready to be delivered.
        String id = job("5", "1400", "1500", "1700", "1800");
        openHome(id).rootView.findViewById(R.id.btn_delivered).performClick();
        SignatureActivity signature = (SignatureActivity) AppRunner.follow(AppRunner.nextScreen());
        assertEquals("BK" + id, signature.toolbarTitle.getText().toString());
        // With payment type 5 the cash-not-collected button is hidden.
        assertEquals(View.GONE, signature.btnCashNotCollected.getVisibility());

        signature.btnSubmit.performClick();
        // Submitting without a signature keeps the agent on the screen with a prompt.
        assertEquals("nothing sent unsigned", signature.getString(R.string.msg_add_signature), AppRunner.snackbar(signature));
        draw(signature.signaturePad);
        signature.btnSubmit.performClick();
        Intent invoice = AppRunner.nextScreen();
        assertEquals(DeliveryAgentInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        // A signed submit moves the booking to 2100, uploads the signature and records isDelivered
        // in preferences.
        assertEquals("2100", info(id).get("bookingStatusId").getAsString());
        assertTrue("signature uploaded", info(id).has("signature"));
        assertTrue(PreferenceStore.getBoolean(signature, "isDelivered", false));
    }

    @Test
    public void cashNotCollectedAtDeliveryIsExplained() {
        String id = job("1", "1400", "1500", "1700", "1800");
        openHome(id).rootView.findViewById(R.id.btn_delivered).performClick();
        SignatureActivity signature = (SignatureActivity) AppRunner.follow(AppRunner.nextScreen());
        // Payment type 1 shows the cash-not-collected button.
        assertEquals("cash on delivery", View.VISIBLE, signature.btnCashNotCollected.getVisibility());
        draw(signature.signaturePad);
        // The pad is signed first, and this button then opens cash collection instead of
        // submitting.
        signature.btnCashNotCollected.performClick();
        Intent cash = AppRunner.nextScreen();
        assertEquals(DeliveryAgentCashCollectionActivity.class.getName(), cash.getComponent().getClassName());

        DeliveryAgentCashCollectionActivity screen = (DeliveryAgentCashCollectionActivity) AppRunner.follow(cash);
        screen.etComment.setText("Receiver will pay by transfer");
        screen.btnSubmit.performClick();
        Intent invoice = AppRunner.nextScreen();
        assertEquals(DeliveryAgentInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        JsonObject delivered = info(id);
        assertEquals("2100", delivered.get("bookingStatusId").getAsString());
        assertEquals("Receiver will pay by transfer", delivered.get("deliveryAgentComment").getAsString());
        // The signature file id that the cash screen received is the one the backend stores on the
        // booking, and the payment stays Pending.
        assertEquals(cash.getStringExtra("EXTRA_BOOKING_FILE_ID"), delivered.get("signature").getAsString());
        assertEquals("no cash collected", "Pending", delivered.get("paymentStatus").getAsString());
    }

    @Test
    public void agentRatesTheCustomerThenDeletesTheReview() {
        String id = job("5", "1400", "1500", "1700", "1800", "2100");
        Intent intent = new Intent(AppRunner.app(), DeliveryAgentInvoiceActivity.class).putExtra("EXTRA_BOOKING_ID", id);
        DeliveryAgentInvoiceActivity invoice = AppRunner.launch(DeliveryAgentInvoiceActivity.class, intent);
        AppRunner.await("invoice", () -> ("BK" + id).equals(invoice.toolbarTitle.getText().toString()));
        // The rating form is offered while the agent has not yet rated the customer.
        assertEquals(View.VISIBLE, invoice.btnSubmit.getVisibility());

        invoice.btnSubmit.performClick();
        assertEquals("a rating is required", invoice.getString(R.string.msg_plz_rate_experience), AppRunner.snackbar(invoice));
        invoice.rbRateDriver.setRating(4);
        invoice.etComment.setText("Friendly sender");
        invoice.btnSubmit.performClick();
        // A rated submit returns to the menu and stores the stars as customerRating.
        assertEquals(DeliveryAgentMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertEquals(4.0, info(id).get("customerRating").getAsDouble(), 0);

        // Reopening with the same intent loads the stored review: read-only stars, the saved
        // comment and a delete button.
        DeliveryAgentInvoiceActivity again = AppRunner.launch(DeliveryAgentInvoiceActivity.class, intent);
        AppRunner.await("the review", () -> again.ibtnDeleteReview.getVisibility() == View.VISIBLE);
        assertEquals("Friendly sender", again.txtComment.getText().toString());
        assertTrue("read-only", again.rbRateDriver.isIndicator());
        again.ibtnDeleteReview.performClick();
        AppRunner.await("deleted", () -> again.ibtnDeleteReview.getVisibility() == View.GONE);
        assertEquals("The review was deleted", AppRunner.snackbar(again));
        // Deleting clears the comment from the booking and hides the delete button.
        assertFalse(info(id).has("commentToCustomer"));
    }

    @Test
    public void emergencyPausesTheJobUntilResumed() {
        String id = job("5", "1400", "1500", "1700", "1800");
        DeliveryAgentHomeFragment home = openHome(id);
        AppRunner.tap(menu.txtEmergency);
        // The emergency screen is started for a result from the menu and carries the booking id.
        Intent report = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(id, report.getStringExtra("EXTRA_BOOKING_ID"));

        ReportEmergencyActivity screen = (ReportEmergencyActivity) AppRunner.follow(report);
        screen.btnSubmit.performClick();
        assertEquals("a reason is required", screen.getString(R.string.select_reason_emergency), AppRunner.snackbar(screen));
        // Row 1 of the reasons list is stored as the reason "Accident" in the test data.
        clickRow(screen.rvEmergencyReason, 1);
        screen.etComment.setText("Flat tyre on Africa Street");
        // (no photo: the compress-and-upload chain of a picked photo did not complete under the test host)
        screen.btnSubmit.performClick();
        AppRunner.await("reported", screen::isFinishing);
        // Submitting finishes the screen with RESULT_OK, and the backend keeps the note and moves
        // the booking to 1600.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject emergency = JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + id + "/emergencies", token, null))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Accident", emergency.get("reason").getAsString());
        assertEquals("Flat tyre on Africa Street", emergency.get("emergencyNote").getAsString());
        assertEquals("1600", info(id).get("bookingStatusId").getAsString());

        // The result is handed back to the menu by hand, after which the home fragment offers
        // resume. Resuming moves the booking back to 1800 and brings back the delivered button.
        shadowOf(menu).receiveResult(report, Activity.RESULT_OK, null);
        AppRunner.await("resume offered", () -> home.rootView.findViewById(R.id.btn_resume).getVisibility() == View.VISIBLE);
        home.rootView.findViewById(R.id.btn_resume).performClick();
        AppRunner.await("resumed", () -> home.rootView.findViewById(R.id.btn_delivered).getVisibility() == View.VISIBLE);
        assertEquals("1800", info(id).get("bookingStatusId").getAsString());
    }

    @Test
    public void cashNotCollectedAfterASubmitWithNoConnection() {
        String id = job("1", "1400", "1500", "1700", "1800");
        openHome(id).rootView.findViewById(R.id.btn_delivered).performClick();
        SignatureActivity signature = (SignatureActivity) AppRunner.follow(AppRunner.nextScreen());
        draw(signature.signaturePad);
        ConnectivityManager connectivity = (ConnectivityManager) signature.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after the offline submit.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the submit is stopped and the no-internet message shows.
        AppRunner.tap(signature.btnSubmit);
        assertEquals(signature.getString(R.string.no_internet_connection), AppRunner.snackbar(signature));
        // Restoring the same network lets cash-not-collected go on with the signature still drawn.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppRunner.tap(signature.btnCashNotCollected);
        assertEquals(DeliveryAgentCashCollectionActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")   // a phone's screen: the document row shows whole, with its remove icon
    public void photoRemovedAfterItsUploadIsNotSent() throws Exception {
        String id = job("5", "1400", "1500", "1700", "1800");
        ReportEmergencyActivity screen = (ReportEmergencyActivity) AppRunner.follow(
                new Intent(AppRunner.app(), ReportEmergencyActivity.class).putExtra("EXTRA_BOOKING_ID", id));
        // The upload area starts a picker. Its result is answered with an 8 by 8 JPEG written to a
        // temp file, passed as IMAGE_FILE with the extension jpeg.
        AppRunner.tap(screen.clImgUpload);
        File photo = File.createTempFile("tyre", ".jpeg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_FILE", photo.getAbsolutePath()).putExtra("FILE_EXTENSION", "jpeg"));
        // sent before a reason is chosen: the photo is uploaded, the report is not sent
        AppRunner.tap(screen.btnSubmit);
        // Waits for the prompt to appear and then to go away before the document row is touched.
        AppRunner.await("a reason asked for", () -> screen.getString(R.string.select_reason_emergency).equals(AppRunner.snackbar(screen)));
        AppRunner.await("the message gone", () -> AppRunner.snackbar(screen).isEmpty());
        // Removing the first document row's photo means the report is sent with an empty
        // emergenciesDocuments list.
        AppRunner.tap(screen.rvDocument.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_clear));
        clickRow(screen.rvEmergencyReason, 1);
        AppRunner.tap(screen.btnSubmit);
        AppRunner.await("reported", screen::isFinishing);
        JsonObject emergency = JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + id + "/emergencies", token, null))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(0, emergency.getAsJsonArray("emergenciesDocuments").size());
    }

    @Test
    public void agentCancelsTheJobWithAReason() {
        // The job is only accepted (1400), so the home shows the cancel button.
        String id = job("5", "1400");
        DeliveryAgentHomeFragment home = openHome(id);
        home.rootView.findViewById(R.id.btn_cancel).performClick();
        Intent cancel = shadowOf(menu).getNextStartedActivityForResult().intent;
        DeliveryAgentCancelBookingActivity screen = (DeliveryAgentCancelBookingActivity) AppRunner.follow(cancel);
        // Submit stays disabled until a reason row is picked.
        assertFalse("a reason is required", screen.btnSubmit.isEnabled());
        clickRow(screen.rvCancelBooking, 0);
        assertTrue(screen.btnSubmit.isEnabled());
        screen.btnSubmit.performClick();
        AppRunner.await("cancelled", screen::isFinishing);
        JsonObject cancelled = info(id);
        // The backend marks the booking 1200 and records the agent as the canceller.
        assertEquals("1200", cancelled.get("bookingStatusId").getAsString());
        assertEquals("Delivery Agent", cancelled.get("cancelBy").getAsString());

        // Once the result reaches the menu the job is gone and the online layout shows again.
        shadowOf(menu).receiveResult(cancel, Activity.RESULT_OK, null);
        AppRunner.await("no job left", () -> home.layoutOnline.getVisibility() == View.VISIBLE);
    }
}
