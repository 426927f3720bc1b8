/*
 * Gives PathRenderer one strip of daily instants, keeping the date's time of day.
 */
package app.sunpath;

import com.tallenor.sunlocator.app.ObserverState;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The body's position at the same clock time on every day of the year (the analemma for the Sun).
 */
public class YearPathRenderer extends PathRenderer {

    public YearPathRenderer(GregorianCalendar date, ObserverState.SkyObject body, double latitude, double longitude) {
        super(date, body, latitude, longitude, new float[]{1.0f, 0.5f, 0.0f, 1.0f});
    }

    @Override
    protected GregorianCalendar[][] instants() {
        GregorianCalendar start = (GregorianCalendar) date.clone();
        start.set(Calendar.DAY_OF_YEAR, 1);
        // The count is one more than the days in the year, so the strip ends on 1 January of the
        // next year: 366 instants in a common year and 367 in a leap year.
        return new GregorianCalendar[][]{series(start, start.getActualMaximum(Calendar.DAY_OF_YEAR) + 1, Calendar.DAY_OF_YEAR, 1)};
    }
}
