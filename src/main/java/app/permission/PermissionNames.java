/*
 * Maps the app's numeric permission codes to Android permission name constants for
 * PermissionManager.requestPermissionsByCode.
 */
package app.permission;

import android.Manifest;

public class PermissionNames {

    /**
     * Each case is one fixed code. The codes are neither ordered nor contiguous, so a new one must
     * not repeat an existing label, since a duplicate case label fails to compile. Example: 102
     * returns CAMERA and 113 returns ACCESS_FINE_LOCATION.
     */
    public static String getPermissionName(int requestCode) {
        switch (requestCode) {
            case 132:
                return Manifest.permission.RECORD_AUDIO;
            case 101:
                return Manifest.permission.WRITE_CALENDAR;
            case 103:
                return Manifest.permission.WRITE_CONTACTS;
            case 102:
                return Manifest.permission.CAMERA;
            case 110:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case 109:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case 108:
                return Manifest.permission.CALL_PHONE;
            case 123:
                return Manifest.permission.READ_CONTACTS;
            case 107:
                return Manifest.permission.BODY_SENSORS;
            case 112:
                return Manifest.permission.ACCESS_COARSE_LOCATION;
            case 113:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case 106:
                return Manifest.permission.READ_PHONE_STATE;
            case 111:
                return Manifest.permission.ACCESS_CHECKIN_PROPERTIES;
            case 114:
                return Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS;
            case 115:
                return Manifest.permission.ACCESS_NETWORK_STATE;
            case 116:
                return Manifest.permission.ACCESS_NOTIFICATION_POLICY;
            case 117:
                return Manifest.permission.ACCESS_WIFI_STATE;
            case 118:
                return Manifest.permission.ACCOUNT_MANAGER;
            case 119:
                return Manifest.permission.ADD_VOICEMAIL;
            case 120:
                return Manifest.permission.BATTERY_STATS;
            case 121:
                return Manifest.permission.BIND_ACCESSIBILITY_SERVICE;
            case 122:
                return Manifest.permission.BIND_APPWIDGET;
            // Codes without a case, for example 100 or 124, end here.
            default:
                return "";

        }


    }

}
