/*
 * Great-circle distance between two LatLng points, treating the Earth as a sphere.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the Earth's surface.
 */
public class GeoUtils {
    /**
     * The Earth's mean radius in metres; every distance scales linearly with it.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    /** Great-circle distance in metres (haversine). */
    public static double distance(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The min(1, ...) stops rounding from pushing asin past 1 for near-antipodal points. One
        // degree of latitude gives about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
