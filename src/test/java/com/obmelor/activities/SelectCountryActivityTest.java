/*
 * Drives the login screen's country-code picker end to end under Robolectric. Login must start the
 * picker for a result, passing the current code "+249". The picker's search then filters its five
 * countries. The chosen row's result is handed back to login through the shadow's receiveResult,
 * and login must then show "+20".
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.storage.PreferenceStore;

/** Picking a country code (A8) from login, with the search. */
public class SelectCountryActivityTest extends AppTest {

    @Test
    public void searchAndPickACountryCodeForLogin() {
        // Without this flag the splash hands off to the tutorial instead of login, as the splash
        // test shows.
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = (LoginActivity) AppRunner.follow(AppRunner.nextScreen());
        login.txtCountryCode.performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("+249", request.intent.getStringExtra("country_code"));

        SelectCountryActivity picker = (SelectCountryActivity) AppRunner.follow(request.intent);
        // The list fills asynchronously, so the search starts only once all five countries are in
        // the adapter.
        AppRunner.await("the countries", () -> picker.recyclerViewCountry.getAdapter().getItemCount() == 5);
        picker.etSearchCountry.setText("xyz");
        // "xyz" matches no country, so the empty-state text must show in place of the list.
        assertEquals(View.VISIBLE, picker.txtNoRecord.getVisibility());
        picker.etSearchCountry.setText("EGY");
        assertEquals(View.VISIBLE, picker.recyclerViewCountry.getVisibility());
        assertEquals(1, picker.recyclerViewCountry.getAdapter().getItemCount());
        // The adapter count changes at once, but a row view exists only after a layout pass;
        // waiting for one child keeps getChildAt(0) from being null.
        AppRunner.await("the list", () -> picker.recyclerViewCountry.getChildCount() == 1);
        picker.recyclerViewCountry.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picker's result code and intent are passed to login by hand, as the returned result.
        shadowOf(login).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("+20", login.txtCountryCode.getText().toString());
    }
}
