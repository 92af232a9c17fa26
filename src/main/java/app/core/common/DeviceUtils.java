package app.core.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent in the device details at login and registration.
 */
public class DeviceUtils {

    /**
     * The device's Android id (stable per app signing key, user and device).
     */
    public static String getDeviceId(Context context) {
        // The value can be null on some devices, and callers receive it unchanged.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceName() {
        // This is plain concatenation, so a model that already names its manufacturer repeats it.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The Android release, e.g. "14".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
