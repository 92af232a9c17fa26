/*
 * Drives sign-up as a user does: the splash leads to login, the register link opens
 * VerifyOtpActivity, a nine-digit number gets a code, and the code is read back from the test
 * backend with lastOtp. After the right code, Continue opens SignUpActivity, and registering lands
 * on CustomerMenuActivity with a token and the user's data saved in PreferenceStore. The Google
 * and Facebook tests sign in through LoginActivityTest with a new id, so the app itself opens the
 * OTP screen, and verifyNewNumber goes on from there. Other tests check the input rules, a wrong
 * code, and a screen rotation while the code request is in flight.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.LoginActivityTest;
import com.obmelor.activities.SplashActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;

import app.storage.PreferenceStore;

/** Sign up (A4, and A2/A3 for a new Google or Facebook user): the OTP sent and checked by VerifyOtpActivity, then SignUpActivity registers. */
public class SignUpActivityTest extends AppTest {

    private static VerifyOtpActivity verifyScreen() {
        // With this flag set, the splash's next screen is the login screen, as the cast below
        // requires.
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = (LoginActivity) AppRunner.follow(AppRunner.nextScreen());
        login.txtRegister.performClick();
        // The register link starts the OTP screen, and follow brings it up so the test can type
        // into it.
        return (VerifyOtpActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    private static String newNumber() {
        // The number is "97" followed by the last seven digits of nanoTime, zero-padded: a
        // remainder of 1234567 gives "971234567". That makes nine digits, which the send button
        // requires, and a number that changes from run to run.
        return "97" + String.format("%07d", System.nanoTime() % 10_000_000L);
    }

    /** Verifies a new number on the OTP screen the app opened, as a user types and taps, and returns the sign-up screen. */
    private static SignUpActivity verifyNewNumber(String phone) {
        // After a social sign-in the app opens the OTP screen by itself, so the test follows the
        // intent the app started instead of launching the screen.
        VerifyOtpActivity verify = (VerifyOtpActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.type(verify.etMobileNumber, phone);
        AppRunner.tap(verify.btnSendOtp);
        AppRunner.await("the OTP field", () -> verify.etOtp.isShown());
        // The backend keeps each code under the number with the prefix added, so the lookup has to
        // use that form.
        AppRunner.type(verify.etOtp, AppRunner.backend().lastOtp("249" + phone));
        assertTrue(verify.btnContinue.isEnabled());
        // The taps here go in as a user's touch, so the test waits for the message from sending
        // the code to close before it taps Continue.
        AppRunner.await("the message to close", () -> AppRunner.snackbar(verify).isEmpty());
        AppRunner.tap(verify.btnContinue);
        return (SignUpActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    @Test
    public void newUserVerifiesTheNumberRegistersAndLandsOnHome() {
        String phone = newNumber();
        VerifyOtpActivity verify = verifyScreen();
        // Before a code has been sent, both the code field and Continue stay hidden.
        assertFalse("no code to type before one is sent", verify.etOtp.isShown() || verify.btnContinue.isShown());
        AppRunner.type(verify.etMobileNumber, phone);
        AppRunner.tap(verify.btnSendOtp);
        AppRunner.await("the OTP field", () -> verify.etOtp.isShown());
        // Once the code field shows, the send button is hidden, so a second code cannot be
        // requested from this screen.
        assertFalse(verify.btnSendOtp.isShown());
        AppRunner.type(verify.etOtp, AppRunner.backend().lastOtp("249" + phone));
        assertTrue(verify.btnContinue.isEnabled());
        AppRunner.await("the message to close", () -> AppRunner.snackbar(verify).isEmpty());
        AppRunner.tap(verify.btnContinue);

        SignUpActivity signUp = (SignUpActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.type(signUp.etFirstName, "Amna");
        AppRunner.type(signUp.etLastName, "Salih");
        AppRunner.type(signUp.etEmail, "amna@example.com");
        AppRunner.type(signUp.etPassword, "Amna@123");
        AppRunner.tap(signUp.btnRegister);

        Intent next = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty Authorization value shows that registration stored a session.
        assertFalse(PreferenceStore.getString(signUp, "Authorization", "").isEmpty());
        // userKey holds the registered user's data, which must include the number verified above.
        assertTrue(PreferenceStore.getString(signUp, "userKey", "").contains(phone));
        // Starts the home screen that registration opened.
        AppRunner.follow(next);
    }

    @Test
    public void theScreenTurnsWhileTheCodeIsSent() {
        VerifyOtpActivity verify = verifyScreen();
        AppRunner.type(verify.etMobileNumber, newNumber());
        // the backend answers only once the device has been turned
        synchronized (AppRunner.backend()) {
            AppRunner.tap(verify.btnSendOtp);
            verify.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until the send-otp reply has been delivered, which by now reaches the recreated
        // screen.
        AppRunner.awaitAnswer("POST", "/send-otp");
    }

    @Test
    public void otpChecks() {
        VerifyOtpActivity verify = verifyScreen();
        // Five digits are short of the nine that the send button needs.
        verify.etMobileNumber.setText("91234");
        assertFalse("send needs nine digits", verify.btnSendOtp.isEnabled());
        // Calling sendOtp directly goes past the disabled button, so the screen's own length check
        // has to show the message.
        verify.sendOtp();
        AppRunner.await("the message", () -> verify.getString(R.string.msg_invalid_mobile_length).equals(AppRunner.snackbar(verify)));

        String phone = newNumber();
        verify.etMobileNumber.setText(phone);
        verify.btnSendOtp.performClick();
        AppRunner.await("the OTP field", () -> verify.clVerifyOtp.getVisibility() == View.VISIBLE);
        String otp = AppRunner.backend().lastOtp("249" + phone);
        // Three digits are short of the four that Continue needs.
        verify.etOtp.setText("123");
        assertFalse("continue needs four digits", verify.btnContinue.isEnabled());
        // Picks a four-digit code sure to differ from the real one: "1111" if the real code is
        // "0000", otherwise "0000".
        verify.etOtp.setText(otp.equals("0000") ? "1111" : "0000");
        verify.btnContinue.performClick();
        // The text is the server's own error, so the screen passes the backend's message through.
        AppRunner.await("the server's message", () -> AppRunner.snackbar(verify).equals("The verification code is wrong"));
    }

    @Test
    public void newGoogleUserVerifiesTheNumberAndSignUpSendsTheGoogleId() {
        String googleId = "g" + System.nanoTime();
        // The extra stands in for a Google sign-in result. A new id each run makes sure the
        // backend does not know the account, so the app sends the user to verify a number.
        LoginActivityTest.signInWith(LoginActivityTest.login(), R.id.btn_google_sign_in, new Intent().putExtra("googleSignInAccount",
                new GoogleSignInAccount(googleId, "google-id-token", "amna@example.com", "Amna", "Salih")));
        SignUpActivity signUp = verifyNewNumber(newNumber());
        // The sign-up form is prefilled from the Google account, so only a password has to be
        // typed.
        assertEquals("Amna", signUp.etFirstName.getText().toString());
        signUp.etPassword.setText("Amna@123");
        signUp.btnRegister.performClick();
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        // The saved user data carries the Google id as a JSON field, showing that sign-up sent it
        // to the backend.
        assertTrue(PreferenceStore.getString(signUp, "userKey", "").contains("\"googleId\":\"" + googleId + "\""));
    }

    @Test
    public void newFacebookUserVerifiesTheNumberAndSignUpSendsTheFacebookId() {
        String facebookId = "f" + System.nanoTime();
        // The Facebook result is just an access token and a user id, so the form is not prefilled
        // and every field is typed below.
        LoginActivityTest.signInWith(LoginActivityTest.login(), R.id.btn_facebook_sign_in,
                new Intent().putExtra("access_token", "facebook-token").putExtra("user_id", facebookId));
        SignUpActivity signUp = verifyNewNumber(newNumber());
        signUp.etFirstName.setText("Amna");
        signUp.etLastName.setText("Salih");
        signUp.etEmail.setText("amna@example.com");
        signUp.etPassword.setText("Amna@123");
        signUp.btnRegister.performClick();
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertTrue(PreferenceStore.getString(signUp, "userKey", "").contains("\"facebookId\":\"" + facebookId + "\""));
    }
}
