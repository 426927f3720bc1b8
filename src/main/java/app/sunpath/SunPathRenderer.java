/*
 * Gives PathRenderer two strips, on 21 June and 21 December of the date's year.
 */
package app.sunpath;

import com.tallenor.sunlocator.app.ObserverState;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The body's day paths on the year's solstices, the bounds of its paths in that year.
 */
public class SunPathRenderer extends PathRenderer {

    public SunPathRenderer(GregorianCalendar date, ObserverState.SkyObject body, double latitude, double longitude) {
        super(date, body, latitude, longitude, new float[]{0.6f, 0.6f, 1.0f, 1.0f});
    }

    @Override
    protected GregorianCalendar[][] instants() {
        GregorianCalendar june = (GregorianCalendar) date.clone();
        // Sets the same year, 21 June 00:00; seconds and milliseconds stay as they are in date.
        june.set(date.get(Calendar.YEAR), Calendar.JUNE, 21, 0, 0);
        GregorianCalendar december = (GregorianCalendar) june.clone();
        december.set(Calendar.MONTH, Calendar.DECEMBER);
        // Two separate strips keep the line from jumping from the end of one day to the start of
        // the other.
        return new GregorianCalendar[][]{series(june, 145, Calendar.MINUTE, 10), series(december, 145, Calendar.MINUTE, 10)};
    }
}
