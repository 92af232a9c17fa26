package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check made before every server call.
 */
public class NetworkUtils {

    /**
     * True when the device has an active network that is connected (or connecting, so a call
     * started now can still go through); false without a network or without the system service.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null when the service is unavailable. That case counts as
        // offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is null, which also counts as offline.
        return info != null && info.isConnectedOrConnecting();
    }
}
