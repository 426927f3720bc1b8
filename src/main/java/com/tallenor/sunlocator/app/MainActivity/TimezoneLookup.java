/*
 * Runs the lookup on its own thread and hands the outcome back on the UI thread. start puts up
 * progress before the worker begins. run builds the request, reads the whole body and extracts the
 * id, then posts a single callback that either applies the zone or restores the current one with
 * an error message. Every failure ends in that same error path.
 */
package com.tallenor.sunlocator.app.MainActivity;

import com.tallenor.sunlocator.moon.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Looks the time zone of a place up on the time zone server (address: string resource
 * timezone_server). The request is GET ?lat=&lng=&timestamp= (seconds); the answer is JSON with
 * "timeZoneId". MainActivity shows progress meanwhile and then takes the zone, or shows
 * TimezoneServerError.
 */
class TimezoneLookup extends Thread {
    private final double latitude;
    private final double longitude;
    private final long millis;
    private final MainActivity activity;

    private TimezoneLookup(double latitude, double longitude, long millis, MainActivity activity) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.millis = millis;
        this.activity = activity;
    }

    static TimezoneLookup create(double latitude, double longitude, long millis, MainActivity activity) {
        return new TimezoneLookup(latitude, longitude, millis, activity);
    }

    @Override
    public synchronized void start() {
        activity.showTimezoneProgress();
        super.start();
    }

    @Override
    public void run() {
        String id = null;
        try {
            // Locale.US keeps a dot as the decimal separator; millis 1234567 gives timestamp=1234.
            URL url = new URL(String.format(Locale.US, "%s?lat=%.6f&lng=%.6f&timestamp=%d",
                    activity.getString(R.string.timezone_server), latitude, longitude, millis / 1000));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // read returns −1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; )
                    body.write(buffer, 0, n);
                id = new JSONObject(body.toString("UTF-8")).getString("timeZoneId");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            id = null;
        }
        final String zone = id;
        activity.runOnUiThread(() -> {
            // An id unknown to the JVM is refused, because TimeZone.getTimeZone would quietly
            // return GMT for it.
            if (zone != null && Arrays.asList(TimeZone.getAvailableIDs()).contains(zone)) {
                activity.setTimeZone(TimeZone.getTimeZone(zone));
            } else {
                activity.setTimeZone(activity.timeZone);
                activity.showMessage(activity.getString(R.string.TimezoneServerError));
            }
        });
    }
}
