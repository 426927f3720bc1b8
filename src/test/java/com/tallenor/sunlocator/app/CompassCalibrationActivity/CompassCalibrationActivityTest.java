/*
 * Opens CompassCalibrationActivity with a shadow accelerometer and magnetometer, feeds one reading
 * of each and checks the dial's azimuth and pitch. It also checks up navigation and that the
 * screen closes when the sensors are missing. The sensor helper and the field reader are borrowed
 * from CameraActivityTest.
 */
package com.tallenor.sunlocator.app.CompassCalibrationActivity;

import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.addSensor;
import static com.tallenor.sunlocator.app.CameraActivity.CameraActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tallenor.sunlocator.moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassCalibrationActivityTest {

    @Test
    public void gaugesFollowTheAccelerometerAndMagnetometer() throws Exception {
        // Both sensors are registered before the activity is built; the second test leaves them
        // out to reach the failure path.
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassCalibrationActivity activity = Robolectric.buildActivity(CompassCalibrationActivity.class).setup().get();
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Lying flat with magnetic north to its left: the top faces east.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).build());
        // The magnetometer reading follows the accelerometer one; azimuth is checked only after
        // both have arrived, within half a degree.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{-20, 0, -40}).build());
        CompassCalibrationView dial = activity.findViewById(R.id.compasscalibrationview);
        assertEquals(90, (float) field(dial, "azimuth"), 0.5);
        assertEquals(0, (float) field(dial, "pitch"), 0.5);

        // Up navigation must be enabled on the action bar, and selecting home must finish the
        // activity.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutACompassItSaysSoAndCloses() {
        // Only create runs, with no sensors registered, so the activity must finish and show the
        // compass toast.
        CompassCalibrationActivity activity = Robolectric.buildActivity(CompassCalibrationActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.CameraCannotAccessCompass), ShadowToast.getTextOfLatestToast());
    }
}
