/*
 * Runs commons-suncalc's moon position, illumination and rise/set queries for one observer and
 * copies the results into small mutable holders. compute corrects the altitude for parallax and
 * folds waxing or waning into the sign of the phase. computeRiseSet converts the library's times
 * to calendars in the caller's zone.
 */
package app.calendar;

import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonTimes;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Position, phase, rise and set of the Moon for an observer, through commons-suncalc.
 */
public class MoonPosition {

    public static class MoonCoords {
        /** Degrees clockwise from north. */
        public double azimuth;
        /** Topocentric true altitude above the horizon in degrees, without refraction. */
        public double altitude;
        /** Lit fraction 0..1, negative while the Moon wanes. */
        public double phase;
    }

    public static class MoonRiseSet {
        /**
         * When hasRise or hasSet is false, the matching time stays null.
         */
        public boolean hasRise;
        public GregorianCalendar riseTime;
        public boolean hasSet;
        public GregorianCalendar setTime;
    }

    /** height: the observer's height above sea level in metres. */
    public static MoonCoords compute(Calendar calendar, double latitude, double longitude, double height) {
        org.shredzone.commons.suncalc.MoonPosition position = org.shredzone.commons.suncalc.MoonPosition.compute()
                .on(calendar.getTime()).at(latitude, longitude).elevation(height).execute();
        MoonIllumination illumination = MoonIllumination.compute().on(calendar.getTime()).execute();
        MoonCoords coords = new MoonCoords();
        coords.azimuth = position.getAzimuth();
        // commons-suncalc's position is geocentric: subtract the Moon's parallax in altitude.
        double altitude = position.getTrueAltitude();
        // The correction shrinks with height. At distance 384400 and altitude 0 it is asin(0.0166)
        // ≈ 0.95°, and at altitude 90° it is 0.
        coords.altitude = altitude - Math.toDegrees(Math.asin(6378.14 / position.getDistance() * Math.cos(Math.toRadians(altitude))));
        // commons-suncalc's phase angle is positive after full moon, while the Moon wanes.
        coords.phase = illumination.getPhase() > 0 ? -illumination.getFraction() : illumination.getFraction();
        return coords;
    }

    /** Rise and set on the calendar's local date, in its zone. */
    public static MoonRiseSet computeRiseSet(Calendar calendar, double latitude, double longitude, double height) {
        // Searches for one day from midnight of the calendar's local date; the library returns
        // null for an event that does not occur in that span.
        MoonTimes times = MoonTimes.compute().on(calendar).midnight().at(latitude, longitude)
                .elevation(height).oneDay().execute();
        MoonRiseSet result = new MoonRiseSet();
        if (times.getRise() != null) {
            result.hasRise = true;
            // A fresh calendar in the caller's zone, so the result reads as local time in that
            // zone.
            result.riseTime = new GregorianCalendar(calendar.getTimeZone());
            result.riseTime.setTimeInMillis(times.getRise().toInstant().toEpochMilli());
        }
        if (times.getSet() != null) {
            result.hasSet = true;
            result.setTime = new GregorianCalendar(calendar.getTimeZone());
            result.setTime.setTimeInMillis(times.getSet().toInstant().toEpochMilli());
        }
        return result;
    }
}
