// Stand-in for android-maps-utils' ClusterManager: it needs the real maps, which can't run here (no Google services under
// Robolectric); the app only subclasses it as a camera-idle listener and adds no cluster items, so there is nothing to cluster.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

public class ClusterManager implements GoogleMap.OnCameraIdleListener {

    public ClusterManager(Context context, GoogleMap map) {
    }

    @Override
    public void onCameraIdle() {
    }
}
