/*
 * Drives the GL renderer by hand in a Robolectric activity, with no real surface, and checks where
 * it places the red azimuth labels and the off-screen arrows on an ArrowOverlay. Reflection reads
 * the overlay's private fields, so the test depends on the names labels, color, text, x and the
 * arrow flags.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SolarMathTest {

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Red (azimuth) label text to its x position, as the renderer placed them on the overlay. */
    static Map<String, Integer> labels(ArrowOverlay overlay) throws Exception {
        // Only red labels are kept; a second red label with the same text overwrites the first one
        // in the map.
        Map<String, Integer> result = new HashMap<>();
        for (Object label : (List<?>) get(overlay, "labels"))
            if ((Integer) get(label, "color") == android.graphics.Color.RED)
                result.put((String) get(label, "text"), (Integer) get(label, "x"));
        return result;
    }

    @Test
    public void labelsLandWhereThePerspectivePutsThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrowOverlay overlay = new ArrowOverlay(activity, activity.getWindowManager().getDefaultDisplay());
        // Portrait: the screen's width spans the camera's vertical field of view, 40 degrees.
        SolarMath renderer = new SolarMath(activity, 60, 40, overlay);
        renderer.onSurfaceCreated(null, null);
        // Width 600 and height 400 put the screen's centre at x = 300, with a half width of 300
        // pixels.
        renderer.onSurfaceChanged(null, 600, 400);
        GregorianCalendar noon = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Calendar months count from zero, so this is 20 March, 12:07 UTC.
        noon.set(2024, 2, 20, 12, 7);
        renderer.update(noon, 51.48, 0);
        renderer.setAzimuth(0);
        renderer.onDrawFrame(null);

        Map<String, Integer> placed = labels(overlay);
        // Azimuth 0 falls on the centre; the asserted x is 10 pixels left of it.
        assertEquals(300 - 10, (int) placed.get("N"));
        // tan(10) / tan(20) of the half width right of the centre.
        assertEquals(300 + 146 - 10, placed.get("10°"), 2);
        // South is 180 degrees away, far outside the 20 degrees on either side of the centre, so
        // no label is drawn for it.
        assertFalse(placed.containsKey("S"));
        // The Sun is due south: the arrows point there.
        assertTrue((boolean) get(overlay, "leftArrow") || (boolean) get(overlay, "rightArrow"));
    }
}
