/*
 * Adapts one commons-suncalc query to HorizontalPosition; only the calendar's instant matters, and
 * no observer height is passed.
 */
package app.calendar;

import java.util.Calendar;

/**
 * Position of the Sun for an observer, computed by commons-suncalc without refraction.
 */
public class SunPosition {
    /**
     * Returns the azimuth (degrees clockwise from north) and, as second value, the zenith angle
     * (90 - true altitude). deltaT is ΔT in seconds (DeltaTime.estimate); commons-suncalc applies
     * its own estimate of it, so the value is not needed here.
     */
    public static HorizontalPosition compute(Calendar calendar, double latitude, double longitude, double deltaT) {
        org.shredzone.commons.suncalc.SunPosition position = org.shredzone.commons.suncalc.SunPosition.compute()
                .on(calendar.getTime()).at(latitude, longitude).execute();
        // A true altitude of 30° becomes 60, and a Sun below the horizon yields more than 90.
        return new HorizontalPosition(position.getAzimuth(), 90.0 - position.getTrueAltitude());
    }
}
