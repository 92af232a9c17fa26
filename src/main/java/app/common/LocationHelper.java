/*
 * Checks and requests location settings and Google Play Services from an Activity. enableLocation
 * builds and connects a shared GoogleApiClient once, then asks the settings API whether
 * high-accuracy location is on. If the user must act, it shows the system dialog with request code
 * 199. Because the client is kept in a static field, only the first call does anything, even if
 * the user declined that dialog. checkPlayServices either shows a fixable-error dialog or ends the
 * process.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationHelper {

  /**
   * The client is created on the first enableLocation call and never cleared, so it stays tied to
   * that first Activity.
   */
  public static GoogleApiClient apiClient;

  /*
   *  enable & turn on the google location api
   */
  public static void enableLocation(Activity activity) {
    if (apiClient == null) {
      apiClient = new GoogleApiClient.Builder(activity)
          .addApi(LocationServices.API)
          .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

            @Override
            public void onConnectionSuspended(int i) {
              AppLogger.logInfo("google api connection suspended");
            }

            @Override
            public void onConnected(Bundle bundle) {
              AppLogger.logInfo("google api connected");
            }
          })
          .addOnConnectionFailedListener((ConnectionResult connectionResult) -> {
            AppLogger.logInfo("google api connection failed");
          })
          .build();

      // connect only starts connecting; the settings check below is queued on the same client.
      apiClient.connect();
      final LocationRequest locationRequest = LocationRequest.create();
      // The request is high-accuracy, with a 30000 ms normal interval and a 5000 ms fastest
      // interval.
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setInterval(30 * 1000);
      locationRequest.setFastestInterval(5 * 1000);
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
          .addLocationRequest(locationRequest);
      // setAlwaysShow asks for the resolution dialog to be shown whenever settings need to change.
      builder.setAlwaysShow(true);
      PendingResult<LocationSettingsResult> result =
          LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
      result.setResultCallback(result1 -> {
        Status status = result1.getStatus();
        switch (status.getStatusCode()) {
          // The dialog result comes back to the Activity's onActivityResult with request code 199.
          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            try {
              status.startResolutionForResult(activity, 199);
            } catch (IntentSender.SendIntentException e) {
              // ignore the error
            }
            break;

          // Any other status code, including a change that cannot be made, reaches this branch and
          // logs the same message.
          default:
            AppLogger.logInfo("location is enabled");
            break;
        }
      });
    }
  }

  /**
   * The value is read from the system location provider setting for "gps", not from the Google API
   * client.
   */
  public static boolean isGpsEnabled(Activity activity) {
    return Settings.Secure.isLocationProviderEnabled(activity.getBaseContext().getContentResolver(),
        "gps");
  }

  /*
   * Check the device to make sure it has the Google Play Services APK.
   */
  public static boolean checkPlayServices(Activity view, DialogInterface.OnCancelListener onCancelListener) {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(view);
    // A fixable problem shows a dialog with request code 9000 and returns false. An unfixable one
    // ends the process through System.exit(1), so its return is never reached.
    if (result != ConnectionResult.SUCCESS) {
      if (googleAPI.isUserResolvableError(result)) {
        googleAPI.getErrorDialog(view, result,
            9000, onCancelListener).show();
      } else {
        AppLogger.logInfo("This device is not supported.");
        System.exit(1);
      }
      return false;
    }
    return true;
  }

}
