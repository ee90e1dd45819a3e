// Stand-in for the capture SDK's legacy Camera2 engine (a device).
package unnamed;

public final class CameraEngine2 {
    private static final CameraEngine2 INSTANCE = new CameraEngine2();

    public boolean useEnhancedCamera;

    public static CameraEngine2 getInstance() {
        return INSTANCE;
    }
}
