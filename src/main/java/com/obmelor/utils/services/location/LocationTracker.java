package com.obmelor.utils.services.location;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GpsModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.TenantConfigModel;
import com.obmelor.utils.services.fcmservices.FcmIntentService;

import app.common.AppLogger;
import app.common.NumberUtils;
import app.network2.ApiCallback;
import app.network.deliveryagent.DeliveryAgentApiClient;
import app.payment.model.BookingResponse;
import app.payment.model.LocationRequestModel;
import app.storage.PreferenceStore;

import java.util.List;

/**
 * Takes the device's position from the location providers and stores every fix in
 * location_updates. The first fix is answered with the "LocationBroadcastSplash" broadcast
 * (extras "latitude", "longitude"), which is all a customer asks for, so for anyone but an agent
 * on duty the service then stops. For an agent on duty it keeps running in the foreground and
 * uploads the stored fixes with the location-update call, at most once per the tenant's
 * location_update_interval (milliseconds); uploaded fixes are then deleted.
 */
public class LocationTracker extends Service implements LocationListener {

    /**
     * Used when the tenant config has no interval.
     */
    public static final long DEFAULT_INTERVAL_MILLIS = 30000L;

    public LocationManager locationManager;
    /**
     * Makes sure each start of the service sends the splash broadcast only once.
     */
    public boolean hasAnswered;
    public boolean isUploading;
    /**
     * Starts at 0, so the first fix for an agent on duty uploads at once.
     */
    public long lastUploadTime;
    public long intervalMillis;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        TenantConfigModel tenantConfig = MetaDataModel.fetchTenantConfig(this);
        intervalMillis = tenantConfig != null
                ? NumberUtils.parseLong(tenantConfig.getDeliveryagentlocationupdatetime()) : 0;
        // A missing config, or an interval of 0 or less, falls back to 30 s.
        if (intervalMillis <= 0) {
            intervalMillis = DEFAULT_INTERVAL_MILLIS;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!hasLocationPermission() || locationManager == null) {
            // Without a position the waiting screen is still answered, with no coordinates.
            sendLocationBroadcast(null);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Only an agent on duty keeps the service running, so only that case shows the ongoing
        // notification.
        if (isAgentOnDuty()) {
            startForeground(101, buildNotification());
        }
        // Reset on every start, so each start answers its caller once.
        hasAnswered = false;
        requestUpdates();
        // Sticky, so location tracking restarts if the process is killed. This method does not
        // read the intent, so a null restart intent is harmless.
        return START_STICKY;
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    public final void requestUpdates() {
        Location lastKnown = null;
        boolean requested = false;
        // Only providers that are present and enabled are used. Of their last known fixes, the
        // newest one is kept.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                // A minimum distance of 0 means updates depend on time only. Callbacks run on the
                // main looper, so the fields here are touched from one thread.
                locationManager.requestLocationUpdates(provider, intervalMillis, 0f, this, Looper.getMainLooper());
                requested = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                    lastKnown = location;
                }
            }
        }
        // A recent position answers at once; the providers' fixes follow.
        if (lastKnown != null) {
            onLocationChanged(lastKnown);
        } else if (!requested) {
            // No provider could be requested and there is no last known fix, so no position will
            // ever come: the service answers without coordinates and stops.
            sendLocationBroadcast(null);
            stopSelf();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        GpsModel gpsModel = new GpsModel(location.getTime(), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), location.getAccuracy(), location.getSpeed(), 1);
        // Every fix is stored, even when it is not uploaded now, so it goes in a later batch.
        GpsModel.insertGpsData(gpsModel, this);
        if (!hasAnswered) {
            hasAnswered = true;
            sendLocationBroadcast(location);
        }
        // Duty is checked on each fix, so going off duty stops the service at the next fix. Fixes
        // already stored stay in the database.
        if (isAgentOnDuty()) {
            uploadLocations(location);
        } else {
            // stopSelf leads to onDestroy, which removes the location updates.
            stopSelf();
        }
    }

    public final void sendLocationBroadcast(Location location) {
        Intent intent = new Intent("LocationBroadcastSplash");
        intent.setPackage(getPackageName());
        if (location != null) {
            intent.putExtra("latitude", location.getLatitude());
            intent.putExtra("longitude", location.getLongitude());
        }
        sendBroadcast(intent);
    }

    public final boolean isAgentOnDuty() {
        return PreferenceStore.getBoolean(this, "DUTY_STATUS", false)
                && !TextUtils.isEmpty(PreferenceStore.getString(this, "AGENT_ID", ""));
    }

    /**
     * Sends every stored fix, with the latest position on top, unless an upload is running or the
     * last one was less than an interval ago. On success the sent fixes are deleted.
     */
    public final void uploadLocations(Location location) {
        long now = System.currentTimeMillis();
        // Upload throttle. For example, with a 30,000 ms interval, a fix 10 s after the last
        // upload is only stored and goes in the next batch.
        if (isUploading || now - lastUploadTime < intervalMillis) {
            return;
        }
        List<GpsModel> fixes = GpsModel.getTourGpsData(this);
        if (fixes == null || fixes.isEmpty()) {
            return;
        }
        // The newest time is taken from the fixes sent. Fixes stored while the call runs are
        // newer, so they survive the delete.
        long newestTime = 0;
        for (GpsModel fix : fixes) {
            newestTime = Math.max(newestTime, fix.getLocationTime());
        }
        final long uploadedUpTo = newestTime;
        isUploading = true;
        // Set when the attempt starts, so a failed upload also waits a full interval.
        lastUploadTime = now;
        LocationRequestModel request = new LocationRequestModel(location.getLatitude(), location.getLongitude(), fixes);
        DeliveryAgentApiClient.getInstance().updateLocation2(new ApiCallback<BookingResponse>() {
            @Override
            public void onSuccess(BookingResponse response) {
                isUploading = false;
                // Rows strictly older than the bound are deleted, so +1 takes the newest sent one too.
                GpsModel.deleteUploadedTimeStamps(LocationTracker.this, uploadedUpTo + 1);
            }

            @Override
            public void onError(ErrorResponseModel error) {
                // On error the fixes stay stored and are sent again next time.
                isUploading = false;
                if (error != null) {
                    AppLogger.logError(error.getErrorMessage());
                }
            }
        }, PreferenceStore.getString(this, "AGENT_ID", ""), request);
    }

    public final Notification buildNotification() {
        // Ongoing, so the user can't swipe it away while tracking runs.
        return new NotificationCompat.Builder(this, "Default channel Id")
                .setSmallIcon(FcmIntentService.getNotificationIcon())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_tracking_on))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Stops the location callbacks once the service is gone.
            locationManager.removeUpdates(this);
        }
        // The int flag exists from API 24; older versions take the boolean. Both remove the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
