/*
 * Shows a Google map centred on an observer position, with a drawn overlay for the sun or moon and
 * a text panel giving the time, elevation, azimuth, moon phase and either a shadow ratio or a
 * tower's shadow length. onCreate reads the position, date and sky object from the intent into a
 * shared ObserverState, picks an orientation sensor and wires the tool-panel switches. onMapReady
 * later sets up the camera, restores saved preferences and hooks the camera listeners. Camera
 * moves, time changes, sensor readings and switch changes all lead into updateInfo and
 * updateOverlay, which read ObserverState and the camera and call each other. The map stays null
 * until onMapReady, and updateOverlay, setLockPosition and onOrientationChanged return early while
 * it is.
 */
package com.tallenor.sunlocator.app.MapActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.GeomagneticField;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.app.MoonPhaseBitmap;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunNavigationView;
import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.HorizontalPosition;
import app.calendar.DeltaTime;
import app.calendar.MoonPosition;
import app.calendar.SunPosition;
import geo.GeoUtils;
import sensors.OrientationListener;
import sensors.OrientationSensor;
import sensors.RotationVectorSensor;
import sensors.SensorSource;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Serves as its own listener for map readiness, renderer selection, the tower height dialog,
 * orientation readings and time changes from the navigation view.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback,
        TowerHeightDialog.Listener,
        OrientationListener,
        SunNavigationView.SunNavigationListener, OnMapsSdkInitializedCallback {

    ImageButton skyObjectButton;
    SunNavigationView sunNavigationView;

    /**
     * Assigned only in onMapReady, so any use before that point has to be guarded.
     */
    private GoogleMap map;
    /**
     * Stays null when neither the rotation vector sensor nor the orientation sensor could be
     * created, which is why onPause and onResume check it.
     */
    private SensorSource orientationSensor;
    private SharedPreferences preferences;
    Display display;
    /**
     * Position taken from the intent; locking the position always returns the camera and
     * ObserverState to this point.
     */
    LatLng initialLocation = null;
    /**
     * Magnetic declination in degrees, added to the sensor azimuth to turn it into a true bearing;
     * it stays 0 when there is no sensor.
     */
    float declination = 0;
    ObserverState skyData = null;
    TextView infoText = null;
    ImageView moonPhaseImage = null;
    MapDrawView mapDrawView = null;

    /**
     * Gates compass mode in both onMapReady and setCompassDirection, and decides whether the
     * compass row of the tool panel is shown.
     */
    boolean hasSensor = false;
    boolean toolsOpen = false;
    /**
     * Resting translationX of the open side panel; the closed panel sits 1200 px further to the
     * right.
     */
    int panelOffset = 0;
    boolean lockPosition = false;
    boolean compassDirectionEnabled = false;

    boolean towerHeightEnabled = false;
    /**
     * Stored in feet when towerHeightImperial is set and in metres otherwise; the default of 100
     * matches the preference default read in onMapReady.
     */
    int towerHeight = 100;
    boolean towerHeightImperial = false;

    /**
     * onCreate sets its time zone to the calendar's, so the panel shows local time at the observed
     * place rather than device time; month names follow the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Time in milliseconds of the last orientation update that was acted on, used to throttle
     * onOrientationChanged.
     */
    long lastOrientationTime = 0;
    LatLng cameraTarget = null;

    // Compute sun or moon position
    private HorizontalPosition getSkyPosition() {
        // Returns azimuth and altitude in degrees for the selected object at the ObserverState
        // time and place, or null when the sky object is neither sun nor moon.
        HorizontalPosition skyLocation = null;

        if (skyData.getSkyObject() == ObserverState.SkyObject.Sun) {
            // Get sun position
            HorizontalPosition sunCoords = SunPosition.compute(
                    skyData.getCalendar(), skyData.getLatitude(), skyData.getLongitude(), DeltaTime.estimate(skyData.getCalendar()));

            // For the sun, the second component passed on is 90 minus the value SunPosition
            // reports, while the moon's altitude below is used unchanged.
            skyLocation = new HorizontalPosition(
                    sunCoords.getAzimuth(),
                    90 - sunCoords.getAltitude()
            );

        } else if (skyData.getSkyObject() == ObserverState.SkyObject.Moon) {
            // Get moon position
            MoonPosition.MoonCoords moonCoords = MoonPosition.compute(
                    skyData.getCalendar(), skyData.getLatitude(), skyData.getLongitude(), 100.0
            );
            skyLocation = new HorizontalPosition(
                    moonCoords.azimuth,
                    moonCoords.altitude
            );
        }
        return skyLocation;
    }

    // Recenter map if dragged too far
    private void recenterCamera() {
        // Runs only in lock mode, from the camera idle listener, to pull the view back when a
        // gesture or sensor update has moved it off the locked point.
        if (lockPosition) {
            double dist = GeoUtils.distance(map.getCameraPosition().target, initialLocation);
            // GeoUtils.distance uses the same unit as the 100 m threshold in updateOverlay, so any
            // drift above 5 triggers a return to initialLocation.
            if (dist > 5) {
                skyData.setLatitude(initialLocation.latitude);
                skyData.setLongitude(initialLocation.longitude);
                // In compass mode the camera jumps instantly; otherwise it animates back.
                if (compassDirectionEnabled) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(skyData.getLatLng()));
                } else {
                    map.animateCamera(CameraUpdateFactory.newLatLng(skyData.getLatLng()));
                }
                updateOverlay();
            }
        }
    }

    // Update text panel
    private void updateInfo() {
        String infoString;
        // Every panel value below depends on this position, so it is computed once per refresh.
        HorizontalPosition skyLocation = getSkyPosition();

        // First line is the date in the calendar's zone, and the second is the zone's short name,
        // picked by whether daylight time is in effect at that instant.
        infoString = dateFormat.format(skyData.getCalendar().getTime()) +
                "\n" + skyData.getCalendar().getTimeZone().getDisplayName(
                skyData.getCalendar().getTimeZone().inDaylightTime(skyData.getCalendar().getTime()),
                TimeZone.SHORT
        );

        if (skyData.getSkyObject() == ObserverState.SkyObject.Sun) {
            // Elevation & azimuth string
            String sunNightTag = skyLocation.getAltitude() < -0.8333 ? " (" + getString(R.string.TagNight) + ")" : "";
            infoString += "\n" + getString(R.string.TagElevation) + ": " + String.format("%.1f", skyLocation.getAltitude()) + "°" + sunNightTag +
                    "\n" + getString(R.string.MainAzimuth) + ": " + String.format("%.1f", skyLocation.getAzimuth()) + "°";

            // Hide moon phase image
            moonPhaseImage.setImageResource(android.R.color.transparent);
        } else if (skyData.getSkyObject() == ObserverState.SkyObject.Moon) {
            // Moon phase
            MoonPosition.MoonCoords moonCoords = MoonPosition.compute(
                    skyData.getCalendar(), skyData.getLatitude(), skyData.getLongitude(), 100.0
            );

            // The moon uses a plain 0° threshold for not visible, unlike the sun.
            String moonNightTag = skyLocation.getAltitude() < 0.0 ? " (" + getString(R.string.TagNotVisible) + ")" : "";

            // The sign of phase gives the direction and its magnitude gives the percentage; for
            // example, phase -0.42 prints "42% (waning)" and 0.42 prints "42% (waxing)".
            infoString += "\n" + getString(R.string.TagElevation) + ": " + String.format("%.1f", skyLocation.getAltitude()) + "°" + moonNightTag +
                    "\n" + getString(R.string.MainAzimuth) + ": " + String.format("%.1f", skyLocation.getAzimuth()) + "°" +
                    "\n" + getString(R.string.TagMoonPhase) + ": " + String.format("%.0f", Math.abs(moonCoords.phase) * 100) + "% (" +
                    getString(moonCoords.phase < 0 ? R.string.MoonWaning : R.string.MoonWaxing) + ")";

            // Display moon phase image
            moonPhaseImage.setImageBitmap(MoonPhaseBitmap.createPhaseBitmap(this, moonCoords.phase, skyData.getLatitude(), 100));
        }

        // Display either shadow ratio or shadow length
        double shadowRatio;
        String shadowLength;
        // Shadows are computed only for an object above the horizon, since the cotangent is
        // meaningless at or below 0°.
        if (skyLocation.getAltitude() > 0.0) {
            // Shadow length per unit of height is 1/tan(altitude); at 45° this is 1.00 and at 30°
            // it is about 1.73.
            shadowRatio = 1 / Math.tan(Math.toRadians(skyLocation.getAltitude()));
            if (towerHeightEnabled) {
                // The tower height is multiplied by the ratio in the user's chosen unit; for
                // example, 100 m at 30° altitude gives "173.2m".
                shadowLength = String.format("%.1f", shadowRatio * towerHeight) + (towerHeightImperial ? "ft" : "m");
                infoString += "\n" + getString(R.string.MapsSundialHeight) + ": " + towerHeight + (towerHeightImperial ? "ft" : "m");
                infoString += "\n" + getString(R.string.MapsSunDialShadow) + ": " + shadowLength;
            } else {
                // Without a tower the ratio is shown as height to shadow; at 30° this prints
                // "1:1.73".
                shadowLength = "1:" + String.format("%.2f", shadowRatio);
                infoString += "\n" + getString(R.string.MainShadowRatio) + ": " + shadowLength;
            }
        } else { // under the horizon
            // Below the horizon only the configured height is listed, with no shadow line.
            if (towerHeightEnabled) {
                infoString += "\n" + getString(R.string.MapsSundialHeight) + ": " + towerHeight + (towerHeightImperial ? "ft" : "m");
            }
        }

        // String.format uses the default locale, so the decimal separator follows device settings.
        infoText.setText(infoString);

        // redraw map overlay
        updateOverlay();
    }

    private void setMapType(int mapStyle) {
        // Indexes match the order of the choices in the map layer dialog; any other value leaves
        // the current map type unchanged.
        if (mapStyle == 0) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (mapStyle == 1) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (mapStyle == 2) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else if (mapStyle == 3) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
    }

    /**
     * Keeps the button icon and ObserverState in step, then refreshes the panel, which also
     * redraws the overlay.
     */
    private void setSkyObject(ObserverState.SkyObject skyObject) {
        if (skyObject == ObserverState.SkyObject.Moon) {
            ImageButton skyObjectButton = findViewById(R.id.skyObjectChoice);
            skyObjectButton.setImageResource(R.drawable.icon_moon);
            skyData.setSkyObject(ObserverState.SkyObject.Moon);
        } else if (skyObject == ObserverState.SkyObject.Sun) {
            ImageButton skyObjectButton = findViewById(R.id.skyObjectChoice);
            skyObjectButton.setImageResource(R.drawable.icon_sun);
            skyData.setSkyObject(ObserverState.SkyObject.Sun);
        }
        updateInfo();
    }

    /**
     * Called by the sun navigation view after it changes the ObserverState time; one refresh
     * recomputes both the text and the overlay.
     */
    @Override
    public void onTimeChanged() {
        updateInfo();
    }

    /**
     * Callback from TowerHeightDialog; this is the only place where tower mode is switched on,
     * because setTowerHeightEnabled just opens the dialog.
     */
    @Override
    public void onTowerHeightSet(int towerHeight, boolean imperial) {
        // A positive height enables the mode and saves height, unit and flag together, so
        // onMapReady can restore them on a later launch.
        if (towerHeight > 0) {
            towerHeightEnabled = true;
            this.towerHeight = towerHeight;
            towerHeightImperial = imperial;
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean("setTowerHeight", true);
            preferencesEditor.putInt("setTowerHeightValue", towerHeight);
            preferencesEditor.putBoolean("setTowerHeightUnitImperial", towerHeightImperial);
            preferencesEditor.apply();
        } else {
            // A zero or negative height unchecks the switch, which also triggers its listener and
            // clears towerHeightEnabled through setTowerHeightEnabled(false).
            SwitchCompat sw = findViewById(R.id.towerHeight);
            sw.setChecked(false);
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean("setTowerHeight", false);
            preferencesEditor.apply();
        }
        updateOverlay();
        updateInfo();
    }

    @Override
    public void onOrientationChanged() {
        // limit update
        if (System.currentTimeMillis() - lastOrientationTime < 50) {
            return;
        }
        lastOrientationTime = System.currentTimeMillis();

        int screenRotation = display.getRotation();

        float[] orientation = new float[3];
        // orientation[0] is the azimuth in radians, and declination shifts it from magnetic to
        // true north.
        orientationSensor.getOrientation(orientation, SensorManager.AXIS_X, SensorManager.AXIS_Y);
        float angleResult = (float) Math.toDegrees(orientation[0]) + declination;

        // Rotations of 90°, 180° and 270° add 90°, 180° and -90° to compensate for the screen
        // orientation.
        if (screenRotation == Surface.ROTATION_90) {
            angleResult += 90;
        } else if (screenRotation == Surface.ROTATION_180) {
            angleResult += 180;
        } else if (screenRotation == Surface.ROTATION_270) {
            angleResult -= 90;
        }

        // Only negative results are wrapped; for example, -30° becomes 330°.
        if (angleResult < 0) {
            angleResult += 360;
        }

        // The sensor is read even when compass mode is off, but the camera turns only in compass
        // mode once the map exists.
        if (compassDirectionEnabled) {
            if (map != null) {
                // re-define the center of the camera (close to reality)
                cameraTarget = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);

                // Only the bearing changes; target, tilt and zoom are copied from the current
                // camera so the user's zoom and tilt survive each update.
                CameraPosition cm = new CameraPosition.Builder()
                        .target(map.getCameraPosition().target)
                        .tilt(map.getCameraPosition().tilt)
                        .zoom(map.getCameraPosition().zoom)
                        .bearing(angleResult).build();

                // Update the camera orientation
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cm));

                // reset the center of the view to the Sun position
                skyData.setLatitude(cameraTarget.latitude);
                // ObserverState is moved to the camera target saved before rotating, and the
                // camera is re-centred there, so the overlay stays on the same ground point while
                // the map turns.
                skyData.setLongitude(cameraTarget.longitude);
                map.moveCamera(CameraUpdateFactory.newLatLng(skyData.getLatLng()));

                updateOverlay();
            }
        }
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the SDK reports; onCreate asks for the legacy one.
        switch (renderer) {
            case LATEST:
                System.out.println("MapsDemo --- The latest version of the renderer is used.");
                break;
            case LEGACY:
                System.out.println("MapsDemo --- The legacy version of the renderer is used.");
                break;
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;

        // The bottom padding keeps the map content out from under the navigation view; padding
        // also moves the map's centre up by half the padding, so the draw view is offset by the
        // same half height to stay aligned.
        googleMap.setPadding(0, 0, 0, sunNavigationView.getHeight()); // Leave room for the navigation view
        mapDrawView.setOffset(0, sunNavigationView.getHeight() / (-2));

        // Initial camera position
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(skyData.getLatLng())
                .tilt(30)
                .zoom(15)
                .bearing(0)
                .build();
        // The camera starts tilted 30° at zoom 15, facing north, on the intent position.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Map control settings
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setTiltGesturesEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        map.setBuildingsEnabled(false);

        // When a gesture or animation ends, a locked position is restored if the camera drifted
        // off it.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                recenterCamera();
            }
        });

        // The overlay is redrawn on every camera frame so it follows panning, zooming, tilt and
        // rotation as they happen.
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                updateOverlay();
            }
        });

        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
            }
        });

        // Guards against a missing date in the intent, since the overlay needs the calendar.
        if (skyData.getCalendar() != null) {
            updateOverlay();
        }

        // MAP PREFERENCES
        int layerType = preferences.getInt("setLayerType", 0);
        boolean compassDirection = preferences.getBoolean("setCompassDirection", true);

        setMapType(layerType);
        // A saved compass preference is ignored on devices without a sensor; the default is on.
        compassDirectionEnabled = compassDirection && hasSensor;

        // Set toggle button after map loading
        SwitchCompat sw = findViewById(R.id.compassDirection);
        // Checking the switch fires its listener, which saves the effective value back through
        // setCompassDirection.
        sw.setChecked(compassDirectionEnabled);

        towerHeightEnabled = preferences.getBoolean("setTowerHeight", false);
        towerHeight = preferences.getInt("setTowerHeightValue", 100);
        towerHeightImperial = preferences.getBoolean("setTowerHeightUnitImperial", false);
        // Unchecking an already unchecked switch does not fire its listener, so no dialog or
        // preference write happens here.
        if (!towerHeightEnabled) {
            sw = findViewById(R.id.towerHeight);
            sw.setChecked(false);
        } else {
            // Checking the switch would open the height dialog, so its listener is held back.
            sw = findViewById(R.id.towerHeight);
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(true);
            // The same handler as the one set in onCreate is put back so later user toggles behave
            // normally.
            sw.setOnCheckedChangeListener((compoundButton, b) -> setTowerHeightEnabled(b));
            updateOverlay();
            updateInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // The purchase flow is started before the normal back handling finishes the activity.
        AdsHelper.startPurchaseFlow(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map renderer is requested before the layout inflates the map fragment, and this
        // activity receives the callback naming the renderer actually used.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LEGACY, this);
        setContentView(R.layout.activity_maps);

        infoText = findViewById(R.id.textInfo);
        mapDrawView = findViewById(R.id.mapDrawView);
        moonPhaseImage = findViewById(R.id.moonPhaseImage);
        skyObjectButton = findViewById(R.id.skyObjectChoice);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then map is null.
        mapFragment.getMapAsync(this);

        // Prefers the rotation vector sensor and falls back to the orientation sensor; if both
        // fail, hasSensor stays false, orientationSensor stays null and compass features stay off.
        try {
            orientationSensor = new RotationVectorSensor((SensorManager) getSystemService(SENSOR_SERVICE), this);
            hasSensor = true;
        } catch (SensorSource.SensorUnavailableException e) {
            try {
                orientationSensor = new OrientationSensor((SensorManager) getSystemService(SENSOR_SERVICE), this);
                hasSensor = true;
            } catch (SensorSource.SensorFallbackException ex) {
                hasSensor = false;
            }
        }
        display = getWindowManager().getDefaultDisplay();

        // Get initial position
        Bundle extras = getIntent().getExtras();
        // The intent must carry latitude, longitude, a GregorianCalendar under "date" and a
        // "skyObject" string, while altitude defaults to 0.
        double lat = extras.getDouble("latitude");
        double lng = extras.getDouble("longitude");
        initialLocation = new LatLng(lat, lng);
        // cameraTarget starts on the same point as the initial location.
        cameraTarget = new LatLng(lat, lng);
        skyData = new ObserverState(
                lat,
                lng,
                extras.getDouble("altitude", 0.0),
                (GregorianCalendar) getIntent().getSerializableExtra("date"),
                ObserverState.SkyObject.Sun,
                ObserverState.TimeMode.MinuteOfDay);

        // Declination depends on place and time; it is computed once here for the start position
        // at 200 m height and the current clock time, not the chosen date.
        if (hasSensor) {
            // Initialize declination for magnetic north
            GeomagneticField geomagneticField = new GeomagneticField(
                    (float) lat,
                    (float) lng,
                    200.0f,
                    System.currentTimeMillis()
            );
            declination = geomagneticField.getDeclination();
        }

        // Set sky object according to intent
        String skyObject = extras.getString("skyObject");
        // Any value other than "Sun", compared without regard to case, selects the moon.
        if (skyObject.equalsIgnoreCase("Sun")) {
            skyData.setSkyObject(ObserverState.SkyObject.Sun);
            skyObjectButton.setImageResource(R.drawable.icon_sun);
        } else {
            skyData.setSkyObject(ObserverState.SkyObject.Moon);
            skyObjectButton.setImageResource(R.drawable.icon_moon);
        }
        // The time zone is set before the first updateInfo so the first panel text already shows
        // local time; that call's overlay redraw returns early because the map is not ready yet.
        dateFormat.setTimeZone(skyData.getCalendar().getTimeZone());
        updateInfo();

        // Map type button
        ImageButton btnMapType = findViewById(R.id.buttonMapType);
        btnMapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                CharSequence[] choices = {"Normal", "Satellite", "Terrain", "Hybrid"};
                builder.setTitle(R.string.MapsMapLayer);
                builder.setItems(choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog index doubles as the stored layer type, which onMapReady
                        // passes back to setMapType.
                        setMapType(which);
                        SharedPreferences.Editor preferencesEditor = preferences.edit();
                        preferencesEditor.putInt("setLayerType", which);
                        preferencesEditor.apply();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Sun button
        ImageButton btnSunChoice = findViewById(R.id.skyObjectChoice);
        btnSunChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two objects, though the button is hidden just below.
                if (skyData.getSkyObject() == ObserverState.SkyObject.Moon) {
                    // Switch to the sun
                    setSkyObject(ObserverState.SkyObject.Sun);
                } else {
                    // Switch to the moon
                    setSkyObject(ObserverState.SkyObject.Moon);
                }
            }
        });
        skyObjectButton.setVisibility(View.INVISIBLE);

        // Map tools button
        FloatingActionButton btnMapTools = findViewById(R.id.mapTools);
        btnMapTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleToolsPanel();
            }
        });

        SwitchCompat sw = findViewById(R.id.lockPosition);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setLockPosition(b);
            }
        });

        sw = findViewById(R.id.compassDirection);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setCompassDirection(b);
            }
        });

        sw = findViewById(R.id.towerHeight);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setTowerHeightEnabled(b);
            }
        });

        // lockPosition is still false at this point, so this branch does not run during creation;
        // lock changes go through setLockPosition.
        if (lockPosition) {
            map.getUiSettings().setScrollGesturesEnabled(false);
        }

        // Preferences are private to this activity, so every key used here is separate from other
        // activities' settings.
        preferences = getPreferences(Context.MODE_PRIVATE);

        // Initialize sun navigation view
        sunNavigationView = findViewById(R.id.sunnavigationview);
        boolean showDateButton = true;
        // The navigation view shares the same ObserverState, so its time changes are visible here
        // when onTimeChanged fires.
        sunNavigationView.setup(this, skyData, showDateButton);

        // Set side panel initial position
        findViewById(R.id.labelMapType).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.buttonMapType).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.textView27).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.lockPosition).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.textView29).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.towerHeight).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.textView28).animate().translationX(panelOffset + 1200).start();
        findViewById(R.id.compassDirection).animate().translationX(panelOffset + 1200).start();

        AdsHelper.showInterstitialAd(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orientationSensor != null) {
            orientationSensor.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientationSensor != null) {
            orientationSensor.start();
        }
    }

    protected void setCompassDirection(boolean compassDirection) {
        // The saved value is the effective one, so without a sensor false is stored even if the
        // user checked the switch.
        compassDirectionEnabled = compassDirection && hasSensor;

        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("setCompassDirection", compassDirectionEnabled);
        preferencesEditor.apply();
    }

    protected void setTowerHeightEnabled(boolean enabled) {
        // The flag is cleared first; it becomes true again only when the dialog reports a positive
        // height through onTowerHeightSet.
        towerHeightEnabled = false;
        // Without premium and without ads enabled, the feature opens a premium page and reverts
        // the switch, whose listener re-enters here with false.
        if (enabled && !AdsHelper.isPremium() && !AdsHelper.isEnabled()) {
            AdsHelper.openUrl(this, "maps-tower-height-premium");
            SwitchCompat sw = findViewById(R.id.towerHeight);
            sw.setChecked(false);
            return;
        }
        // Enabling only opens the dialog; nothing is saved until it calls onTowerHeightSet.
        if (enabled) {
            FragmentManager fm = getSupportFragmentManager();
            TowerHeightDialog towerHeightDialog = new TowerHeightDialog();
            towerHeightDialog.show(fm, "setHeightDialog");
        } else {
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean("setTowerHeight", false);
            preferencesEditor.apply();
            updateOverlay();
            updateInfo();
        }
    }

    protected void setLockPosition(boolean lockPosition) {
        // The flag is stored even before the map exists, but scroll gestures and the camera can
        // only be changed once it does.
        this.lockPosition = lockPosition;

        if (map == null) return;

        if (lockPosition) {
            // Disabling scroll gestures stops panning away, while zoom, tilt and rotation stay
            // available.
            map.getUiSettings().setScrollGesturesEnabled(false);

            // Move camera back to original geo position
            skyData.setLatitude(initialLocation.latitude);
            skyData.setLongitude(initialLocation.longitude);
            // Both ObserverState and the camera return to the intent position, so the overlay and
            // panel refer to the original place.
            map.animateCamera(CameraUpdateFactory.newLatLng(skyData.getLatLng()));
            updateOverlay();
        } else {
            map.getUiSettings().setScrollGesturesEnabled(true);
        }
    }

    protected void toggleToolsPanel() {
        // Items slide in with start delays of 0, 50, 100 and 150 ms, top to bottom, for a
        // staggered effect.
        if (!toolsOpen) {
            // move in side panel
            findViewById(R.id.labelMapType).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).start();
            findViewById(R.id.buttonMapType).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).start();
            findViewById(R.id.textView27).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(50).start();
            findViewById(R.id.lockPosition).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(50).start();
            findViewById(R.id.textView29).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(100).start();
            findViewById(R.id.towerHeight).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(100).start();
            // The compass row is made visible and slid in only when a sensor exists.
            if (hasSensor) {
                findViewById(R.id.compassdirectionGroup).setVisibility(View.VISIBLE);
                findViewById(R.id.textView28).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(150).start();
                findViewById(R.id.compassDirection).animate().translationX(panelOffset).setInterpolator(new DecelerateInterpolator()).setStartDelay(150).start();
            }

            ((FloatingActionButton) findViewById(R.id.mapTools)).setImageResource(R.drawable.ic_clear_black_24dp);
        } else {
            // move out side panel
            findViewById(R.id.labelMapType).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).start();
            findViewById(R.id.buttonMapType).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).start();
            findViewById(R.id.textView27).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(50).start();
            findViewById(R.id.lockPosition).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(50).start();
            findViewById(R.id.textView29).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(100).start();
            findViewById(R.id.towerHeight).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(100).start();
            findViewById(R.id.textView28).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(150).start();
            findViewById(R.id.compassDirection).animate().translationX(panelOffset + 1200).setInterpolator(new AccelerateInterpolator()).setStartDelay(150).start();

            ((FloatingActionButton) findViewById(R.id.mapTools)).setImageResource(R.drawable.ic_add_black_24dp);
        }

        // The state flips after the animations start, so the branch taken reflects the state
        // before this call.
        toolsOpen = !toolsOpen;
    }

    // position & draw overlay on map
    public void updateOverlay() {
        // Called from camera listeners, sensor updates and updateInfo; it does nothing until the
        // map exists.
        if (map == null) return;

        // follow the map center once it has moved more than 100 m
        double dist = GeoUtils.distance(skyData.getLatLng(), map.getCameraPosition().target);
        // Moving ObserverState to the camera centre makes the panel describe the place under the
        // centre once the map has been panned more than 100 m.
        if (dist > 100.0) {
            skyData.setLatitude(map.getCameraPosition().target.latitude);
            skyData.setLongitude(map.getCameraPosition().target.longitude);
        }

        if (!lockPosition) {
            // After a jump of more than 100 km the overlay is skipped and the panel refreshed;
            // updateInfo calls back here, but ObserverState now matches the camera, so the second
            // pass measures 0 and draws.
            if (dist > 100 * 1000) { // 100 km
                updateInfo();
                return; // do not update map for distances further than 100km
            }
        }

        // Converts the draw view's unit vector from pixels into ground distance: the map point
        // under the left edge and the point one unit to the right, at the same height, are
        // measured apart.
        MapDrawView.PixelPoint unitPixels = mapDrawView.getUnitPx();
        LatLng leftCenter = map.getProjection().fromScreenLocation(new Point(0, (int) unitPixels.pixelY));
        LatLng unitLatLng = map.getProjection().fromScreenLocation(new Point((int) unitPixels.pixelX, (int) unitPixels.pixelY));
        double unitLength = GeoUtils.distance(leftCenter, unitLatLng);

        if (towerHeightEnabled) {
            int size = towerHeight;
            if (towerHeightImperial) {
                // Feet are turned into whole metres by truncation; for example, 100 ft gives
                // 30.48, stored as 30.
                size = (int) ((float) size * 0.3048f); // feet to meters
            }
            // The height is clamped to at least 1 so the overlay never collapses to zero size.
            size = size < 1 ? 1 : size;

            // The scale is the tower height in screen units; for example, 30 m over a unit of 60 m
            // gives 0.5.
            float scaleFactor = size / (float) unitLength;

            mapDrawView.update(map.getCameraPosition().tilt, map.getCameraPosition().bearing, map.getCameraPosition().zoom, skyData.getCalendar(), skyData.getLatLng(), skyData.getSkyObject(), scaleFactor);
        } else {
            // Without a tower height the overlay is drawn at a fixed scale of 0.5.
            mapDrawView.update(map.getCameraPosition().tilt, map.getCameraPosition().bearing, map.getCameraPosition().zoom, skyData.getCalendar(), skyData.getLatLng(), skyData.getSkyObject(), 0.5f);
        }
    }
}
