/*
 * Covers the customer login screen against the stub backend: the splash starts with the tutorial
 * marked shown so its next screen is login, the form is filled and submitted, and the outcome is
 * read from the snackbar, the preference store and the next started intent. Google and Facebook
 * sign-in are played by answering the screen a control opens with a prepared result intent.
 * Accounts linked to a social id are registered fresh per test, and the session-expiry test swaps
 * in an unknown token so the next call is answered unauthorized.
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;

import app.storage.PreferenceStore;

/** Logging in (A1), the session rules (A10), Google and Facebook sign-in (A2, A3). */
public class LoginActivityTest extends AppTest {

    /**
     * Starts the app as a user does and returns the login screen it opens; the cast fails if the
     * splash leads anywhere else.
     */
    public static LoginActivity login() {
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (LoginActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    /** Submits the form and waits for the message the user then reads. */
    private static void submit(LoginActivity login, String mobile, String password, String message) {
        login.etMobileNumber.setText(mobile);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
        // Each submit waits for its own message; since consecutive messages differ, the previous
        // snackbar cannot satisfy the next wait.
        AppRunner.await(message, () -> message.equals(AppRunner.snackbar(login)));
    }

    /** Taps a sign-in control; the sign-in screen it opens answers with the result (null: the user cancels). */
    public static void signInWith(LoginActivity login, int control, Intent result) {
        login.findViewById(control).performClick();
        // receiveResult answers the login screen for the intent it started; a null result becomes
        // RESULT_CANCELED with no data, as when the user backs out.
        shadowOf(login).receiveResult(AppRunner.nextScreen(), result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /** A customer registered at the stub backend with this Google or Facebook id ("googleId" / "facebookId"). */
    private static void registeredWith(String idKey, String id) {
        String phone = "96" + String.format("%07d", System.nanoTime() % 10_000_000L);
        AppRunner.api("POST", "users/send-otp", null, "{\"numCountryCode\":\"249\",\"phoneNum\":\"" + phone + "\"}");
        // The verify answer is cut down to its digits to give the OTP id, so that answer must hold
        // no digits besides the id.
        String otpId = AppRunner.api("POST", "users/verify-otp", null, "{\"numCountryCode\":\"249\",\"phoneNum\":\"" + phone
                + "\",\"otp\":\"" + AppRunner.backend().lastOtp("249" + phone) + "\"}").replaceAll("\\D", "");
        // The new user carries the social id under the given key, which the sign-in below then
        // presents.
        AppRunner.api("POST", "users/register", null, "{\"otpId\":" + otpId + ",\"user\":{\"firstName\":\"Omar\","
                + "\"password\":\"Omar@123\",\"" + idKey + "\":\"" + id + "\"}}");
    }

    @Test
    public void customerLogsInAndLandsOnTheHomeMenu() {
        Activity home = AppRunner.signInCustomer();
        assertTrue(home instanceof CustomerMenuActivity);
        // After a successful login the token is stored, the stored user holds the phone number and
        // the session is not marked expired.
        assertFalse(PreferenceStore.getString(home, "Authorization", "").isEmpty());
        assertTrue(PreferenceStore.getString(home, "userKey", "").contains("912345678"));
        assertFalse(PreferenceStore.getBoolean(home, "IS_SESSION_EXPIRED", true));
    }

    @Test
    public void validationMessagesComeInTheirOrder() {
        LoginActivity login = login();
        assertEquals("+249", login.txtCountryCode.getText().toString());
        // The order is shown by inputs that break several rules: "0912" with no password gets the
        // empty-password message, and the ten-digit "0912345678" gets the leading-zero message
        // rather than the length one.
        submit(login, "", "Customer@123", login.getString(R.string.msg_empty_mobile_number));
        submit(login, "0912", "", login.getString(R.string.msg_empty_password));
        submit(login, "0912345678", "x", login.getString(R.string.msg_mobile_num_with_out_zero));
        submit(login, "91234", "x", login.getString(R.string.msg_invalid_mobile_length));
        submit(login, "912345678", "12345", login.getString(R.string.msg_invalid_password));
        // None of the refused forms started a screen, so no started intent is queued.
        assertNull("no request, no next screen", shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void refusedLoginsShowWhyAndStoreNoSession() {
        LoginActivity login = login();
        // A wrong password reaches the backend, and the snackbar shows the backend's message.
        submit(login, "912345678", "Wrong@123", "The mobile number or password is wrong");

        // A delivery agent's account is not let into the customer app: its session is logged out at once.
        submit(login, "911111111", "Agent@123", login.getString(R.string.warn_invalid_login));
        // The agent's token is not kept and no screen opens.
        assertEquals("", PreferenceStore.getString(login, "Authorization", ""));
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void socialSignInWithoutAnAccountStaysOnLogin() {
        LoginActivity login = login();
        signInWith(login, R.id.btn_google_sign_in, null);
        signInWith(login, R.id.btn_facebook_sign_in, null);
        // A condition that already holds lets await drive the looper once, so any late answer is
        // handled before the checks.
        AppRunner.await("nothing", () -> true);
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
        assertEquals("", PreferenceStore.getString(login, "Authorization", ""));
    }

    @Test
    public void knownGoogleAccountLogsIn() {
        // The clock makes a new id each run, so the registration does not clash with earlier ones.
        String googleId = "g" + System.nanoTime();
        registeredWith("googleId", googleId);
        // The sign-in screen's answer carries an account with the registered id.
        signInWith(login(), R.id.btn_google_sign_in, new Intent().putExtra("googleSignInAccount",
                new GoogleSignInAccount(googleId, "google-id-token", null, "Omar", null)));
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        // The login went through the social id: the menu opens and the stored user holds that id.
        assertTrue(PreferenceStore.getString(AppRunner.app(), "userKey", "").contains(googleId));
    }

    @Test
    public void knownFacebookAccountLogsIn() {
        String facebookId = "f" + System.nanoTime();
        registeredWith("facebookId", facebookId);
        // The Facebook answer carries a token and the registered user id as extras.
        signInWith(login(), R.id.btn_facebook_sign_in, new Intent().putExtra("access_token", "facebook-token").putExtra("user_id", facebookId));
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertTrue(PreferenceStore.getString(AppRunner.app(), "userKey", "").contains(facebookId));
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = login();
        login.onBackPressed();
        // The first back press only warns and keeps the screen; the second one finishes it.
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        AppRunner.await("the hint", () -> login.getString(R.string.click_back_again_exit).equals(AppRunner.snackbar(login)));
    }

    @Test
    public void anUnauthorizedAnswerClearsTheSessionAndOpensLogin() {
        Activity home = AppRunner.signInCustomer();
        // A token the backend does not know makes the menu's first call come back unauthorized.
        PreferenceStore.setString(home, "Authorization", "expired-token");
        AppRunner.launch(CustomerMenuActivity.class, new Intent());
        // That answer clears the stored token and user and starts login with IS_SESSION_EXPIRED
        // set.
        Intent next = AppRunner.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_SESSION_EXPIRED", false));
        assertEquals("", PreferenceStore.getString(home, "Authorization", ""));
        assertEquals("", PreferenceStore.getString(home, "userKey", ""));

        // Started with that flag, the login screen shows the session-expired message in a sheet.
        AppRunner.follow(next);
        AppRunner.await("the session-expired sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals(home.getString(R.string.msg_session_expired), message.getText().toString());
    }
}
