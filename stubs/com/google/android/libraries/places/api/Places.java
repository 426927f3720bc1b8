/*
 * Stand-in for the Places SDK (served only with Jetpack Compose, which this build cannot use).
 * It keeps the key it is given; searches go through the platform Geocoder.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key == null ? "" : key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
