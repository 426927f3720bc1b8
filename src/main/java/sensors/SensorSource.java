/*
 * Base for orientation sources. A subclass names its sensors and fills the shared 3x3
 * rotationMatrix on each event. start() registers those sensors at the game rate and stop()
 * removes them. Consumers call getOrientation after being notified, to get azimuth, pitch and roll
 * in the axis layout they need. The two exceptions let a caller go from the fused sensor to the
 * accelerometer and magnetometer, then to no compass.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * A device orientation from the sensors, kept as a rotation matrix. start/stop register and
 * unregister the sensors.
 */
public abstract class SensorSource implements SensorEventListener {

    /** No rotation-vector sensor: the caller may fall back to OrientationSensor. */
    public static class SensorUnavailableException extends Exception {
    }

    /** Not even accelerometer and magnetometer: there is no compass. */
    public static class SensorFallbackException extends Exception {
    }

    protected final SensorManager sensorManager;
    protected final OrientationListener listener;
    /**
     * The 3x3 matrix in row-major order that subclasses write; getOrientation only reads it.
     */
    protected final float[] rotationMatrix = new float[9];
    /**
     * Stays false until the first valid matrix, which protects getOrientation from the initial
     * all-zero matrix.
     */
    protected boolean hasRotation = false;

    protected SensorSource(SensorManager sensorManager, OrientationListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    protected abstract Sensor[] sensors();

    public void start() {
        for (Sensor sensor : sensors())
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Unregisters this listener from all its sensors in one call.
        sensorManager.unregisterListener(this);
    }

    /**
     * Fills orientation with azimuth, pitch and roll in radians, after remapping the device axes
     * (SensorManager.AXIS_*) onto the world's x and y.
     */
    public void getOrientation(float[] orientation, int axisX, int axisY) {
        // Before the first valid matrix the caller's array is left as it was.
        if (!hasRotation)
            return;
        // A fresh output array each call, because remapCoordinateSystem needs input and output to
        // be different arrays.
        float[] remapped = new float[9];
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remapped);
        SensorManager.getOrientation(remapped, orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
