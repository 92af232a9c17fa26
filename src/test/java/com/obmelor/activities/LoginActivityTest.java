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

import org.junit.Test;

import app.storage.PreferenceStore;

/** Logging in (A1), the session rules (A10), the social sign-in failure paths (A2, A3). */
public class LoginActivityTest extends AppTest {

    private static LoginActivity login() {
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (LoginActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    /** Submits the form and waits for the message the user then reads. */
    private static void submit(LoginActivity login, String mobile, String password, String message) {
        login.etMobileNumber.setText(mobile);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
        AppRunner.await(message, () -> message.equals(AppRunner.snackbar(login)));
    }

    @Test
    public void customerLogsInAndLandsOnTheHomeMenu() {
        Activity home = AppRunner.signInCustomer();
        assertTrue(home instanceof CustomerMenuActivity);
        assertFalse(PreferenceStore.getString(home, "Authorization", "").isEmpty());
        assertTrue(PreferenceStore.getString(home, "userKey", "").contains("912345678"));
        assertFalse(PreferenceStore.getBoolean(home, "IS_SESSION_EXPIRED", true));
    }

    @Test
    public void validationMessagesComeInTheirOrder() {
        LoginActivity login = login();
        assertEquals("+249", login.txtCountryCode.getText().toString());
        submit(login, "", "Customer@123", login.getString(R.string.msg_empty_mobile_number));
        submit(login, "0912", "", login.getString(R.string.msg_empty_password));
        submit(login, "0912345678", "x", login.getString(R.string.msg_mobile_num_with_out_zero));
        submit(login, "91234", "x", login.getString(R.string.msg_invalid_mobile_length));
        submit(login, "912345678", "12345", login.getString(R.string.msg_invalid_password));
        assertNull("no request, no next screen", shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void refusedLoginsShowWhyAndStoreNoSession() {
        LoginActivity login = login();
        submit(login, "912345678", "Wrong@123", "The mobile number or password is wrong");

        // A delivery agent's account is not let into the customer app: its session is logged out at once.
        submit(login, "911111111", "Agent@123", login.getString(R.string.warn_invalid_login));
        assertEquals("", PreferenceStore.getString(login, "Authorization", ""));
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void socialSignInWithoutAnAccountStaysOnLogin() {
        LoginActivity login = login();
        login.onActivityResult(login.googleSignInRequestCode, Activity.RESULT_OK, new Intent());
        AppRunner.await("nothing", () -> true);
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
        assertEquals("", PreferenceStore.getString(login, "Authorization", ""));
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = login();
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        AppRunner.await("the hint", () -> login.getString(R.string.click_back_again_exit).equals(AppRunner.snackbar(login)));
    }

    @Test
    public void anUnauthorizedAnswerClearsTheSessionAndOpensLogin() {
        Activity home = AppRunner.signInCustomer();
        PreferenceStore.setString(home, "Authorization", "expired-token");
        AppRunner.launch(CustomerMenuActivity.class, new Intent());
        Intent next = AppRunner.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_SESSION_EXPIRED", false));
        assertEquals("", PreferenceStore.getString(home, "Authorization", ""));
        assertEquals("", PreferenceStore.getString(home, "userKey", ""));

        AppRunner.follow(next);
        AppRunner.await("the session-expired sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals(home.getString(R.string.msg_session_expired), message.getText().toString());
    }
}
