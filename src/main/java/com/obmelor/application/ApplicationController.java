/*
 * Serves as the process-wide Android Application. It keeps shared mutable state in public fields:
 * the user id, current and last coordinates, and an in-memory session-expired flag, each with
 * plain getters and setters. On creation it sets up the shared context holder, startup work, the
 * database key store, the notification channel, the connectivity receiver, the theme and the
 * locale, in that order. handleUnauthorized links network responses to the login flow: a 401
 * removes stored credentials and, guarded by a persisted flag, opens the login screen once per
 * expiry.
 */
package com.obmelor.application;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.obmelor.activities.LoginActivity;
import com.obmelor.models.GetContextModel;
import com.obmelor.utils.networkingutils.NetworkChangeBroadCastReceiver;
import com.obmelor.utils.services.location.LocationTracker;

import androidx.appcompat.app.AppCompatDelegate;

import app.notifications.NotificationChannelHelper;
import app.ui.LocaleManager;
import app.common.AppLogger;
import app.storage.DatabaseKeyStore;
import app.storage.PreferenceStore;
import app.support.startup.AppInitializer;

/*
 * class : ApplicationController
 * Desc:  all the global application that are required through out the app
 * data are define here
 *
 */

public class ApplicationController extends Application {

    /**
     * Boxed, so it stays null until setUserId is called, and callers of getCurrentUserId must
     * handle null.
     */
    public Long userId;
    /**
     * Primitive coordinates default to 0, so an unset position reads as 0,0 rather than null,
     * unlike lastLatitude and lastLongitude below.
     */
    public double latitude = 0;
    public double longitude = 0;

    public static ApplicationController instance;

    public Double lastLatitude;
    public Double lastLongitude;
    /**
     * This flag lives only in memory; handleUnauthorized uses the separate persisted
     * IS_SESSION_EXPIRED preference instead.
     */
    public boolean sessionExpired = false;

    public ApplicationController() {
        AppLogger.logInfo("default constructor");
    }

    /**
     * Returns the static field, building an object with the default constructor when it is null.
     * An object built here was not created by the framework, so onCreate has not run on it.
     */
    public static ApplicationController getInstance() {
        if (null == instance) {
            instance = new ApplicationController();
        }
        return instance;
    }


    /*
     * method : onCreate()
     * Desc   : called when the application is created before  first activity
     *          use this method for initialize application scoped object
     *
     * ***/
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the rest of the setup because applyThemeMode, called further down, and
        // handleUnauthorized reach the application context through GetContextModel.
        GetContextModel.getContextModel().initialize(this);

        AppInitializer.initialize(this);

        // Database setup
        DatabaseKeyStore.getInstance().init(
                getApplicationContext(),
                2,
                "ObmeLorDb",
                "delivery_pulse_db_version_"
        );

        // Notification channel setup
        NotificationChannelHelper.getInstance().ensureChannel();

        registerNetworkReceiver();

        applyThemeMode();

        LocaleManager.initLocale(this);
    }



    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getLastLongitude() {
        return lastLongitude;
    }

    public Long getCurrentUserId() {
        return userId;
    }


    public double getLatitude() {
        return latitude;
    }


    public double getLongitude() {
        return longitude;
    }

    public boolean getSessionExpired() {
        return sessionExpired;
    }

    // Network Receiver
    public final void registerNetworkReceiver() {
        // A new receiver is created on every call, so calling this twice leaves two registered
        // receivers that both get each connectivity broadcast.
        NetworkChangeBroadCastReceiver networkReceiver = new NetworkChangeBroadCastReceiver();

        registerReceiver(
                networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        );
    }


    /*
     * method : applyThemeMode()
     * Desc   : Set app Theme mode
     * ***/
    public final void applyThemeMode() {

        // The empty default means no saved choice; in that case neither branch runs, and whatever
        // night mode is already in effect stays.
        String themeMode = PreferenceStore.getString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "");

        if (!themeMode.isEmpty()) {
            // Only the exact string DARK_MODE turns night mode on. Any other non-empty value, such
            // as a stored "dark", is rewritten to LIGHT_MODE and forces the light theme.
            if (themeMode.equals("DARK_MODE")) {
                // Apply dark theme
                PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "DARK_MODE");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                // Apply light theme
                PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "LIGHT_MODE");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    /*******************************
     * Override methods of application
     ******************************/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logInfo("onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLogger.logInfo("on low memory");
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices, so this log line is not a reliable shutdown signal.
        super.onTerminate();
        AppLogger.logInfo("on termination of application");
    }


    public Double getLastLatitude() {
        return lastLatitude;
    }

    public void setLastLongitude(Double lastLongitude) {
        this.lastLongitude = lastLongitude;
    }


    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public void handleUnauthorized(int responseCode) {
        if (responseCode == 401) {
            try {
                if ("customer".trim().equalsIgnoreCase("deliveryagent")) {
                    // Stop the location tracker service
                    Intent intent = new Intent(GetContextModel.getContextModel().getApplicationContext(), LocationTracker.class);
                    GetContextModel.getContextModel().getApplicationContext().stopService(intent);
                }

                // Clear preferences
                PreferenceStore.remove(GetContextModel.getContextModel().getApplicationContext(), "Authorization");
                // Credentials are removed on every 401, even when the session was already marked
                // expired.
                PreferenceStore.remove(GetContextModel.getContextModel().getApplicationContext(), "userKey");

                // Check if session is already expired
                if (!PreferenceStore.getBoolean(this, "IS_SESSION_EXPIRED", false)) {
                    // Mark session as expired
                    PreferenceStore.setBoolean(this, "IS_SESSION_EXPIRED", true);

                    // Redirect to login activity

                    Intent intent = new Intent(GetContextModel.getContextModel().getApplicationContext(), LoginActivity.class);

                    // Because of the persisted flag set just above, later 401s skip this redirect
                    // and only clear credentials while the flag stays true. The extra marks this
                    // launch as caused by an expiry.
                    intent.putExtra("IS_SESSION_EXPIRED", true);
                    // NEW_TASK is required because the activity is started from an application
                    // context rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GetContextModel.getContextModel().getApplicationContext().startActivity(intent);

                }
            } catch (Exception e) {
                // Any failure while stopping the service, editing preferences or starting the
                // login screen is logged by its message and swallowed, so the caller never sees
                // it.
                AppLogger.logError(e.getMessage());
            }
        }
    }

    public void onStateChanged(boolean state) {

    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    public void setTimestamp(long timestamp) {
    }

    public void setLastLatitude(Double lastLatitude) {
        this.lastLatitude = lastLatitude;
    }

}
