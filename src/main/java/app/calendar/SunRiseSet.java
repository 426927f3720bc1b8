/*
 * Builds one commons-suncalc query per call from a shared starting point, then converts each
 * resulting time to a GregorianCalendar in the caller's zone. Both public methods return
 * fixed-order arrays whose slots may be null.
 */
package app.calendar;

import org.shredzone.commons.suncalc.SunTimes;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Sunrise, transit and sunset on the calendar's local date, in the calendar's zone, through
 * commons-suncalc. An event that does not happen on that date is null.
 */
public class SunRiseSet {

    /**
     * The window runs from local midnight of the calendar's date to one day later, so an event
     * after the next midnight is reported as null.
     */
    private static SunTimes.Parameters day(Calendar calendar, double latitude, double longitude) {
        return SunTimes.compute().on(calendar).midnight().at(latitude, longitude).oneDay();
    }

    private static GregorianCalendar toCalendar(ZonedDateTime time, Calendar calendar) {
        // Keeps a missing event as null instead of failing.
        if (time == null)
            return null;
        GregorianCalendar result = new GregorianCalendar(calendar.getTimeZone());
        result.setTimeInMillis(time.toInstant().toEpochMilli());
        return result;
    }

    /** [rise, transit, set]; deltaT is ΔT in seconds, which commons-suncalc estimates itself. */
    public static GregorianCalendar[] computeTimes(Calendar calendar, double latitude, double longitude, double deltaT) {
        SunTimes times = day(calendar, latitude, longitude).execute();
        return new GregorianCalendar[]{toCalendar(times.getRise(), calendar),
                toCalendar(times.getNoon(), calendar), toCalendar(times.getSet(), calendar)};
    }

    /** [morning, evening] times at which the Sun's centre passes the given elevation in degrees. */
    public static GregorianCalendar[] calculateTimesAtElevation(double elevation, Calendar calendar, double latitude, double longitude, double deltaT) {
        // With elevation -6, for example, the pair gives the times when the Sun's centre is 6°
        // below the horizon in the morning and in the evening.
        SunTimes times = day(calendar, latitude, longitude).twilight(elevation).execute();
        return new GregorianCalendar[]{toCalendar(times.getRise(), calendar), toCalendar(times.getSet(), calendar)};
    }
}
