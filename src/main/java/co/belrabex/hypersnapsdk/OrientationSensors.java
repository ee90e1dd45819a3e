/*
 * Connects an OrientationListener to the device's default accelerometer and magnetic field sensors
 * through the system SensorManager. The constructor looks the sensors up, start registers the
 * listener for both at normal delay, and stop unregisters it from all sensors. No orientation
 * callbacks arrive until start has been called.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import co.belrabex.hypersnapsdk.utils.HVLogUtils;

public class OrientationSensors {
    private static final String TAG = "co.belrabex.hypersnapsdk.e1";
    /**
     * The field named accelerometer holds the SensorManager obtained from the context, not a
     * sensor.
     */
    private final SensorManager accelerometer;
    private final OrientationListener mSensorManager;
    private Sensor magnetometer;
    private Sensor accelerometer2;

    public OrientationSensors(Context context, OrientationCallback orientationCallback) {
        this.accelerometer = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.mSensorManager = new OrientationListener(orientationCallback);
        loadDefaultSensors();
    }

    private void loadDefaultSensors() {
        HVLogUtils.d(TAG, "20b52181b97df9b2abf2796579328cedac5bad0f50003a6180cbb6be6ba6d079");
        // The field named magnetometer receives the accelerometer sensor and accelerometer2
        // receives the magnetic field sensor. start registers both, so the listener still gets
        // readings of each kind. If the device lacks either sensor, getDefaultSensor returns null,
        // no readings of that kind arrive, and the listener never fires.
        this.magnetometer = this.accelerometer.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.accelerometer2 = this.accelerometer.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void stop() {
        HVLogUtils.d(TAG, "cccecad86a4200a76ed63777bdb991787aa206b5ab77c1ee6a2c1d90ab54ce01");
        SensorManager sensorManager = this.accelerometer;
        // stop does nothing when no SensorManager was obtained, so calling it without a matching
        // start has no effect.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.mSensorManager);
        }
    }

    public void start() {
        HVLogUtils.d(TAG, "7677e0947dcc4a6a5dfbcfc6fdd38773c317475ab0516d2e960386689c894923");
        this.accelerometer.registerListener(this.mSensorManager, this.magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        this.accelerometer.registerListener(this.mSensorManager, this.accelerometer2, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * restart only calls start and does not unregister first, so it relies on stop having been
     * called before it.
     */
    public void restart() {
        HVLogUtils.d(TAG, "336dc0102deb7cf4ca007c5f53f32baee30e240a2ecf8f967acb4496a83f9602");
        start();
    }
}
