/*
 * Unit tests that check the astronomy routines against known times and angles. They cover sunrise,
 * transit and sunset; the polar day; twilight limits; the Sun's azimuth and zenith angle; the
 * Moon's signed phase; its topocentric altitude; and moonrise and moonset on the right day. Each
 * test builds its instant in a named time zone with at() and compares with tolerances.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AstronomyTest {

    static GregorianCalendar at(String zone, int year, int month, int day, int hour, int minute) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone(zone));
        // clear() zeroes the seconds and milliseconds, so the instant is exact.
        c.clear();
        // Takes a month from 1 to 12 and converts it to Calendar's 0-based month.
        c.set(year, month - 1, day, hour, minute);
        return c;
    }

    static double minutes(GregorianCalendar c) {
        // Minutes after midnight in the calendar's own time zone; for example, 7:20:30 gives
        // 440.5.
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) / 60.0;
    }

    @Test
    public void sunriseTransitAndSunsetInNewYorkOnNewYearsDay() {
        GregorianCalendar day = at("America/New_York", 2024, 1, 1, 15, 0);
        // The result holds rise, transit and set in that order.
        GregorianCalendar[] times = SunRiseSet.computeTimes(day, 40.7128, -74.0060, DeltaTime.estimate(day));
        // Each time may differ by up to 3 minutes.
        assertEquals(7 * 60 + 20, minutes(times[0]), 3);
        assertEquals(11 * 60 + 59, minutes(times[1]), 3);
        assertEquals(16 * 60 + 39, minutes(times[2]), 3);
        assertEquals(1, times[0].get(Calendar.DAY_OF_MONTH));
        assertEquals("America/New_York", times[2].getTimeZone().getID());
    }

    @Test
    public void polarDayHasATransitButNoSunriseOrSunset() {
        GregorianCalendar day = at("Europe/Oslo", 2024, 6, 21, 12, 0);
        // Above the Arctic Circle near the solstice the Sun never sets, so rise and set are null
        // and only the transit exists.
        GregorianCalendar[] times = SunRiseSet.computeTimes(day, 69.65, 18.96, DeltaTime.estimate(day));
        assertNull(times[0]);
        assertNotNull(times[1]);
        assertNull(times[2]);
    }

    @Test
    public void twilightTimesBracketTheDay() {
        GregorianCalendar day = at("Europe/Berlin", 2024, 3, 20, 12, 0);
        // Here 69 is passed directly instead of DeltaTime.estimate.
        GregorianCalendar[] sun = SunRiseSet.computeTimes(day, 52.52, 13.405, 69);
        // The elevation versions return a morning and an evening time; -6 is the civil twilight
        // limit and +6 the higher threshold.
        GregorianCalendar[] civil = SunRiseSet.calculateTimesAtElevation(-6, day, 52.52, 13.405, 69);
        GregorianCalendar[] golden = SunRiseSet.calculateTimesAtElevation(6, day, 52.52, 13.405, 69);
        // In the morning the Sun passes -6, then sunrise, then +6.
        assertTrue(civil[0].before(sun[0]) && sun[0].before(golden[0]));
        // In the evening the order reverses: +6, then sunset, then -6.
        assertTrue(golden[1].before(sun[2]) && sun[2].before(civil[1]));
    }

    @Test
    public void sunPositionGivesAzimuthAndZenithAngle() {
        // Greenwich at the March equinox transit: due south, 90 - 51.48 degrees high.
        GregorianCalendar noon = at("UTC", 2024, 3, 20, 12, 7);
        HorizontalPosition sun = SunPosition.compute(noon, 51.4769, 0.0, DeltaTime.estimate(noon));
        // Azimuth 180 is due south, within 2 degrees.
        assertEquals(180, sun.getAzimuth(), 2);
        assertEquals(51.48, sun.getAltitude(), 0.5);
    }

    @Test
    public void moonPhaseIsSignedLitFraction() {
        // At full moon only the size is checked, because the sign can be either.
        assertEquals(1.0, Math.abs(MoonPosition.compute(at("UTC", 2024, 4, 23, 23, 49), 0, 0, 100).phase), 0.01);
        assertEquals(0.0, MoonPosition.compute(at("UTC", 2024, 4, 8, 18, 21), 0, 0, 100).phase, 0.01);
        // A positive phase means waxing and a negative one waning; half-lit quarters give about
        // plus or minus 0.5.
        double waxing = MoonPosition.compute(at("UTC", 2024, 4, 15, 19, 13), 0, 0, 100).phase;
        double waning = MoonPosition.compute(at("UTC", 2024, 5, 1, 11, 27), 0, 0, 100).phase;
        assertEquals(0.5, waxing, 0.05);
        assertEquals(-0.5, waning, 0.05);
    }

    @Test
    public void moonAltitudeIsTopocentric() {
        // Cape Town, 2025-01-13 22:30 SAST: 20.1 degrees seen from the ground (21.0 from the Earth's centre).
        GregorianCalendar evening = at("Africa/Johannesburg", 2025, 1, 13, 22, 30);
        // Passes only if the result is the topocentric altitude, within 0.2 degrees; the
        // geocentric value would be off by 0.9.
        assertEquals(20.1, MoonPosition.compute(evening, -33.9249, 18.4241, 100).altitude, 0.2);
    }

    @Test
    public void moonRisesAndSetsOnTheCalendarsDate() {
        GregorianCalendar day = at("Europe/Berlin", 2024, 4, 23, 12, 0);
        // The event times must fall on the calendar's own date, in its zone.
        MoonPosition.MoonRiseSet events = MoonPosition.computeRiseSet(day, 52.52, 13.405, 100);
        assertTrue(events.hasRise && events.hasSet);
        assertEquals(23, events.riseTime.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, events.setTime.get(Calendar.DAY_OF_MONTH));
        // Near full moon it rises in the evening, opposite the Sun.
        assertTrue(events.riseTime.get(Calendar.HOUR_OF_DAY) >= 18);
        // Checks the altitude at the returned rise time against -0.57 - 0.26 - 0.29 = -1.12
        // degrees, within 0.1.
        double altitude = MoonPosition.compute(events.riseTime, 52.52, 13.405, 100).altitude;
        // At rise the upper limb meets the horizon: the centre is refraction, the Moon's radius and the dip from 100 m below it.
        assertEquals(-0.57 - 0.26 - 0.29, altitude, 0.1);
    }
}
