/*
 * Supplies PathRenderer with one strip of instants across the date's calendar day.
 */
package app.sunpath;

import com.tallenor.sunlocator.app.ObserverState;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The body's path across the sky over the whole day, every 10 minutes.
 */
public class DayPathRenderer extends PathRenderer {

    public DayPathRenderer(GregorianCalendar date, ObserverState.SkyObject body, double latitude, double longitude) {
        super(date, body, latitude, longitude, new float[]{1.0f, 0.8f, 0.0f, 1.0f});
    }

    @Override
    protected GregorianCalendar[][] instants() {
        GregorianCalendar start = (GregorianCalendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        // 145 instants 10 minutes apart span 1440 minutes, from 00:00 through the following
        // midnight, so the path covers the whole day.
        return new GregorianCalendar[][]{series(start, 145, Calendar.MINUTE, 10)};
    }
}
