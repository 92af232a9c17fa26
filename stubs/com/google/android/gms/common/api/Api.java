// Stand-in for Play services' Api: Play services can't run here (no Google services under Robolectric); names an API
// added to a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {
    public Api() {
    }
}
