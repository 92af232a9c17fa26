/*
 * Tests password recovery: a fresh customer is registered over plain HTTP, the forgot-password
 * screen asks for a reset, and the password the stub backend recorded is used to log in, which
 * must lead through the change-password screen before the customer menu opens. The second test
 * checks the local length rule and the server's refusal of an unknown number.
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;

import org.junit.Test;

import app.storage.PreferenceStore;

/** Forgot password (A6), then the change of password that login forces after a reset (A7). */
public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void resetPasswordThenChangeItOnTheNextLogin() {
        // A fresh nine-digit number per run: "96" plus the nanosecond clock modulo ten million,
        // zero-padded to seven digits; a clock ending in 0004321 gives 960004321, so repeated runs
        // are unlikely to reuse a registered number.
        String phone = "96" + String.format("%07d", System.nanoTime() % 10_000_000L);
        AppRunner.newCustomer(phone, "Old@1234");
        // Marked as shown so the splash's next screen is the login screen the cast below expects.
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = (LoginActivity) AppRunner.follow(AppRunner.nextScreen());

        login.txtForgotPassword.performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppRunner.follow(AppRunner.nextScreen());
        assertEquals("+249", forgot.txtCountryCode.getText().toString());
        forgot.etMobileNumber.setText(phone);
        forgot.btnContinue.performClick();
        // The wait holds until the latest dialog is the message sheet with its okay button.
        AppRunner.await("the message sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay) != null);
        AppRunner.clickInLatestDialog(R.id.btn_okay);
        // Okaying the sheet opens login again as a new screen.
        login = (LoginActivity) AppRunner.follow(AppRunner.nextScreen());

        login.etMobileNumber.setText(phone);
        // lastOtp with the "password:" prefix reads the reset password the backend recorded for
        // this number; the same key fills the old password below.
        login.etPassword.setText(AppRunner.backend().lastOtp("password:249" + phone));
        login.btnLogin.performClick();
        Intent next = AppRunner.nextScreen();
        // Logging in with a reset password starts the change-password screen with
        // IS_CALL_FROM_LOGIN set.
        assertTrue(next.getBooleanExtra("IS_CALL_FROM_LOGIN", false));
        ChangePasswordActivity change = (ChangePasswordActivity) AppRunner.follow(next);
        change.etOldPassword.setText(AppRunner.backend().lastOtp("password:249" + phone));
        change.etNewPassword.setText("New@1234");
        change.btnChangePassword.performClick();
        AppRunner.await("the message sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay) != null);
        AppRunner.clickInLatestDialog(R.id.btn_okay);
        // Only after the new password is accepted and its sheet okayed does the customer menu
        // open.
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
    }

    @Test
    public void unknownOrInvalidNumberIsRefused() {
        ForgotPasswordActivity forgot = AppRunner.launch(ForgotPasswordActivity.class, new Intent());
        // Four digits fail the length check, so the message is local and no request goes out.
        forgot.etMobileNumber.setText("9123");
        forgot.onContinueClicked();
        AppRunner.await("the message", () -> forgot.getString(R.string.msg_invalid_mobile_length).equals(AppRunner.snackbar(forgot)));
        forgot.etMobileNumber.setText("955555555");
        // A full-length number with no account, so the request reaches the backend and the
        // snackbar shows the backend's own text.
        forgot.btnContinue.performClick();
        AppRunner.await("the server's message", () -> AppRunner.snackbar(forgot).equals("No account has this mobile number"));
    }
}
