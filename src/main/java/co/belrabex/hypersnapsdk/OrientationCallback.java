/*
 * Receives each computed orientation as a SensorData value.
 */
package co.belrabex.hypersnapsdk;

public interface OrientationCallback {
    void onOrientationChanged(SensorData sensorData);
}
