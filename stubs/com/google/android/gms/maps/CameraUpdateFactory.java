// Stand-in for Play services maps' CameraUpdateFactory: Play services can't run here (no Google services under
// Robolectric); builds camera moves (bounds are fitted with the Web Mercator zoom formula, 256 px tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(current -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(current -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(current -> {
            // Bounds crossing the antimeridian give a negative span, so zoom 21, where Play
            // services fits them.
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            double zoomX = zoomFor(Math.max(1, width - 2 * padding), lngSpan / 360.0);
            double zoomY = zoomFor(Math.max(1, height - 2 * padding), latSpan / (2 * Math.PI));
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double zoomFor(int pixels, double worldFraction) {
        if (worldFraction <= 0) return 21;
        return Math.log(pixels / (256.0 * worldFraction)) / Math.log(2);
    }
}
