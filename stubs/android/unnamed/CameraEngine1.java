// Stand-in for the capture SDK's legacy Camera1 engine (a device): holds the camera the legacy view would open.
package unnamed;

import android.hardware.Camera;

public final class CameraEngine1 {
    private static final CameraEngine1 INSTANCE = new CameraEngine1();

    /** No hardware camera is opened here, so this stays null. */
    public Camera camera;
    public boolean useEnhancedCamera;

    public static CameraEngine1 getInstance() {
        return INSTANCE;
    }
}
