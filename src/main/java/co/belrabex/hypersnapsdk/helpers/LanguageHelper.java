/*
 * Keeps the face capture's screen and spoken texts as public static fields that are not final. Any
 * code can reassign them, and the new text then holds for every later read in the process. refresh
 * only passes the context to SPHelper.init, which opens the stored preferences on its first call
 * with a non-null context.
 */
package co.belrabex.hypersnapsdk.helpers;

import android.content.Context;

/**
 * The face capture's default texts (used when the caller gives no custom text), in English; refresh() makes
 * sure the SDK's stored values are ready for the screen's context.
 */
public final class LanguageHelper {
    public static String PLACE_FACE = "Place your face inside the circle";
    public static String MOVE_AWAY = "Please move away from the camera";
    public static String MULTIPLE_FACES = "More than one face detected";
    public static String LOOK_STRAIGHT = "Please look straight at the camera";
    public static String STAY_STILL = "Please stay still";
    public static String PHONE_STRAIGHT = "Please hold the phone straight";
    public static String CAPTURE_PIC = "Hold still and capture";
    public static String AUTO_CAPTURE_WAIT = "Hold still, capturing automatically";
    public static String AUTO_CAPTURE_ACTION = "Capturing";
    public static String FACE_NOT_PRESENT_IN_CAPTURED_IMAGE = "No face found in the picture. Please try again";
    public static String STATIC_VIDEO_DETECTED = "Please move slightly and try again";
    public static String A11Y_BACK = "Back";
    public static String A11Y_CLOSE = "Close";
    public static String A11Y_FLIP_CAMERA = "Switch camera";
    public static String A11Y_CAPTURE_SELFIE = "Capture selfie";
    public static String A11Y_CAPTURE_AVAILABLE = "Capture available";
    public static String A11Y_CAPTURE_UNAVAILABLE = "Capture unavailable";

    private LanguageHelper() {
    }

    /**
     * This can be called each time a screen starts. Once the preferences are open, later calls
     * leave them as they are and ignore the context.
     */
    public static void refresh(Context context) {
        SPHelper.init(context);
    }
}
