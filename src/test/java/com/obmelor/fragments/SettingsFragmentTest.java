/*
 * Drives the settings screen of a signed-in customer to change the password and to log out.
 * openSettings picks the settings item in the drawer and waits until the menu shows the settings
 * fragment, and each test then clicks a row of its view. The password test walks the
 * change-password form through each refusal before the accepted change. The logout test checks
 * that both session keys are cleared and that the login screen is started.
 */
package com.obmelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ChangePasswordActivity;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;

import org.junit.Test;

import app.storage.PreferenceStore;

/** From the settings: change password (A7) and log out (A9). */
public class SettingsFragmentTest extends AppTest {

    private static SettingsFragment openSettings(CustomerMenuActivity menu) {
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        AppRunner.await("the settings", () -> menu.getCurrentFragment() instanceof SettingsFragment);
        return (SettingsFragment) menu.getCurrentFragment();
    }

    @Test
    public void changePasswordFromSettings() {
        // Seven digits from the nanosecond clock, zero-padded after "95", e.g. a remainder of
        // 1234567 gives "951234567", so the new customer's number varies between runs.
        String phone = "95" + String.format("%07d", System.nanoTime() % 10_000_000L);
        AppRunner.newCustomer(phone, "Old@1234");
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signIn(phone, "Old@1234");
        openSettings(menu).getView().findViewById(R.id.constraint_change_password).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) AppRunner.follow(AppRunner.nextScreen());

        // The empty form is answered with the empty-old-password message.
        change.btnChangePassword.performClick();
        AppRunner.await("the message", () -> change.getString(R.string.scr_msg_empty_old_password).equals(AppRunner.snackbar(change)));
        change.etOldPassword.setText("Wrong@123");
        change.etNewPassword.setText("12345");
        // A five-character new password gets the length message even though the old password is
        // also wrong, so the length check is met before the old password matters.
        change.btnChangePassword.performClick();
        AppRunner.await("the message", () -> change.getString(R.string.msg_invalid_password_length).equals(AppRunner.snackbar(change)));
        change.etNewPassword.setText("New@1234");
        change.btnChangePassword.performClick();
        // With a valid new password the request reaches the server, and its refusal text for the
        // wrong old password is shown as it comes.
        AppRunner.await("the server's message", () -> AppRunner.snackbar(change).equals("The current password is wrong"));

        // With the right old password the success sheet appears, and its okay button closes the
        // change screen.
        change.etOldPassword.setText("Old@1234");
        change.btnChangePassword.performClick();
        AppRunner.await("the message sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay) != null);
        AppRunner.clickInLatestDialog(R.id.btn_okay);
        assertTrue("back to the settings", change.isFinishing());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openSettings(menu).getView().findViewById(R.id.constraint_logout).performClick();
        AppRunner.clickInLatestDialog(R.id.btn_yes);
        // The emptied token marks the logout as done before the started screen and the user key
        // are read.
        AppRunner.await("the login screen", () -> PreferenceStore.getString(menu, "Authorization", "").isEmpty());
        assertEquals(LoginActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertEquals("", PreferenceStore.getString(menu, "userKey", ""));
    }
}
