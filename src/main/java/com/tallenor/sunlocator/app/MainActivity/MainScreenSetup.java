/*
 * Runs once for a given root and ties each layout button to a MainActivity method that takes the
 * clicked View; it holds no state.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.view.View;

import com.tallenor.sunlocator.moon.R;

/**
 * Wires the buttons of the main screen's layout to MainActivity's public handlers.
 */
class MainScreenSetup {

    /**
     * Every id must exist under root, because findViewById returns null for a missing one and
     * setOnClickListener then throws.
     */
    static void attach(MainActivity activity, View root) {
        // Each method reference becomes a View.OnClickListener, so every handler needs the
        // signature void(View).
        bind(root, R.id.buttonLocationGPS, activity::getLocationGPS);
        bind(root, R.id.buttonLocationMap, activity::getLocationMap);
        bind(root, R.id.buttonLocationCoordinates, activity::getLocationCoords);
        bind(root, R.id.buttonLocationList, activity::getLocationStorage);
        bind(root, R.id.button11, activity::saveLocation);
        bind(root, R.id.buttonTimeCurrent, activity::getCurrentTime);
        bind(root, R.id.buttonTimeClock, activity::setTime);
        bind(root, R.id.buttonTimeCalendar, activity::setDate);
        bind(root, R.id.buttonTimezoneDefault, activity::setTimezoneDefault);
        bind(root, R.id.buttonTimezoneList, activity::setTimezoneList);
        bind(root, R.id.buttonTimezoneLocation, activity::setTimezoneLocation);
        // This button and buttonCameraMoon reach the same handler; only the View passed in tells
        // them apart.
        bind(root, R.id.button17, activity::showCamera);
        bind(root, R.id.buttonCameraMoon, activity::showCamera);
        // The two map buttons likewise share one handler.
        bind(root, R.id.buttonMapSun, activity::showMap);
        bind(root, R.id.buttonMapMoon, activity::showMap);
        bind(root, R.id.buttonTopo, activity::showTopo);
        bind(root, R.id.buttonDayNight, activity::showDayNightActivity);
        bind(root, R.id.buttonGraphDay, activity::showGraphDay);
        bind(root, R.id.buttonGraphYear, activity::showGraphYear);
        bind(root, R.id.buttonUpgrade, activity::upgradeApp);
    }

    private static void bind(View root, int id, View.OnClickListener handler) {
        // Replaces any listener the view already had.
        root.findViewById(id).setOnClickListener(handler);
    }
}
