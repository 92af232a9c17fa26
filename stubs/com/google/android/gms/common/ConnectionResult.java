// Stand-in for Play services' ConnectionResult: Play services can't run here (no Google services under Robolectric);
// only the status code the app compares with (no connection ever fails here).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
