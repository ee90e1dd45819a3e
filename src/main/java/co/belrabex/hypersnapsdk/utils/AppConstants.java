package co.belrabex.hypersnapsdk.utils;

/** The SDK's constants and what it learnt about the device's camera and face detector. */
public final class AppConstants {
    public static final float ZOOM_FACTOR_FRONT_CAM = 1.0f;
    public static final float ZOOM_FACTOR_BACK_CAM = 1.5f;
    /** Why the ML Kit face detector is unavailable (null when it is available). */
    public static String mlkitUnavailableError;
    /** Why the ML Kit face detector classes are missing (null when they are present). */
    public static String mlkitMissing;
    public static String cameraLevel;
    public static String cameraType;

    private AppConstants() {
    }
}
