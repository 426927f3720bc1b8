/*
 * An immutable pair of angles with no range checks or conversion: getAltitude returns whatever the
 * producer stored, so its meaning depends on where the object came from.
 */
package app.calendar;

/**
 * A direction in the observer's sky: azimuth in degrees clockwise from north and a vertical angle
 * in degrees. SunPosition.compute fills the second value with the zenith angle, which callers turn
 * into an elevation with 90 - value.
 */
public class HorizontalPosition {
    private final double azimuth;
    private final double altitude;

    public HorizontalPosition(double azimuth, double altitude) {
        this.azimuth = azimuth;
        this.altitude = altitude;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getAltitude() {
        return altitude;
    }
}
