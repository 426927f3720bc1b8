/*
 * Robolectric tests of MapsActivity against a mocked GoogleMap. Each test opens the activity
 * through open(), which builds it from an observer intent and then passes it the mock map. The
 * test then drives views, sensors and listeners and checks the calls that reach map, ui and the
 * static CameraUpdateFactory mock. The array camera is shared with the mock: getCameraPosition
 * answers with camera[0] at each call, so a test moves the map centre by replacing that element.
 */
package com.tallenor.sunlocator.app.MapActivity;

import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.addSensor;
import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.field;
import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.observer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest;
import com.tallenor.sunlocator.moon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    MockedStatic<CameraUpdateFactory> updates;
    GoogleMap map;
    UiSettings ui;
    /**
     * Target 52.52, 13.405, zoom 15, tilt 30 and bearing 0, in the constructor's order.
     */
    CameraPosition[] camera = {new CameraPosition(new LatLng(52.52, 13.405), 15, 30, 0)};

    @Before
    public void mockMap() {
        updates = mockStatic(CameraUpdateFactory.class);
        // Any argument gets a fresh mock update, so the activity can build camera moves without an
        // initialised Maps SDK, and tests can verify the arguments on updates.
        updates.when(() -> CameraUpdateFactory.newCameraPosition(any())).thenReturn(mock(CameraUpdate.class));
        updates.when(() -> CameraUpdateFactory.newLatLng(any())).thenReturn(mock(CameraUpdate.class));
        map = mock(GoogleMap.class);
        ui = mock(UiSettings.class);
        // The projection below keeps latitude 52.52 and ignores y: x = 678 maps to longitude
        // 13.405 + 678 / 67800 = 13.415.
        Projection projection = mock(Projection.class);
        when(map.getUiSettings()).thenReturn(ui);
        when(map.getProjection()).thenReturn(projection);
        when(map.getCameraPosition()).thenAnswer(invocation -> camera[0]);
        // 1 px east is 1 m at this latitude.
        when(projection.fromScreenLocation(any(Point.class))).thenAnswer(invocation -> new LatLng(52.52,
                13.405 + ((Point) invocation.getArgument(0)).x / 67800.0));
    }

    @After
    public void release() {
        // Mockito allows one open static mock of a class per thread, so without this the next
        // test's mockStatic would fail.
        updates.close();
    }

    /**
     * setup() creates, starts and resumes the activity; onMapReady is then called directly with
     * the mock, once the views exist.
     */
    MapsActivity open(String skyObject) {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class,
                observer(RuntimeEnvironment.getApplication(), MapsActivity.class, skyObject)).setup().get();
        activity.onMapReady(map);
        return activity;
    }

    String info(MapsActivity activity) {
        return ((TextView) activity.findViewById(R.id.textInfo)).getText().toString();
    }

    @Test
    public void mapIsCentredOnTheObserverTiltedAndPadded() {
        MapsActivity activity = open("Sun");
        updates.verify(() -> CameraUpdateFactory.newCameraPosition(argThat(p -> p.target.latitude == 52.52
                && p.target.longitude == 13.405 && p.tilt == 30 && p.zoom == 15)));
        verify(map).setPadding(0, 0, 0, activity.findViewById(R.id.sunnavigationview).getHeight());
    }

    @Test
    public void overlayHasRiseSetHourlyDotsAndFollowsTheMapCentre() throws Exception {
        MapsActivity activity = open("Sun");
        MapDrawView overlay = activity.findViewById(R.id.mapDrawView);
        assertNotNull(field(overlay, "sunriseTime"));
        assertNotNull(field(overlay, "sunsetTime"));
        assertNotNull(((Object[]) field(overlay, "hourlyPos"))[12]);
        assertTrue(((java.util.List<?>) field(overlay, "sunPath")).size() > 20);

        camera[0] = new CameraPosition(new LatLng(52.53, 13.405), 15, 30, 0);
        activity.updateOverlay();
        assertEquals(52.53, activity.skyData.getLatitude(), 1e-9);
        assertEquals(new LatLng(52.53, 13.405), field(overlay, "location"));

        // A new time on the same day together with another body: its own rise, not the Sun's.
        activity.skyData.getCalendar().add(java.util.Calendar.HOUR_OF_DAY, -1);
        // The click switches the body; the expected rise uses the calendar moved back one hour and
        // latitude 52.53, and is read from the field still named sunriseTime.
        activity.findViewById(R.id.skyObjectChoice).performClick();
        assertEquals(app.calendar.MoonPosition.computeRiseSet(activity.skyData.getCalendar(), 52.53, 13.405, 100).riseTime,
                field(overlay, "sunriseTime"));
    }

    @Test
    public void infoTextForSunMoonAndTower() {
        MapsActivity activity = open("Sun");
        assertTrue(info(activity), info(activity).startsWith("23-Apr-2024 22:00\nCEST\n" + activity.getString(R.string.TagElevation)));
        assertTrue(info(activity).contains("(" + activity.getString(R.string.TagNight) + ")"));

        activity.findViewById(R.id.skyObjectChoice).performClick();
        assertTrue(info(activity).contains(activity.getString(R.string.TagMoonPhase) + ": 100% (" + activity.getString(R.string.MoonWaxing) + ")"));
        assertTrue(info(activity).contains(activity.getString(R.string.MainShadowRatio) + ": 1:"));

        activity.onTowerHeightSet(50, true);
        assertTrue(info(activity).contains(activity.getString(R.string.MapsSundialHeight) + ": 50ft"));
        assertTrue(info(activity).contains(activity.getString(R.string.MapsSunDialShadow) + ": "));
    }

    @Test
    public void toolsPanelMapTypeAndLock() {
        MapsActivity activity = open("Sun");
        activity.findViewById(R.id.mapTools).performClick();
        assertTrue(activity.toolsOpen);

        activity.findViewById(R.id.buttonMapType).performClick();
        // Item 1 sets the satellite type and is stored as 1 under setLayerType in the activity's
        // own preferences.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        verify(map).setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("setLayerType", 0));

        // The centre moves about 11 m north before locking; the latitude check below shows that
        // locking keeps 52.52 rather than adopting the moved centre.
        camera[0] = new CameraPosition(new LatLng(52.5201, 13.405), 15, 30, 0);
        ((SwitchCompat) activity.findViewById(R.id.lockPosition)).setChecked(true);
        verify(ui).setScrollGesturesEnabled(false);
        assertEquals(52.52, activity.skyData.getLatitude(), 1e-9);

        // Locked: a map that drifted more than 5 m snaps back when the camera stops.
        org.mockito.ArgumentCaptor<GoogleMap.OnCameraIdleListener> idle = org.mockito.ArgumentCaptor.forClass(GoogleMap.OnCameraIdleListener.class);
        verify(map).setOnCameraIdleListener(idle.capture());
        // 0.0002 degree of latitude is about 22 m, past the 5 m limit; clearing earlier calls
        // leaves the idle callback as the only source of the move back.
        camera[0] = new CameraPosition(new LatLng(52.5202, 13.405), 15, 30, 0);
        updates.clearInvocations();
        idle.getValue().onCameraIdle();
        updates.verify(() -> CameraUpdateFactory.newLatLng(new LatLng(52.52, 13.405)));
    }

    @Test
    public void compassDirectionTurnsTheMapToTheHeading() throws Exception {
        // Added before opening, so the activity finds the sensor at start, with the compass switch
        // already on.
        addSensor(Sensor.TYPE_ROTATION_VECTOR);
        MapsActivity activity = open("Sun");
        assertTrue(((SwitchCompat) activity.findViewById(R.id.compassDirection)).isChecked());
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A zero rotation vector is the identity rotation, heading 0, so the bearing must equal
        // the declination wrapped into 0 to 360: a declination of -3.5 gives 356.5, within 0.5
        // degree.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)).setValues(new float[]{0, 0, 0}).build());
        float declination = (float) field(activity, "declination");
        updates.verify(() -> CameraUpdateFactory.newCameraPosition(argThat(p -> Math.abs(p.bearing - (declination < 0 ? declination + 360 : declination)) < 0.5)));
    }

    @Test
    public void towerHeightIsRestoredFromItsPreference() {
        MapsActivity first = open("Sun");
        // 80 metres are set on the first instance. The second instance must restore this from the
        // preference, with the switch on and no height dialog left showing.
        first.onTowerHeightSet(80, false);
        MapsActivity second = open("Sun");
        assertTrue(((SwitchCompat) second.findViewById(R.id.towerHeight)).isChecked());
        assertTrue(info(second).contains(second.getString(R.string.MapsSundialHeight) + ": 80m"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timeNavigationUpdatesTheInfo() {
        MapsActivity activity = open("Sun");
        SeekBar bar = CameraActivityTest.findSeekBar(activity.findViewById(R.id.sunnavigationview));
        // setProgress alone reports fromUser false, so the listener is also called directly with
        // true, as a drag would. Progress 5003 must give 12:00 on the same day, which is not
        // night.
        bar.setProgress(5003);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5003, true);
        assertTrue(info(activity).startsWith("23-Apr-2024 12:00"));
        assertFalse(info(activity).contains(activity.getString(R.string.TagNight)));
    }
}
