/*
 * Tests the theme and language switches of the settings, the rate and about rows, and how the
 * splash, the application and LocaleManager pick theme and locale at start. Each UI test signs a
 * customer in and opens the settings through openSettings, which waits until the fragment has a
 * view. Night mode and the default locale are process-wide. For that reason the @Before clears
 * AppCompat's list of live delegates, and the @After restores follow-system night mode, no
 * LocaleManager locale and a US default locale. The choices live in the PreferenceStore keys
 * THEME_MODE and LANGUAGE, which some tests set directly.
 */
package com.obmelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.SplashActivity;
import com.obmelor.activities.WebviewActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.application.ApplicationController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Locale;

import app.storage.PreferenceStore;
import app.ui.LocaleManager;

/** Settings from the home menu's drawer: theme, language, rate the app, about (job S1; push, password and logout have their own tests). */
public class SettingsThemeLanguageTest extends AppTest {

    /** Screens of earlier tests stay registered with AppCompat; a night-mode change would recreate them too. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        // The field is private and static: setAccessible lets the test read it, and get(null)
        // reads the static value.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void resetNightModeAndLocale() {
        // The default night mode is static and would carry into every later test, so it is set
        // back here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        LocaleManager.setLocale(null);
        Locale.setDefault(Locale.US);
    }

    @Test
    public void darkThemeIsStoredAppliedAndFollowedByTheSplash() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // The switch stores the choice under THEME_MODE and applies it at once as the default
        // night mode.
        openSettings(menu).toggleDarkMode.performClick();
        assertEquals("DARK_MODE", PreferenceStore.getString(menu, "THEME_MODE", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A new splash then reads the stored DARK_MODE and takes the dark background drawable.
        SplashActivity splash = AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(R.drawable.shape_splash_dark, shadowOf(splash.clSplash.getBackground()).getCreatedFromResId());
    }

    @Test
    public void arabicIsStoredAndTheAppComesBackInArabic() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // Turning the language on stores "ar" and recreates the menu, so the new instance is
        // looked up instead of reusing menu.
        openSettings(menu).toggleLanguage.performClick();
        assertEquals("ar", PreferenceStore.getString(menu, "LANGUAGE", ""));
        CustomerMenuActivity recreated = recreatedMenu();
        assertTrue(recreated != menu);
        // The title is read from the recreated instance's resources, so the Arabic title shows
        // that the new locale is in effect there.
        assertEquals("الإعدادات", recreated.navigationView.getMenu().findItem(R.id.menu_settings).getTitle().toString());
    }

    @Test
    public void rateOpensTheStoreAndAboutTheServersPage() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        SettingsFragment settings = openSettings(menu);
        // The rate row starts a VIEW intent for the store page given below.
        settings.getView().findViewById(R.id.constraint_rate).performClick();
        Intent store = AppRunner.nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.shopapp", store.getDataString());
        settings.getView().findViewById(R.id.constraint_about).performClick();
        // The about row opens the web view screen, which loads the page as HTML data with a base
        // URL, and the test waits for that load before reading the text.
        WebviewActivity about = (WebviewActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the page", () -> shadowOf(about.webview).getLastLoadDataWithBaseURL() != null);
        assertEquals(about.getString(R.string.about_us), about.toolbarTitle.getText().toString());
        assertTrue(shadowOf(about.webview).getLastLoadDataWithBaseURL().data.contains("We carry parcels across town"));
    }

    /** The splash takes the stored theme, else the system's night mode (and stores it); the app start applies it. */
    @Test
    public void themeChoice() {
        // First case: a stored LIGHT_MODE gives the light gradient background.
        PreferenceStore.setString(AppRunner.app(), "THEME_MODE", "LIGHT_MODE");
        SplashActivity light = AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(R.drawable.shape_splash_gradient, shadowOf(light.clSplash.getBackground()).getCreatedFromResId());

        PreferenceStore.remove(AppRunner.app(), "THEME_MODE");
        // Second case: with no stored theme, the "+night" qualifier puts the system in night mode,
        // so the splash chooses dark and stores DARK_MODE.
        RuntimeEnvironment.setQualifiers("+night");
        SplashActivity night = AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(R.drawable.shape_splash_dark, shadowOf(night.clSplash.getBackground()).getCreatedFromResId());
        assertEquals("DARK_MODE", PreferenceStore.getString(AppRunner.app(), "THEME_MODE", ""));

        ((ApplicationController) AppRunner.app()).applyThemeMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // An unknown value such as SEPIA is treated as light: the mode becomes MODE_NIGHT_NO and
        // LIGHT_MODE is written back.
        PreferenceStore.setString(AppRunner.app(), "THEME_MODE", "SEPIA");
        ((ApplicationController) AppRunner.app()).applyThemeMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("LIGHT_MODE", PreferenceStore.getString(AppRunner.app(), "THEME_MODE", ""));
    }

    /** A stored language containing "ar" gives Arabic, a stored other one English; with none the system's decides. */
    @Test
    public void localeChoice() {
        // Each case is (stored, system). "ar_SD" contains "ar" and wins over an English system. A
        // stored "en" wins over an Arabic system. With nothing stored, an Arabic system gives "ar"
        // and a French one falls back to "en".
        assertEquals("ar", startLocale("ar_SD", "en"));
        assertEquals("en", startLocale("en", "ar"));
        assertEquals("ar", startLocale("", "ar"));
        assertEquals("en", startLocale("", "fr"));
        // The last case stored nothing, yet "en" is stored now: initLocale writes back the
        // language it picked.
        assertEquals("en", PreferenceStore.getString(AppRunner.app(), "LANGUAGE", ""));
    }

    @Test
    public void settingsShowTheStoredLanguageAndTheNightModeWithoutApplyingThemAgain() {
        // Night qualifier and stored Arabic are set before sign-in, so the switches must show both
        // as on.
        RuntimeEnvironment.setQualifiers("+night");
        PreferenceStore.setString(AppRunner.app(), "LANGUAGE", "ar");
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        SettingsFragment settings = openSettings(menu);
        assertTrue(settings.toggleLanguage.isChecked());
        assertTrue(settings.toggleDarkMode.isChecked());
        // Setting the switches to show the stored values does not run their actions: the menu is
        // not finishing for a recreation and the night mode stays follow-system.
        assertFalse(menu.isFinishing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    private static String startLocale(String stored, String system) {
        PreferenceStore.setString(AppRunner.app(), "LANGUAGE", stored);
        // A bare language qualifier changes the system configuration, and the assertion below
        // checks that before LocaleManager's result is read.
        RuntimeEnvironment.setQualifiers(system);
        LocaleManager.initLocale(AppRunner.app());
        assertEquals(Resources.getSystem().getConfiguration().locale.getLanguage(), system);
        // The expected values are bare language codes, so the chosen locale carries no country: a
        // stored "ar_SD" still yields "ar".
        return LocaleManager.getLocale().toString();
    }

    /** The menu the app shows now (after a recreation, the new instance). */
    private static CustomerMenuActivity recreatedMenu() {
        // A one-element array lets the lambda hand back the activity, since a local it uses must
        // be effectively final.
        CustomerMenuActivity[] found = new CustomerMenuActivity[1];
        AppRunner.await("the menu", () -> {
            // Scans the resumed activities on each poll and keeps the last CustomerMenuActivity
            // among them.
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                if (a instanceof CustomerMenuActivity) {
                    found[0] = (CustomerMenuActivity) a;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static SettingsFragment openSettings(CustomerMenuActivity menu) {
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        // Waits for the view as well as the fragment, because the tests reach switches and rows
        // through it straight away.
        AppRunner.await("the settings", () -> menu.getCurrentFragment() instanceof SettingsFragment
                && menu.getCurrentFragment().getView() != null);
        return (SettingsFragment) menu.getCurrentFragment();
    }
}
