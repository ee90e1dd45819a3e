/*
 * Turns accelerometer and magnetometer readings into azimuth, pitch and roll in degrees and passes
 * each result to an OrientationCallback. onSensorChanged stores the latest reading of each kind in
 * a one-slot holder. Once both holders are filled, it builds a rotation matrix, converts it to
 * orientation angles, clears both holders and fires the callback. Each callback therefore uses one
 * fresh reading from each sensor.
 */
package co.belrabex.hypersnapsdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class OrientationListener implements SensorEventListener {
    private final OrientationCallback orientationCallback;

    /**
     * These one-element holders are filled with new 9-element arrays before each computation, so
     * every matrix is freshly allocated.
     */
    private final float[][] mRotationMatrix = new float[1][1];
    private final float[][] mInclinationMatrix = new float[1][1];
    /**
     * Both slots start out empty, so no callback is made until a reading of each kind has
     * arrived.
     */
    private final float[][] mAccelerometerReading = new float[1][];
    private final float[][] mMagnetometerReading = new float[1][];
    private final float[] mOrientationAngles = new float[3];
    private final float[] mAzimuthDegrees = new float[1];
    private final float[] mPitchDegrees = new float[1];
    private final float[] mRollDegrees = new float[1];

    public OrientationListener(OrientationCallback orientationCallback) {
        this.orientationCallback = orientationCallback;
    }

    /**
     * Accuracy changes are ignored, so low-accuracy readings are used like any others.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Cloning keeps the stored reading independent of the event's own values array.
                mMagnetometerReading[0] = event.values.clone();
                break;
            case Sensor.TYPE_ACCELEROMETER:
                mAccelerometerReading[0] = event.values.clone();
                break;
        }

        if (mMagnetometerReading[0] != null && mAccelerometerReading[0] != null) {
            mRotationMatrix[0] = new float[9];
            mInclinationMatrix[0] = new float[9];

            // When getRotationMatrix cannot produce a matrix it returns false. Both readings are
            // then kept and no callback fires, so the next event replaces one reading and the
            // computation is retried.
            if (!SensorManager.getRotationMatrix(mRotationMatrix[0],
                    mInclinationMatrix[0], mAccelerometerReading[0], mMagnetometerReading[0])) {
                return;
            }

            // getOrientation writes azimuth, pitch and roll in radians, in that order. The factor
            // 57.29578 is about 180 divided by pi, so 1.5708 radians becomes about 90.0 degrees.
            SensorManager.getOrientation(mRotationMatrix[0], mOrientationAngles);
            // radians to degrees
            mAzimuthDegrees[0] = mOrientationAngles[0] * 57.29578F;
            mPitchDegrees[0] = mOrientationAngles[1] * 57.29578F;
            mRollDegrees[0] = mOrientationAngles[2] * 57.29578F;

            // Clearing both holders means the next callback needs a new reading from each sensor.
            // Without this, every single event would trigger a recomputation.
            mMagnetometerReading[0] = null;
            mAccelerometerReading[0] = null;

            orientationCallback.onOrientationChanged(new SensorData(mAzimuthDegrees[0], mPitchDegrees[0], mRollDegrees[0]));
        }
    }
}
