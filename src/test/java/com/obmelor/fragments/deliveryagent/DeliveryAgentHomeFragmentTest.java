/*
 * Robolectric tests drive the agent's menu activity against the backend that AppRunner reaches,
 * checking which trip buttons the home fragment shows at each booking status and which status the
 * backend records after each tap. The setup signs an agent in and prepares location, storage and
 * the ringtone, and every test then launches the menu itself. openHome waits until the wanted job
 * has loaded, shownButtons reads which of the fragment's trip buttons are visible, click taps one
 * and waits for the next set, status reads the backend's status, and advance posts earlier
 * statuses directly. Tests follow a job through the OTP dialog, cash collection, signature and
 * invoice screens, and also cover the offer countdown, rejection, no-show, conflict reports,
 * screen recreation and calling.
 */
package com.obmelor.fragments.deliveryagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.activities.deliveryagent.DeliveryAgentCashCollectionActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentInvoiceActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivityTest;
import com.obmelor.activities.deliveryagent.SignatureActivity;
import com.obmelor.fragments.customer.AddGoodsEstimationBottomSheet;
import com.obmelor.utils.services.TimerBroadcastService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.LocationHelper;
import app.dialogs.OtpVerificationDialog;
import app.notifications.NotificationHelper;
import app.storage.PreferenceStore;

/** The agent's home: a new job's offer, its countdown and answer, and the trip's steps with their buttons. */
@Config(shadows = DeliveryAgentMenuActivityTest.GpsSetting.class)
public class DeliveryAgentHomeFragmentTest extends AppTest {

    /**
     * Passed as the trip-type argument when booking; jobs made with it stop after pickup, as the
     * first test shows.
     */
    static final String ONE_WAY = "1";
    /**
     * Used as given; roundTripAndNoShowButtons shows that jobs booked with this value add the
     * reached-second-location and return steps after pickup.
     */
    static final String ROUND_TRIP = "306882756326540992";

    /**
     * The agent's session token, sent with every backend call these tests make.
     */
    private String token;
    /**
     * Reassigned whenever a test launches or recreates the menu, so home() always reads the latest
     * instance.
     */
    private DeliveryAgentMenuActivity menu;

    @Before
    public void agentSession() {
        // The field is static and so outlives a single test; setting it to null means each test
        // starts without the previous test's client.
        LocationHelper.apiClient = null;
        token = AppRunner.signInAgent();
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Switches on the GPS setting that the GpsSetting shadow, installed by the class's
        // @Config, reports to the app.
        DeliveryAgentMenuActivityTest.gps(true);
        // the device's shared storage (signatures are kept there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the device can play the new-job ringtone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRunner.app(),
                Uri.parse("android.resource://" + AppRunner.app().getPackageName() + "/" + R.raw.notification_tone)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * The cast throws if the menu is showing another page, so callers first wait for the fragment
     * to be an instance of the home.
     */
    private DeliveryAgentHomeFragment home() {
        return (DeliveryAgentHomeFragment) menu.getCurrentFragment();
    }

    /** The agent's menu as the app opens it, showing the given job once its details have loaded. */
    private DeliveryAgentHomeFragment openHome(String bookingId) {
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        // Polls until the home is current, its details have loaded and they belong to this
        // booking; the id goes through String.valueOf so it can be compared with the string id the
        // backend helpers return.
        AppRunner.await("job " + bookingId, () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment
                && home().bookingDetails != null && bookingId.equals(String.valueOf(home().bookingDetails.getBookingInfoModel().getId())));
        return home();
    }

    /**
     * The result keeps the order of buttonIds, so every expected list in click and in the
     * assertions must name buttons in that same order, e.g. cancel before on-my-way.
     */
    private List<Integer> shownButtons() {
        List<Integer> shown = new ArrayList<>();
        for (int id : home().buttonIds) {
            if (home().rootView.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(id);
            }
        }
        return shown;
    }

    /**
     * Waits by polling rather than asserting once, so states passed through while the fragment
     * reloads do not fail the check; passing no ids means no trip button should remain visible.
     */
    private void click(int buttonId, String what, int... thenShown) {
        home().rootView.findViewById(buttonId).performClick();
        List<Integer> expected = new ArrayList<>();
        for (int id : thenShown) {
            expected.add(id);
        }
        AppRunner.await(what, () -> shownButtons().equals(expected));
    }

    /**
     * Reads bookingInfo.bookingStatusId from the booking as the agent sees it, returned as text
     * such as "1400".
     */
    private String status(String bookingId) {
        return JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + bookingId, token, null)).getAsJsonObject()
                .getAsJsonObject("bookingInfo").get("bookingStatusId").getAsString();
    }

    /** Moves the agent's job on at the backend, as earlier steps of the trip would have. */
    private void advance(String bookingId, String... statuses) {
        // Statuses are posted in the order given; "1400" (the agent's acceptance) goes through the
        // accept-reject endpoint, and every other status through set-status.
        for (String status : statuses) {
            if (status.equals("1400")) {
                AppRunner.api("POST", "secure/bookings/" + bookingId + "/accept-reject", token, "{\"bookingStatusId\":\"1400\"}");
            } else {
                AppRunner.api("POST", "secure/bookings/" + bookingId + "/set-status", token, "{\"bookingStatusId\":\"" + status + "\"}");
            }
        }
    }

    @Test
    public void assignedJobIsAcknowledgedAndDrivenToTheSignature() {
        // The job is offered straight to this agent, so before acknowledging only the acknowledge
        // button shows and the customer block stays hidden.
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 0);
        openHome(id);
        assertEquals(List.of(R.id.btn_acknowledge), shownButtons());
        assertEquals("customer hidden until acknowledged", View.GONE, home().clCustomerDetails.getVisibility());

        // Each tap is checked twice, against the next buttons shown and against the status stored:
        // acknowledge 1400, on my way 1500, arrived 1700, start delivery 1800.
        click(R.id.btn_acknowledge, "acknowledged", R.id.btn_cancel, R.id.btn_on_my_way);
        assertEquals("1400", status(id));
        click(R.id.btn_on_my_way, "on my way", R.id.btn_cancel, R.id.btn_arrived);
        assertEquals("1500", status(id));
        click(R.id.btn_arrived, "arrived", R.id.btn_no_show, R.id.btn_start_delivery);
        assertEquals("1700", status(id));
        click(R.id.btn_start_delivery, "picked up", R.id.btn_delivered);
        assertEquals("1800", status(id));

        // With the last booking argument 0, delivering opens the signature screen directly, with
        // no OTP dialog, carrying the booking id and a fare text that starts with "SDG ".
        home().rootView.findViewById(R.id.btn_delivered).performClick();
        Intent signature = AppRunner.nextScreen();
        assertEquals(SignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals(id, signature.getStringExtra("EXTRA_BOOKING_ID"));
        assertTrue(signature.getStringExtra("EXTRA_ESTIMATION_FAIR").startsWith("SDG "));
    }

    @Test
    public void broadcastJobRingsCountsDownAndIsAccepted() {
        // Booked by a customer and not assigned to the agent, so it only reaches the home through
        // the broadcast below.
        String id = AppRunner.bookAsCustomer(ONE_WAY, "5", 0);
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        AppRunner.await("home", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment);

        // setPackage makes the broadcast explicit, so it is delivered only to receivers inside the
        // app's own package.
        Intent push = new Intent("com.saridelivery.customer.NewBookingBroadcast").setPackage(menu.getPackageName());
        menu.sendBroadcast(push.putExtra("EXTRA_BOOKING_ID", id).putExtra("isBroadcastBooking", true));
        AppRunner.await("the offer", () -> home().bookingDetails != null && shownButtons().equals(List.of(R.id.btn_reject, R.id.btn_accept)));
        assertTrue("ringtone", NotificationHelper.ringtonePlayer != null && NotificationHelper.ringtonePlayer.isPlaying());
        assertEquals(View.VISIBLE, home().clRequestTimer.getVisibility());
        // The progress bar's max is the answer window in seconds.
        assertEquals("60 s to answer", 60, home().progressTimer.max);

        // Robolectric only records started services, so the test takes the intent the fragment
        // started and runs TimerBroadcastService itself.
        Intent timer = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(TimerBroadcastService.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(TimerBroadcastService.class, timer).create().startCommand(0, 1);
        // After 5.5 s of looper time the countdown must have ticked at least once but not past ten
        // seconds: a value like 55 passes, while 60 (no tick) or 50 fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertTrue("countdown shown", home().progressTimer.progress > 50 && home().progressTimer.progress < 60);

        // Accepting a broadcast offer stores the same 1400 as acknowledging an assigned job.
        click(R.id.btn_accept, "accepted", R.id.btn_cancel, R.id.btn_on_my_way);
        assertEquals("1400", status(id));
        // Answering clears three static or shared things: the ringtone player, the timer shown in
        // the request layout, and the service's countDownTimer.
        assertNull("ringtone stopped", NotificationHelper.ringtonePlayer);
        assertEquals(View.GONE, home().clRequestTimer.getVisibility());
        assertNull("countdown stopped", TimerBroadcastService.countDownTimer);
        assertFalse("no countdown during the trip", home().progressTimer.isShown());
    }

    @Test
    public void rejectedOrUnansweredOfferGoesBackToWaiting() {
        String id = AppRunner.bookAsCustomer(ONE_WAY, "5", 0);
        // This time the offer arrives through the launching intent's extras rather than a
        // broadcast.
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent().putExtra("EXTRA_BOOKING_ID", id).putExtra("isBroadcastBooking", true));
        AppRunner.await("the offer", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment
                && home().bookingDetails != null && shownButtons().equals(List.of(R.id.btn_reject, R.id.btn_accept)));

        // the countdown runs out: the offer is dropped
        Robolectric.buildService(TimerBroadcastService.class, shadowOf(AppRunner.app()).getNextStartedService()).create().startCommand(0, 1);
        // Idling 61 s runs the 60-second window past its end, so the service's countdown finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRunner.await("offer dropped", () -> home().clRequestTimer.getVisibility() == View.GONE
                && home().layoutOnline.getVisibility() == View.VISIBLE);
        // isShown also checks the parents, so the accept button counts as hidden once its layout
        // is gone.
        assertFalse("the dropped offer can't be accepted", home().rootView.findViewById(R.id.btn_accept).isShown());

        // offered again, the agent rejects it after confirming
        String other = AppRunner.bookAsCustomer(ONE_WAY, "5", 0);
        menu.sendBroadcast(new Intent("com.saridelivery.customer.NewBookingBroadcast").setPackage(menu.getPackageName())
                .putExtra("EXTRA_BOOKING_ID", other).putExtra("isBroadcastBooking", true));
        AppRunner.await("the second offer", () -> home().bookingDetails != null
                && other.equals(String.valueOf(home().bookingDetails.getBookingInfoModel().getId())) && shownButtons().contains(R.id.btn_reject));
        // Reject does not act at once; it opens a confirm sheet, and only its yes button sends the
        // rejection.
        home().rootView.findViewById(R.id.btn_reject).performClick();
        AppRunner.await("confirm sheet", () -> home().actionSheet != null && home().actionSheet.isAdded());
        home().actionSheet.btnYes.performClick();
        AppRunner.await("rejected", () -> home().layoutOnline.getVisibility() == View.VISIBLE);
        assertNull("ringtone stopped", NotificationHelper.ringtonePlayer);
        // Neither booking ever became the agent's: the first lapsed unanswered and the second was
        // rejected, so the active list comes back empty.
        assertEquals("no job left to the agent", "[]", AppRunner.api("GET", "secure/bookings-list?type=Active&limit=100&offset=0", token, null));
    }

    @Test
    public void pickupWithTheCustomersOtp() {
        // Advanced to 1700, the home opens at the arrived step, where this job asks for the
        // customer's OTP on start delivery.
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 10);
        advance(id, "1400", "1500", "1700");
        openHome(id);
        assertEquals(List.of(R.id.btn_no_show, R.id.btn_start_delivery), shownButtons());

        home().rootView.findViewById(R.id.btn_start_delivery).performClick();
        // Waits for both the OTP the backend issued for this pickup and the flag the app stores
        // per booking once the code is sent.
        AppRunner.await("the OTP sent", () -> AppRunner.backend().lastOtp("booking:" + id + ":pickup") != null
                && PreferenceStore.getBoolean(menu, "BOOKING_OTP_PICK_UP_" + id, false));
        OtpVerificationDialog dialog = (OtpVerificationDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.submitButton.getVisibility());

        // an incomplete code is refused by the dialog, a wrong one by the backend
        dialog.codeInput1.setText("1");
        // A single digit fails the dialog's own check, so the message is read at once without
        // waiting on the backend.
        dialog.submitButton.performClick();
        assertEquals(menu.getString(R.string.msg_otp_invalid), AppRunner.snackbar(menu));
        String otp = AppRunner.backend().lastOtp("booking:" + id + ":pickup");
        // Picks a code certain to differ from the real one: if the issued code is 0000 it sends
        // 1111, otherwise 0000.
        String wrong = otp.equals("0000") ? "1111" : "0000";
        enter(dialog, wrong);
        AppRunner.await("wrong code", () -> "The code is wrong".equals(AppRunner.snackbar(menu)));
        // A rejected code leaves the job at the arrived status.
        assertEquals("1700", status(id));

        // Tapping again opens a fresh dialog, which getLatestDialog returns instead of the first
        // one.
        home().rootView.findViewById(R.id.btn_start_delivery).performClick();
        OtpVerificationDialog again = (OtpVerificationDialog) ShadowDialog.getLatestDialog();
        enter(again, otp);
        AppRunner.await("picked up", () -> shownButtons().equals(List.of(R.id.btn_delivered)));
        assertEquals("1800", status(id));
    }

    @Test
    public void nextJobsPickupAfterADeliveryIsSent() {
        String first = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 0);
        advance(first, "1400", "1500", "1700", "1800");
        openHome(first);
        AppRunner.tap(home().rootView.findViewById(R.id.btn_delivered));
        assertEquals(SignatureActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        // Marks the first job delivered at the backend, as submitting the signature would, without
        // going through that screen.
        advance(first, "2100");

        // the next job opens in the same home and is picked up with the customer's OTP
        String next = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 10);
        advance(next, "1400", "1500", "1700");
        // The next job arrives in the same menu instance, so the home must swap its booking rather
        // than being relaunched.
        menu.sendBroadcast(new Intent("com.saridelivery.customer.NewBookingBroadcast").setPackage(menu.getPackageName())
                .putExtra("EXTRA_BOOKING_ID", next).putExtra("isBroadcastBooking", true));
        AppRunner.await("the next job", () -> next.equals(String.valueOf(home().bookingDetails.getBookingInfoModel().getId()))
                && shownButtons().contains(R.id.btn_start_delivery));
        AppRunner.tap(home().rootView.findViewById(R.id.btn_start_delivery));
        AppRunner.await("the OTP sent", () -> AppRunner.backend().lastOtp("booking:" + next + ":pickup") != null);
        OtpVerificationDialog dialog = (OtpVerificationDialog) ShadowDialog.getLatestDialog();
        // Fills the four inputs and taps submit as a separate step.
        type(dialog, AppRunner.backend().lastOtp("booking:" + next + ":pickup"));
        AppRunner.tap(dialog.submitButton);
        AppRunner.await("picked up", () -> shownButtons().equals(List.of(R.id.btn_delivered)));
        assertEquals("1800", status(next));
    }

    @Test
    public void cashNotCollectedAtPickupGoesThroughCashCollection() {
        // With the second argument 4, the pickup dialog asks whether cash was collected: submit is
        // hidden and a cash text with the amount shows.
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, "4", 10);
        advance(id, "1400", "1500", "1700");
        openHome(id);
        home().rootView.findViewById(R.id.btn_start_delivery).performClick();
        AppRunner.await("the OTP sent", () -> AppRunner.backend().lastOtp("booking:" + id + ":pickup") != null);
        OtpVerificationDialog dialog = (OtpVerificationDialog) ShadowDialog.getLatestDialog();
        assertEquals("cash asks yes / no", View.GONE, dialog.submitButton.getVisibility());
        assertTrue(dialog.cashCollectionText.getText().toString().contains("SDG "));
        String otp = AppRunner.backend().lastOtp("booking:" + id + ":pickup");
        type(dialog, otp);
        // Answering no after entering the code leads to the cash collection screen, flagged as
        // coming from start delivery.
        dialog.noButton.performClick();
        Intent cash = AppRunner.nextScreen();
        assertEquals(DeliveryAgentCashCollectionActivity.class.getName(), cash.getComponent().getClassName());
        assertTrue(cash.getBooleanExtra("IS_FROM_START_DELIVERY", false));

        DeliveryAgentCashCollectionActivity screen = (DeliveryAgentCashCollectionActivity) AppRunner.follow(cash);
        // Submit stays disabled until a comment is typed.
        assertFalse("a comment is required", screen.btnSubmit.isEnabled());
        screen.etComment.setText("Sender pays at delivery");
        assertTrue(screen.btnSubmit.isEnabled());
        screen.btnSubmit.performClick();
        AppRunner.await("cash screen done", screen::isFinishing);
        assertEquals("1800", status(id));
        // The screen finishes with result code 322, the same code the next test hands back to the
        // menu.
        assertEquals(322, shadowOf(screen).getResultCode());
    }

    @Test
    public void cashStillDueAtDeliveryGoesThroughCashCollectionToTheSignature() {
        // Cash On Pickup, the customer's OTP at delivery, picked up without the cash
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, "4", 20);
        // Already picked up, so the OTP is issued under the delivery key when the agent taps
        // delivered.
        advance(id, "1400", "1500", "1700", "1800");
        openHome(id);
        AppRunner.tap(home().rootView.findViewById(R.id.btn_delivered));
        AppRunner.await("the OTP sent", () -> AppRunner.backend().lastOtp("booking:" + id + ":delivery") != null);
        OtpVerificationDialog dialog = (OtpVerificationDialog) ShadowDialog.getLatestDialog();
        type(dialog, AppRunner.backend().lastOtp("booking:" + id + ":delivery"));
        AppRunner.tap(dialog.noButton);
        Intent cash = AppRunner.nextScreen();
        // The same flag is sent at delivery as at pickup.
        assertTrue(cash.getBooleanExtra("IS_FROM_START_DELIVERY", false));

        DeliveryAgentCashCollectionActivity screen = (DeliveryAgentCashCollectionActivity) AppRunner.follow(cash);
        AppRunner.type(screen.etComment, "Receiver pays the sender");
        AppRunner.tap(screen.btnSubmit);
        AppRunner.await("cash screen done", screen::isFinishing);
        assertEquals(322, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between activities by itself, so the cash screen's
        // result is handed to the menu, which then opens the signature screen.
        shadowOf(menu).receiveResult(cash, 322, null);
        SignatureActivity signature = (SignatureActivity) AppRunner.follow(AppRunner.nextScreen());
        // Gives the pad a stroke before submitting.
        draw(signature.signaturePad);
        AppRunner.tap(signature.btnSubmit);
        assertEquals(DeliveryAgentInvoiceActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        JsonObject info = JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + id, token, null)).getAsJsonObject().getAsJsonObject("bookingInfo");
        assertEquals("2100", info.get("bookingStatusId").getAsString());
        // The comment typed on the cash screen is stored on the booking as the agent's comment.
        assertEquals("Receiver pays the sender", info.get("deliveryAgentComment").getAsString());
    }

    @Test
    public void roundTripAndNoShowButtons() {
        // After pickup (1800) a round trip shows reached-second-location (1900), then return
        // (2000), then delivered, which ends at 2100.
        String id = AppRunner.offerJobToAgent(token, ROUND_TRIP, "5", 0);
        advance(id, "1400", "1500", "1700", "1800");
        openHome(id);
        assertEquals("round trip: reach the second location", List.of(R.id.btn_cancel, R.id.btn_reached_second_location), shownButtons());
        click(R.id.btn_reached_second_location, "reached", R.id.btn_cancel, R.id.btn_return);
        assertEquals("1900", status(id));
        click(R.id.btn_return, "returned", R.id.btn_delivered);
        assertEquals("2000", status(id));
        home().rootView.findViewById(R.id.btn_delivered).performClick();
        SignatureActivity signature = (SignatureActivity) AppRunner.follow(AppRunner.nextScreen());
        draw(signature.signaturePad);
        signature.btnSubmit.performClick();
        assertEquals(DeliveryAgentInvoiceActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertEquals("delivered after the return", "2100", status(id));
        // Finishes this menu so openHome launches a new one for the second job.
        menu.finish();

        String noShow = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 0);
        advance(noShow, "1400", "1500", "1700");
        openHome(noShow);
        // At the arrived step no-show closes the job with status 1750 and returns the home to its
        // online layout.
        home().rootView.findViewById(R.id.btn_no_show).performClick();
        AppRunner.await("job closed", () -> home().layoutOnline.getVisibility() == View.VISIBLE);
        assertEquals("1750", status(noShow));
        assertFalse("the closed job is off the screen", home().txtCustomerName.isShown());
    }

    @Test
    public void offDutyWithoutAJobShowsNoTripButton() {
        menu = AppRunner.launch(DeliveryAgentMenuActivity.class, new Intent());
        // With no job and no duty status set, the home shows its offline layout.
        AppRunner.await("off duty", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment && home().layoutOffline.isShown());
        for (int id : new int[] {R.id.btn_acknowledge, R.id.btn_reject, R.id.btn_accept, R.id.btn_on_my_way, R.id.btn_arrived,
                R.id.btn_reached_second_location, R.id.btn_return, R.id.btn_no_show, R.id.btn_start_delivery, R.id.btn_resume,
                R.id.btn_report_conflict, R.id.btn_delivered, R.id.btn_cancel}) {
            // The button's resource name is the failure message, so a failure names the visible
            // button.
            assertFalse(menu.getResources().getResourceEntryName(id), home().rootView.findViewById(id).isShown());
        }
        assertFalse("no countdown", home().progressTimer.isShown());
    }

    @Test
    public void collectedValueConflictIsReported() {
        Bookings.freeAgent();
        // Marks the agent on duty in the stored preferences before the booking is made.
        PreferenceStore.setBoolean(AppRunner.app(), "DUTY_STATUS", true);
        String id = Bookings.book(Bookings.WALLET, "businessBooking", true);
        advance(id, "1400", "1500", "1700", "1800");
        openHome(id);
        // At 1800 a business booking shows the report-conflict button.
        assertTrue("a business booking's conflict", shownButtons().contains(R.id.btn_report_conflict));
        home().rootView.findViewById(R.id.btn_report_conflict).performClick();
        // Idling lets the sheet's fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        AddGoodsEstimationBottomSheet sheet = (AddGoodsEstimationBottomSheet) home().getChildFragmentManager().findFragmentByTag("fareBottomSheet");
        sheet.spConflictReason.setSelection(1);
        // Idling lets the spinner's posted selection callback run before the value is entered.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.etValue.setText("80");
        sheet.btnAdd.performClick();
        AppRunner.await("reported", () -> menu.getString(R.string.conflict_sent).equals(AppRunner.snackbar(menu)));
        JsonObject info = JsonParser.parseString(AppRunner.api("GET", "secure/bookings/" + id, token, null)).getAsJsonObject().getAsJsonObject("bookingInfo");
        // A reported conflict sets status 2010 and stores the entered value, 80 giving 80.0.
        assertEquals("2010", info.get("bookingStatusId").getAsString());
        assertEquals(80.0, info.get("collectedValue").getAsDouble(), 0);
    }

    @Test
    public void turningTheScreenWithTheConflictSheetOpenKeepsTheJob() {
        Bookings.freeAgent();
        PreferenceStore.setBoolean(AppRunner.app(), "DUTY_STATUS", true);
        String id = Bookings.book(Bookings.WALLET, "businessBooking", true);
        advance(id, "1400", "1500", "1700", "1800");
        // Built with a controller kept in hand so the activity can later be recreated.
        org.robolectric.android.controller.ActivityController<DeliveryAgentMenuActivity> screen =
                Robolectric.buildActivity(DeliveryAgentMenuActivity.class, new Intent()).setup();
        menu = screen.get();
        AppRunner.await("job " + id, () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment && home().bookingDetails != null);
        home().rootView.findViewById(R.id.btn_report_conflict).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // turning the device builds the screen, and the sheet open on it, anew
        menu = screen.recreate().get();
        // recreate returns a new activity, also rebuilding the open sheet; the test passes if the
        // new home loads the same job again.
        AppRunner.await("job " + id + " again", () -> menu.getCurrentFragment() instanceof DeliveryAgentHomeFragment && home().bookingDetails != null
                && id.equals(String.valueOf(home().bookingDetails.getBookingInfoModel().getId())));
    }

    @Test
    public void callTheCustomer() {
        String id = AppRunner.offerJobToAgent(token, ONE_WAY, "5", 0);
        advance(id, "1400");
        openHome(id);
        // Granted before the tap, as the test expects an ACTION_CALL intent rather than a
        // permission request.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        home().imgTelephone.performClick();
        AppRunner.await("call sheet", () -> home().getChildFragmentManager().findFragmentByTag("callBottomSheet") != null);
        CallCustomerBottomSheet sheet = (CallCustomerBottomSheet) home().getChildFragmentManager().findFragmentByTag("callBottomSheet");
        assertEquals("Sara Ahmed", sheet.txtSenderName.getText().toString());
        assertEquals("+249 912000111", sheet.txtReceiverPhone.getText().toString());
        sheet.imgCallReceiver.performClick();
        Intent call = AppRunner.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled tel: URI is the receiver number as shown, without its space.
        assertEquals("tel:+249912000111", call.getDataString());
    }

    /**
     * Sends down, move and up events that share one down time, 10 ms apart, at coordinates in the
     * pad's own space.
     */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    /**
     * Fills one character per input; a code shorter than four characters makes substring throw,
     * and any character past the fourth is ignored.
     */
    private static void type(OtpVerificationDialog dialog, String code) {
        dialog.codeInput1.setText(code.substring(0, 1));
        dialog.codeInput2.setText(code.substring(1, 2));
        dialog.codeInput3.setText(code.substring(2, 3));
        dialog.codeInput4.setText(code.substring(3, 4));
    }

    /**
     * Fills all four inputs before submitting, so the dialog's completeness check passes and the
     * code goes to the backend.
     */
    private static void enter(OtpVerificationDialog dialog, String code) {
        type(dialog, code);
        dialog.submitButton.performClick();
    }
}
