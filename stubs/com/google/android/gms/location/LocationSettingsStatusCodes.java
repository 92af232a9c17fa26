// Stand-in for Play services' LocationSettingsStatusCodes: Play services can't run here (no Google services under Robolectric).
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
