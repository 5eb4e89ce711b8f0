// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK). Zoom levels
// follow the Web Mercator tiles: at zoom z the world is 256 * 2^z pixels wide.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike the Maps SDK, where these factory methods throw until MapsInitializer has run, this class
 * needs no initialization; zoom is clamped to fixed limits, while a real map's limits depend on
 * map type and place.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(current -> CameraPosition.fromLatLngZoom(current.target, clampZoom(zoom)));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(current -> CameraPosition.fromLatLngZoom(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(current -> CameraPosition.fromLatLngZoom(latLng, clampZoom(zoom)));
    }

    /** The largest zoom at which the bounds fit in width x height pixels less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(current -> {
            double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoomX = log2(Math.max(1, width - 2 * padding) / (256 * lngSpan));
            double zoomY = log2(Math.max(1, height - 2 * padding) / (256 * latSpan));
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), clampZoom((float) Math.min(zoomX, zoomY)));
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
