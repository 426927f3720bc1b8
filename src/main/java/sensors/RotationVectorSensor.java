/*
 * Uses the fused rotation-vector sensor, where a single event gives the full orientation. Each
 * event rewrites the shared rotation matrix and notifies the listener at once.
 */
package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Orientation from the fused rotation-vector sensor.
 */
public class RotationVectorSensor extends SensorSource {
    private final Sensor sensor;

    public RotationVectorSensor(SensorManager sensorManager, OrientationListener listener) throws SensorUnavailableException {
        super(sensorManager, listener);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Thrown when the sensor is missing, so the caller can try OrientationSensor next.
        if (sensor == null)
            throw new SensorUnavailableException();
    }

    @Override
    protected Sensor[] sensors() {
        return new Sensor[]{sensor};
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Converts the event's quaternion values straight into the shared 3x3 matrix.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        hasRotation = true;
        listener.onOrientationChanged();
    }
}
