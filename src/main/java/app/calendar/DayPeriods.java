/*
 * Finds the instant of a solstice or equinox by starting from a mean estimate and refining it
 * against a formula for the Sun's apparent longitude. The four public methods only pick the target
 * angle, and they swap June with December and March with September when latitude is negative.
 * instant does the search, and sunLongitude supplies the longitude for a Julian day.
 */
package app.calendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solstices and equinoxes of a year, named by the season they start where the observer is: in
 * the southern hemisphere the June solstice is the winter solstice.
 */
public class DayPeriods {

    public static GregorianCalendar getWinterSolstice(int year, double latitude, TimeZone zone) {
        // Latitude 0 counts as northern, so on the equator the winter solstice is at 270.
        return instant(year, latitude < 0 ? 90 : 270, zone);
    }

    public static GregorianCalendar getSummerSolstice(int year, double latitude, TimeZone zone) {
        return instant(year, latitude < 0 ? 270 : 90, zone);
    }

    /** The equinox that starts spring. */
    public static GregorianCalendar getSummerEquinox(int year, double latitude, TimeZone zone) {
        return instant(year, latitude < 0 ? 180 : 0, zone);
    }

    /** The equinox that starts autumn. */
    public static GregorianCalendar getWinterEquinox(int year, double latitude, TimeZone zone) {
        return instant(year, latitude < 0 ? 0 : 180, zone);
    }

    /** When the Sun's apparent longitude reaches the angle (0, 90, 180, 270) in that year. */
    private static GregorianCalendar instant(int year, int longitude, TimeZone zone) {
        // Mean estimate (Meeus, ch. 27), then corrected with the Sun's longitude (ch. 25).
        double jd = 2451623.80984 + 365242.37404 * (year - 2000) / 1000.0 + longitude / 360.0 * 365.2422;
        // Each pass moves jd by about 58 days per radian of remaining error: 1 degree short gives
        // 58 × sin(1°) ≈ 1.01 days. sunLongitude is not reduced to 0..360, and the sine makes that
        // harmless.
        for (int i = 0; i < 5; i++)
            jd += 58 * Math.sin(Math.toRadians(longitude - sunLongitude(jd)));
        GregorianCalendar result = new GregorianCalendar(zone);
        // Julian day 2440587.5 is 1970-01-01 00:00 UT; the dynamical time is taken as UT.
        result.setTimeInMillis(Math.round((jd - 2440587.5) * 86400000.0));
        return result;
    }

    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t);
        double c = (1.914602 - 0.004817 * t) * Math.sin(m) + 0.019993 * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        return l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
    }
}
