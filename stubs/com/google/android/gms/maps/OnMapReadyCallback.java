// Stand-in for Play services maps' OnMapReadyCallback: Play services can't run here (no Google services under Robolectric).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
