/*
 * Writes debug-level messages under one tag, formatting the text with String.format in the device
 * locale.
 */
package logging;

import android.util.Log;

/**
 * Debug log with printf-style formatting.
 */
public class Logger {
    private static final String TAG = "SunLocator";

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
