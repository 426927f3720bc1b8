/*
 * A signal without data; the listener pulls the new orientation from its source.
 */
package sensors;

/**
 * Told each time the device orientation changes; read it with SensorSource.getOrientation.
 */
public interface OrientationListener {
    void onOrientationChanged();
}
