// Stand-in for the capture SDK's legacy (Camera1) camera settings (a device): what the camera view is set up with.
package unnamed;

import android.graphics.Point;

/**
 * Settings here are only kept in static fields, and none of them reaches a camera; nothing else
 * reads most of them.
 */
public final class CameraFeatures {
    public static boolean useCameraEngine2;
    public static boolean zoomEnabled;
    public static int lastUsedWidth;
    public static int lastUsedHeight;
    public static boolean shouldRandomize;
    private static float zoom = 1f;
    private static boolean enhancedFeatures;
    private static boolean needPreviewCallback;
    private static final Point displaySize = new Point();
    static boolean cameraOpen;

    private CameraFeatures() {
    }

    /** The stand-in camera is always there. */
    public static boolean isCameraAvailable() {
        return true;
    }

    public static boolean isCameraOpen() {
        return cameraOpen;
    }

    public static void setZoom(float level) {
        zoom = level;
    }

    public static float getZoom() {
        return zoom;
    }

    public static void setUseEnhancedFeatures(boolean use) {
        enhancedFeatures = use;
    }

    public static void setDisplaySize(Point size) {
        displaySize.set(size.x, size.y);
    }

    public static void setNeedPreviewCallback(boolean need) {
        needPreviewCallback = need;
    }

    public static boolean isNeedPreviewCallback() {
        return needPreviewCallback;
    }

    public static void initialize() {
        zoom = 1f;
        zoomEnabled = false;
    }
}
