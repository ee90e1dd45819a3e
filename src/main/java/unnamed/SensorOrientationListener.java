/*
 * Turns rotation-vector sensor readings into a 4x4 rotation matrix adjusted for the current
 * display rotation and re-centered on the first reading. It then passes that matrix with the roll
 * angle to its listeners. The four float arrays are reused on every event as scratch buffers, with
 * rotationMatrix and remappedMatrix swapping roles between steps.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class SensorOrientationListener implements SensorEventListener {

    public final Display display;
    public final OrientationCallback[] listeners;
    /**
     * Set after the first event, so the re-centering matrix is captured only once.
     */
    public boolean initialized;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] initialMatrix = new float[16];
    public final float[] orientationAngles = new float[3];

    public SensorOrientationListener(Display display, OrientationCallback... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        float[] values = sensorEvent.values;
        float[] rotationMatrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        int rotation = this.display.getRotation();
        float[] remappedMatrix = this.remappedMatrix;
        // Rotation 0 needs no remap; 1, 2 and 3 pick axis pairs for a device turned 90, 180 and
        // 270 degrees, and any other value calls u8.g() and drops the event.
        if (rotation != 0) {
            
            int axisX = 129; // SensorManager.AXIS_MINUS_X
            int axisY = 130; // SensorManager.AXIS_MINUS_Y
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        com.zalmeza.android.fpjs_pro_internal.u8.g();
                        return;
                    }
                    axisX = 130;
                    axisY = 1; // SensorManager.AXIS_X
                }
            } else {
                axisX = 2; // SensorManager.AXIS_Y
                axisY = 129;
            }

            // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
            // copied first and the result lands back in rotationMatrix.
            System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, axisX, axisY, rotationMatrix);
        }

        // Remaps with AXIS_X and AXIS_MINUS_Z into remappedMatrix, which then feeds
        // getOrientation; index 2 of its result is the roll in radians.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remappedMatrix);
        float[] orientationAngles = this.orientationAngles;
        SensorManager.getOrientation(remappedMatrix, orientationAngles);
        float roll = orientationAngles[2];
        // Rotates the working matrix 90 degrees about the X axis in place.
        Matrix.rotateM(rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        if (!this.initialized) {
            QrInput.computeRecenterMatrix(this.initialMatrix, rotationMatrix);
            this.initialized = true;
        }
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        // Copied first because the result of multiplyMM must not overlap its inputs; the product
        // of the current matrix and initialMatrix goes back into rotationMatrix.
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, this.initialMatrix, 0);
        // Only the first two listeners are notified, so the array passed in needs at least two
        // entries.
        for (int i = 0; i < 2; i++) {
            this.listeners[i].onOrientationChange(rotationMatrix, roll);
        }
    }
}
