/*
 * Makes a day/night picture of the world for one instant, as a new bitmap built from the bundled
 * map. It first finds the subsolar point, using the Sun's zenith angle and azimuth as seen from
 * latitude 0, longitude 0. For every pixel it then computes the Sun's elevation at that pixel's
 * centre and dims the pixel's colour channels by a factor between 1.0 and 0.25. The source map is
 * decoded once in the constructor and kept until release().
 */
package daynight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallenor.sunlocator.moon.R;

import java.util.GregorianCalendar;

import app.calendar.DeltaTime;
import app.calendar.HorizontalPosition;
import app.calendar.SunPosition;

/**
 * Shades the world image (equirectangular, longitude -180 at the left) by day and night for an
 * instant: lit where the Sun is up, dark where it is more than 6 degrees down, and a twilight band
 * between.
 */
public class DayNightRenderer {
    /**
     * The undimmed source map; it is only read, so repeated renders all start from the same image.
     */
    private Bitmap world;

    public DayNightRenderer(Context context) {
        world = BitmapFactory.decodeResource(context.getResources(), R.drawable.world_map);
    }

    public Bitmap render(GregorianCalendar calendar) {
        // The subsolar point lies the zenith angle away from (0, 0) in the Sun's azimuth.
        HorizontalPosition sun = SunPosition.compute(calendar, 0, 0, DeltaTime.estimate(calendar));
        // getAltitude is the zenith angle, which equals the great-circle distance from (0, 0) to
        // the subsolar point.
        double distance = Math.toRadians(sun.getAltitude());
        double azimuth = Math.toRadians(sun.getAzimuth());
        // Spherical destination from (0, 0): go the distance d along azimuth az. This gives
        // latitude asin(sin d cos az); an azimuth of 90 with d = 30 degrees gives latitude 0 and
        // longitude 30.
        double sunLat = Math.asin(Math.sin(distance) * Math.cos(azimuth));
        double sunLon = Math.atan2(Math.sin(azimuth) * Math.sin(distance), Math.cos(distance));

        int width = world.getWidth();
        int height = world.getHeight();
        int[] pixels = new int[width * height];
        world.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            // Each pixel is sampled at its centre. With height 180, row 0 maps to latitude 89.5
            // and row 179 to -89.5.
            double lat = Math.toRadians(90.0 - (y + 0.5) * 180.0 / height);
            for (int x = 0; x < width; x++) {
                double lon = Math.toRadians((x + 0.5) * 360.0 / width - 180.0);
                // Spherical law of cosines: the Sun's elevation is 90 minus the angular distance
                // from this pixel to the subsolar point.
                double elevation = Math.toDegrees(Math.asin(Math.sin(lat) * Math.sin(sunLat)
                        + Math.cos(lat) * Math.cos(sunLat) * Math.cos(lon - sunLon)));
                // Elevation 0 or more gives 1.0, -3 gives 0.625, and -6 or lower gives the floor
                // of 0.25. So twilight is the 6-degree band below the horizon.
                double light = Math.max(0.25, Math.min(1.0, 1.0 + elevation / 6.0 * 0.75));
                int p = pixels[y * width + x];
                // Alpha is kept. Red, green and blue are each scaled and truncated separately; for
                // example, red 200 at light 0.625 becomes 125.
                pixels[y * width + x] = (p & 0xff000000)
                        | ((int) (((p >> 16) & 0xff) * light) << 16)
                        | ((int) (((p >> 8) & 0xff) * light) << 8)
                        | (int) ((p & 0xff) * light);
            }
        }
        // Returns a new bitmap on every call; the caller owns it.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Frees the source map and clears the field; render needs the map, so it can only be used
     * before this call.
     */
    public void release() {
        if (world != null)
            world.recycle();
        world = null;
    }
}
