/*
 * Checks app start-up and the splash's hand-off. The first test runs a first launch and expects
 * three things before any session exists: the two key files written, the local tables created and
 * lookup data downloaded. It also follows the tutorial's sign-up and skip links. The second test
 * replays later launches with growing stored state: the tutorial flag alone, then an Authorization
 * token, then a stored user as well. Only the last of these may open the customer home. Screens
 * are judged by the component of the next started intent rather than by running them.
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.VerifyOtpActivity;

import org.junit.Test;

import java.io.File;

import app.storage.DatabaseProvider;
import app.storage.PreferenceStore;

/** The start: ApplicationController.onCreate, then the splash's hand-off to the tutorial, login or home. */
public class SplashActivityTest extends AppTest {

    /**
     * Returns the first column of the first row of an aggregate query on the app's own database,
     * such as a count(*). The cursor is closed by try-with-resources even when getInt throws.
     */
    private static int count(String sql) {
        try (Cursor c = DatabaseProvider.getDatabase(AppRunner.app()).rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstStartCreatesTheDatabaseAndShowsTheTutorial() {
        File files = AppRunner.app().getFilesDir();
        // Checked before any activity is launched, so only the application's start can have
        // written these files; a length above zero also rules out an empty file.
        assertTrue("Key.txt written at start", new File(files, "Key.txt").length() > 0);
        assertTrue("Iv.txt written at start", new File(files, "Iv.txt").length() > 0);

        SplashActivity splash = AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // A nonzero height shows the splash layout was measured against the screen.
        assertTrue("the splash background fills the screen", splash.clSplash.getHeight() > 0);
        Intent next = AppRunner.nextScreen();
        assertEquals(ScreenSlidePagerActivity.class.getName(), next.getComponent().getClassName());

        for (String table : new String[]{"db_preference", "booking_status", "cancellation_reasons", "categories", "services",
                "conflict_type", "emergency_reasons", "faq", "faq_type", "payment_mode", "tenant_config", "settings",
                "FilesDownloadLocation", "location_updates"}) {
            // sqlite_master has one row per schema object, so a count of exactly 1 for the name
            // means the table exists.
            assertEquals(table, 1, count("SELECT count(*) FROM sqlite_master WHERE name='" + table + "'"));
        }
        assertTrue("lookup data downloaded", count("SELECT count(*) FROM booking_status") > 0);
        // The tenant config is expected as exactly one row, not merely a nonempty table.
        assertEquals(1, count("SELECT count(*) FROM tenant_config"));
        // At least one service must carry a non-null cash_on_delivery, so that column was filled
        // from the downloaded data.
        assertTrue(count("SELECT count(*) FROM services WHERE cash_on_delivery IS NOT NULL") > 0);

        ScreenSlidePagerActivity tutorial = (ScreenSlidePagerActivity) AppRunner.follow(next);
        AppRunner.tap(tutorial.txtSignup);
        // Sign-up leads to OTP verification, while the tutorial object stays usable for the skip
        // check that follows.
        assertEquals(VerifyOtpActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        assertEquals(tutorial.getString(R.string.skip_now), tutorial.txtSkip.getText().toString());
        AppRunner.tap(tutorial.txtSkip);
        assertEquals(LoginActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
        // Skipping stores the same flag that the second test sets by hand to bypass the tutorial.
        assertTrue(PreferenceStore.getBoolean(AppRunner.app(), "is_tutorial_shown", false));
    }

    @Test
    public void laterStartsOpenLoginOrHomeWhenASessionIsStored() {
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());

        PreferenceStore.setString(AppRunner.app(), "Authorization", "token");
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("a token without a stored user is no session",
                LoginActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());

        // A token and this parsable user JSON together make a session; the phoneNum matches the
        // customer phone that Bookings logs in with.
        PreferenceStore.setString(AppRunner.app(), "userKey", "{\"id\":1001,\"phoneNum\":\"912345678\"}");
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(CustomerMenuActivity.class.getName(), AppRunner.nextScreen().getComponent().getClassName());
    }
}
