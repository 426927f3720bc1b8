/*
 * Picks one of three polynomials by decimal year, with a parabola for every year outside 1986 to
 * 2050.
 */
package app.calendar;

import java.util.Calendar;

/**
 * Estimates ΔT = TT - UT in seconds for a date (Espenak and Meeus polynomials).
 */
public class DeltaTime {
    public static double estimate(Calendar calendar) {
        // This is a mid-month decimal year. March 2010 gives 2010 + 2.5 / 12 ≈ 2010.21, so t ≈
        // 10.21 and ΔT ≈ 66.8 s.
        double y = calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 0.5) / 12.0;
        if (y >= 2005 && y < 2050) {
            double t = y - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        }
        if (y >= 1986 && y < 2005) {
            double t = y - 2000;
            return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
        }
        double u = (y - 1820) / 100.0;
        return -20 + 32 * u * u;
    }
}
