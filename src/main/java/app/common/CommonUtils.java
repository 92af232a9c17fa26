/*
 * Static helpers used across the app: placing phone calls through intents, keeping chat-screen
 * state in PreferenceStore, reading files, creating cache files with matching URIs, splitting and
 * formatting strings, and computing great-circle distance. The chat setters and getters share
 * their preference key strings, so each key must stay identical on both sides. getFileUri relies
 * on createCacheFile, which relies on isExternalStorageMounted. Only readFileBytes, getFileUri and
 * the two storage methods need the instance from getInstance; the rest are static.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.obmelor.R;
import com.obmelor.models.MetaDataModel;

import app.storage.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class CommonUtils {
    public static CommonUtils instance;

    public CommonUtils () {}

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /**
     * Dials directly with ACTION_CALL using tel:+<countryCode><phoneNumber>, so code 12 and number
     * 3456 give tel:+123456. If CALL_PHONE is not granted, it returns without starting anything
     * and without asking for the permission.
     */
    public static void callPhoneWithCode(Activity activity, String phoneNumber, String countryCode) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:+" + countryCode + phoneNumber));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(callIntent);
    }

    public static void setChatScreenVisible(Activity activity, boolean isVisible) {
        PreferenceStore.setBoolean(activity, "is_chat_screen_visible", isVisible);
    }

    public static void setCurrentChatBookingId(String bookingId, Activity activity) {
        PreferenceStore.setString(activity, "CURRENT_CHAT_BOOKING_ID", bookingId);
    }

    /**
     * Returns an empty string when no booking id has been stored.
     */
    public static String getCurrentChatBookingId(Activity activity) {
        return PreferenceStore.getString(activity, "CURRENT_CHAT_BOOKING_ID", "");
    }

    /**
     * Defaults to false until setChatScreenVisible has written the flag.
     */
    public static boolean isChatScreenVisible(Activity activity) {
        return PreferenceStore.getBoolean(activity, "is_chat_screen_visible", false);
    }

    /**
     * Unlike callPhoneWithCode, this uses ACTION_VIEW and adds no plus sign, so phoneNumber must
     * already carry any prefix. It still returns silently when CALL_PHONE is not granted.
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(callIntent);
    }

    /**
     * Returns an empty array for null. Otherwise it sizes the buffer from file.length() cast to
     * int and does one read, so after an IOException or a short read the untouched positions stay
     * zero and the array is still returned.
     */
    public byte[] readFileBytes(File file) {
        if (file == null) return new byte[0];

        byte[] bytesArray = new byte[ (int) file.length()];

        try (FileInputStream fis = new FileInputStream(file)) {
            if (fis.read(bytesArray) == -1){
                AppLogger.logInfo("file completed");
            }
        }catch (IOException e) {
            AppLogger.logInfo(e.getMessage());
        }

        return bytesArray;
    }

    public Uri getFileUri(String path, Activity activity) {
        File cacheFile = createCacheFile(path, activity);
        if (cacheFile == null) return null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(cacheFile);
        } else {
            return ImageLoader.getFileUri(activity, cacheFile);
        }

    }

    public final boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return (state.equals(Environment.MEDIA_MOUNTED));
    }

    /**
     * Prefers the external cache directory and falls back to the internal one when that is null.
     * The File is returned whether createNewFile made it, found it already present, or threw.
     */
    public final File createCacheFile(String path, Activity activity) {
        if (!isExternalStorageMounted()) return null;

        File fileDir = activity.getExternalCacheDir() != null ? new File(activity.getExternalCacheDir(), path) : new File(activity.getCacheDir(), path);

        try {
            if (fileDir.createNewFile()){
                AppLogger.logInfo("file is created");
            }else {
                AppLogger.logInfo("file is not created");
            }

        }catch (IOException e){
            AppLogger.logError(e.getMessage());
        }

        return fileDir;
    }

    /**
     * String.split drops trailing empty pieces, so "a~b~" gives [a, b] and "~" gives an empty
     * array, while an empty input gives one empty string.
     */
    public static String[] splitTilde(String input) {
        String[] arr = new String[0];
        String[] strings =  input.split("~");
        if (strings.length > 0) return strings;
        return arr;
    }

    /**
     * Picks the unit by thresholds: at least 1048576 bytes is shown in MB, at least 1024 in KB,
     * and anything else in bytes, each with two decimals in the default locale's format. For
     * example, 1536 gives 1.50 plus a space and the KB string. Zero returns "0" joined to the
     * bytes string with no space.
     */
    public static String formatFileSize(long fileSizeBytes, Context context) {
        DecimalFormat dec = new DecimalFormat("0.00");
        String appendString = context.getString(R.string.bytes);
        double resultValue = 0;
        if (fileSizeBytes == 0) {
            return ("0" + context.getString(R.string.bytes));
        } else if (fileSizeBytes >= 1024 * 1024) {
            resultValue = ((double) fileSizeBytes / 1024 / 1024);
            appendString = context.getString(R.string.mb);
        } else if (fileSizeBytes >= 1024) {
            resultValue = ((double) fileSizeBytes / 1024);
            appendString = context.getString(R.string.kb);
        } else if (fileSizeBytes < 1024) {
            resultValue = fileSizeBytes;
            appendString = context.getString(R.string.bytes);
        }
        return (dec.format(resultValue) + " " + appendString);
    }

    /**
     * Haversine formula: a is the squared half-chord between the points, c is the central angle in
     * radians, and the result is radius * c * 1609. A one-degree latitude step gives c ≈ 0.017453,
     * radius * c ≈ 69.09, and a result of about 111171.
     */
    public static double calculateDistance(double startLat, double startLong, double endLat, double endLong) {
        double radius = 3958.75f;
        double dLat = Math.toRadians(endLat-startLat);
        double dLng = Math.toRadians(endLong-startLong);
        double a = sin(dLat/2) * sin(dLat/2) +
                cos(Math.toRadians(startLat)) * cos(Math.toRadians(endLat)) *
                        sin(dLng/2) * sin(dLng/2);
        double c = 2 * atan2(Math.sqrt(a), Math.sqrt(1-a));
        double dist = radius * c * 1609;
        return dist;
    }

    /**
     * Uses the tenant's configured default code and adds a leading plus when the code contains
     * none, so 12 becomes +12. An empty configured code falls back to +249.
     */
    public static String getDefaultCountryCode2(Context context){
        String countryCode = MetaDataModel.fetchTenantConfig(context).getDefaultCountryCode();
        if (!countryCode.isEmpty()) return countryCode.contains("+")?countryCode:("+"+countryCode);
        return "+249";
    }
}
