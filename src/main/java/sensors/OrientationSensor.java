/*
 * Builds the rotation matrix from the latest accelerometer and magnetometer readings. Each event
 * updates its own vector. Once both have arrived and the two give a valid matrix, it marks the
 * orientation available and notifies the listener.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Orientation from the accelerometer and the magnetometer, for devices without a rotation-vector
 * sensor.
 */
public class OrientationSensor extends SensorSource {
    private final Sensor accelerometer;
    private final Sensor magnetometer;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both flags must be set before a matrix is attempted, so the first events alone never notify.
     */
    private boolean hasGravity = false;
    private boolean hasGeomagnetic = false;

    public OrientationSensor(SensorManager sensorManager, OrientationListener listener) throws SensorFallbackException {
        super(sensorManager, listener);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Throwing here tells the caller the device has no compass at all.
        if (accelerometer == null || magnetometer == null)
            throw new SensorFallbackException();
    }

    @Override
    protected Sensor[] sensors() {
        return new Sensor[]{accelerometer, magnetometer};
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only these two sensors are registered, so every other event is treated as magnetometer
        // data.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when the readings give no valid matrix; that case keeps
        // the last matrix and does not notify.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            hasRotation = true;
            listener.onOrientationChanged();
        }
    }
}
