/*
 * Turns a subclass's list of instants into line segments. rebuild asks instants() for strips,
 * computes the body's position at each instant through SolarMath, and pairs neighbouring points as
 * GL_LINES. The date and the body are the state it rebuilds from; changing either one rebuilds at
 * once, on the calling thread.
 */
package app.sunpath;

import android.opengl.GLES20;

import com.tallenor.sunlocator.app.ObserverState;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.HorizontalPosition;
import app.ui.SolarMath;

/**
 * A line through the positions of a body at a series of instants, rebuilt when the date changes.
 */
abstract class PathRenderer extends Mesh {
    private final float[] rgba;
    protected GregorianCalendar date;
    protected ObserverState.SkyObject body;
    protected final double latitude;
    protected final double longitude;

    PathRenderer(GregorianCalendar date, ObserverState.SkyObject body, double latitude, double longitude, float[] rgba) {
        super(GLES20.GL_LINES);
        this.body = body;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rgba = rgba;
        // This runs instants() inside the superclass constructor, so a subclass's instants() may
        // use only the fields set here, not its own.
        updateDate(date);
    }

    /** The instants of the path, as separate strips. */
    protected abstract GregorianCalendar[][] instants();

    public void updateDate(GregorianCalendar date) {
        // A private copy, so later changes to the caller's calendar do not move the path.
        this.date = (GregorianCalendar) date.clone();
        rebuild();
    }

    public void setBody(ObserverState.SkyObject body) {
        this.body = body;
        rebuild();
    }

    public boolean isSameDay(GregorianCalendar calendar) {
        // The day of year is read in each calendar's own zone.
        return isSameYear(calendar) && date.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isSameYear(GregorianCalendar calendar) {
        return date.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    private void rebuild() {
        GregorianCalendar[][] strips = instants();
        int segments = 0;
        for (GregorianCalendar[] strip : strips)
            segments += strip.length - 1;
        float[] coords = new float[segments * 6];
        int i = 0;
        for (GregorianCalendar[] strip : strips) {
            // Reset for each strip, so separate strips are never joined by a line.
            float[] previous = null;
            for (GregorianCalendar instant : strip) {
                HorizontalPosition p = SolarMath.computePosition(instant, latitude, longitude, body);
                float[] point = SolarMath.sphericalToCartesian((float) p.getAzimuth(), (float) p.getAltitude());
                if (previous != null) {
                    System.arraycopy(previous, 0, coords, i, 3);
                    // Each segment repeats its shared endpoint, because GL_LINES draws independent
                    // pairs.
                    System.arraycopy(point, 0, coords, i + 3, 3);
                    i += 6;
                }
                previous = point;
            }
        }
        setVertices(coords);
    }

    /** count instants from start, step units of field apart. */
    protected static GregorianCalendar[] series(GregorianCalendar start, int count, int field, int step) {
        GregorianCalendar[] result = new GregorianCalendar[count];
        // Stepping happens on a copy and each element is cloned, so start and the results are
        // independent: series(0:00, 3, MINUTE, 10) gives 0:00, 0:10 and 0:20.
        GregorianCalendar c = (GregorianCalendar) start.clone();
        for (int n = 0; n < count; n++) {
            result[n] = (GregorianCalendar) c.clone();
            c.add(field, step);
        }
        return result;
    }

    public void draw(float[] mvpMatrix) {
        drawMesh(mvpMatrix, rgba);
    }
}
