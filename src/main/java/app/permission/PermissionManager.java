/*
 * Checks runtime permissions against the application context and asks the system for only those
 * not yet granted. It can also show a rationale dialog listing why each permission is needed.
 * Permissions are named directly or by the numeric codes of PermissionNames. Both request methods
 * collect the missing permissions, pass them to requestMissing, and report whether any were
 * missing. The last dialog shown is kept so dismissDialog can close it.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.obmelor.R;
import com.obmelor.models.GetContextModel;

import java.util.ArrayList;

public class PermissionManager {

    /**
     * Created eagerly, so the null check in getInstance matters only if the public field is set to
     * null.
     */
    public static PermissionManager instance = new PermissionManager();

    public PermissionDialog dialog;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns true when a system request was started. Example: codes {102, 132} with camera
     * already granted request only RECORD_AUDIO and return true. If all are granted, nothing is
     * requested and false is returned.
     */
    public boolean requestPermissionsByCode(Activity context, int[] permissions,
                                            final int requestCode) {

        boolean isRequestNeeded = false;

        final ArrayList<String> tempPermissionsArray = new ArrayList<>();

        for (int permissionId : permissions) {

            // Codes are translated through PermissionNames; a code it does not map yields its
            // default name.
            String tempPermission = PermissionNames.getPermissionName(permissionId);

            if (androidx.core.content.ContextCompat.checkSelfPermission(GetContextModel.getContextModel().getApplicationContext(),
                    tempPermission) != PackageManager.PERMISSION_GRANTED) {

                tempPermissionsArray.add(tempPermission);
                isRequestNeeded = true;
            }
        }

        // All missing permissions go out in one system request.
        if (!tempPermissionsArray.isEmpty()) {
            requestMissing(context, tempPermissionsArray, requestCode);

        }
        return isRequestNeeded;
    }

    /**
     * Only shows the dialog and requests nothing; a request must follow separately, for example
     * from the model's ok listener.
     */
    public void showRationale(Activity context, PermissionDialogModel permissionDialogModel, final String[] permissions) {

        showDialog(context, permissionDialogModel, permissions);
    }

    /**
     * Copies the list into an array and then empties it, so the caller's list is empty after the
     * call.
     */
    public final void requestMissing(Activity context, ArrayList<String> tempPermissionsArray, final int requestCode) {
        String[] permissionsToRequest = new String[tempPermissionsArray.size()];
        tempPermissionsArray.toArray(permissionsToRequest);
        tempPermissionsArray.clear();
        androidx.core.app.ActivityCompat.requestPermissions(context, permissionsToRequest, requestCode);
    }

    /**
     * Same as requestPermissionsByCode, but with permission names given directly.
     */
    public boolean requestPermissions(Activity context, String[] permissions,
                                      final int requestCode) {

        boolean isRequestNeeded = false;

        final ArrayList<String> tempPermissionsArray = new ArrayList<>();

        for (String permission : permissions) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(GetContextModel.getContextModel().getApplicationContext(),
                    permission) != PackageManager.PERMISSION_GRANTED) {

                tempPermissionsArray.add(permission);
                isRequestNeeded = true;
            }
        }

        if (!tempPermissionsArray.isEmpty()) {
            requestMissing(context, tempPermissionsArray, requestCode);
        }
        return isRequestNeeded;
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Builds an HTML message from one string resource per recognised permission, writes it into
     * the model and shows a PermissionDialog. Permissions that share a resource, such as both
     * location permissions, each add it, so the text repeats. Example: {CAMERA, RECORD_AUDIO}
     * gives camera text, <br/><br/>, then audio text.
     */
    public final void showDialog(Activity context, PermissionDialogModel permissionDialogModel, final String[] permissions) {
        StringBuilder message = new StringBuilder();

        for (int i = 0; i < permissions.length; i++) {

            switch (permissions[i]) {

                case Manifest.permission.RECORD_AUDIO:
                    message.append(context.getResources().getString(R.string.record_audio_permission));
                    break;

                case Manifest.permission.CAMERA:
                    message.append(context.getResources().getString(R.string.camera_permission));
                    break;

                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:

                    message.append(context.getResources().getString(R.string.storage_permission));

                    break;

                case Manifest.permission.CALL_PHONE:
                    message.append(context.getResources().getString(R.string.call_permission));

                    break;

                case Manifest.permission.BODY_SENSORS:
                    message.append(context.getResources().getString(R.string.sensor_permission));
                    break;

                case Manifest.permission.ACCESS_NETWORK_STATE:
                case Manifest.permission.CHANGE_NETWORK_STATE:
                    message.append(context.getResources().getString(R.string.network_permission));
                    break;

                case Manifest.permission.ACCESS_WIFI_STATE:
                case Manifest.permission.CHANGE_WIFI_STATE:
                    message.append(context.getResources().getString(R.string.wifi_permission));
                    break;

                case Manifest.permission.BATTERY_STATS:
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    message.append(context.getResources().getString(R.string.battery_permission));
                    break;

                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    message.append(context.getResources().getString(R.string.location_permission));

                    break;

                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    message.append(context.getResources().getString(R.string.contacts_permission));

                    break;

                case Manifest.permission.READ_PHONE_STATE:
                    message.append(context.getResources().getString(R.string.phone_permission));
                    break;

                case Manifest.permission.WRITE_CALENDAR:
                    message.append(context.getResources().getString(R.string.calender_permission));
                    break;
                // Unrecognised permissions add no text, but the separator below is still appended
                // for them.
                default:
                    break;
            }
            // The check on i keeps a break off the final entry.
            String break_string = i < permissions.length - 1 ? "<br/><br/>" : "";
            message.append(break_string);
        }

        permissionDialogModel.setMessage(message.toString());
        // The dialog is skipped for a finishing activity; the model still keeps the built message.
        if ((context != null) && (!context.isFinishing())) {
            dialog = new PermissionDialog(context, permissionDialogModel);
            dialog.show();
            // The new dialog replaces the stored reference that dismissDialog uses.
            dialog.setCancelable(permissionDialogModel.isCancelable());
        }
    }
}
