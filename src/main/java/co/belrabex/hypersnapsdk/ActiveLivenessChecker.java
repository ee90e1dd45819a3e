package co.belrabex.hypersnapsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;

import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.model.HVJSONObject;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.TextConfigUtils;

import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Active (gesture) liveness for the face capture: the user is asked to turn the head left, then
 * right, then to look straight; each gesture is read from the head's yaw in the detected faces.
 * When a gesture is held the view is asked for a capture (setProgress); the captured image is then
 * checked with checkImage and kept as that gesture's image. The whole check passes once the last
 * gesture's image is in.
 */
public final class ActiveLivenessChecker {
    private static final String TAG = "ActiveLivenessChecker";
    /** Yaw (degrees) beyond which the head counts as turned, and within which it counts as straight. */
    private static final float TURN_DEGREES = 20f;
    private static final float STRAIGHT_DEGREES = 8f;
    /** Consecutive matching frames needed before a gesture counts as held. */
    private static final int HOLD_FRAMES = 3;

    enum Gesture { LEFT, RIGHT, STRAIGHT }

    private static ActiveLivenessChecker instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Gesture> gestures = new ArrayList<>(Arrays.asList(Gesture.LEFT, Gesture.RIGHT, Gesture.STRAIGHT));
    private final Map<String, String> gestureImages = new HashMap<>();
    private FaceView view;
    private HVFaceConfig config;
    private int current;
    private int matchingFrames;
    private boolean active = true;
    private boolean stopped;
    private boolean captureRequested;
    private volatile boolean faceDetected;

    private ActiveLivenessChecker() {
    }

    public static synchronized ActiveLivenessChecker getInstance() {
        if (instance == null) {
            instance = new ActiveLivenessChecker();
        }
        return instance;
    }

    /** Starts a new gesture session on the given view. */
    public void init(FaceView view, HVFaceConfig config) {
        this.view = view;
        this.config = config;
        restart();
    }

    /** Faces of one preview frame (ML Kit). */
    public void processFaces(List<Face> faces) {
        faceDetected = faces != null && faces.size() == 1;
        if (!active || stopped || captureRequested || view == null || current >= gestures.size()) {
            return;
        }
        if (!faceDetected) {
            matchingFrames = 0;
            return;
        }
        float yaw = faces.get(0).getHeadEulerAngleY();
        if (matches(gestures.get(current), yaw)) {
            matchingFrames++;
            if (matchingFrames >= HOLD_FRAMES) {
                captureRequested = true;
                mainHandler.post(() -> {
                    if (view != null) {
                        view.setProgress(current);
                    }
                });
            }
        } else {
            matchingFrames = 0;
        }
    }

    private static boolean matches(Gesture gesture, float yaw) {
        switch (gesture) {
            case LEFT:
                return yaw > TURN_DEGREES;
            case RIGHT:
                return yaw < -TURN_DEGREES;
            default:
                return Math.abs(yaw) < STRAIGHT_DEGREES;
        }
    }

    /**
     * The image captured for the current gesture: it is kept for that gesture and the next gesture
     * is asked for. True once the last gesture's image is in.
     */
    public boolean checkImage(String imagePath) {
        if (current >= gestures.size()) {
            return true;
        }
        gestureImages.put(gestures.get(current).name().toLowerCase(), imagePath);
        current++;
        matchingFrames = 0;
        captureRequested = false;
        if (current >= gestures.size()) {
            return true;
        }
        showInstruction();
        return false;
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }

    /** While inactive, frames are ignored. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void stop() {
        stopped = true;
    }

    /** Starts the gestures over. */
    public void restart() {
        stopped = false;
        current = 0;
        matchingFrames = 0;
        captureRequested = false;
        gestureImages.clear();
        showInstruction();
    }

    private void showInstruction() {
        if (view == null) {
            return;
        }
        Spanned text;
        switch (gestures.get(current)) {
            case LEFT:
                text = TextConfigUtils.getText(customTexts(), "faceGestureLeft", "faceGesture_lookLeft", "Look Left");
                break;
            case RIGHT:
                text = TextConfigUtils.getText(customTexts(), "faceGestureRight", "faceGesture_lookRight", "Look Right");
                break;
            default:
                text = TextConfigUtils.getText(customTexts(), "faceGestureStraight", "faceGesture_lookStraight", "Look Straight");
                break;
        }
        mainHandler.post(() -> {
            if (view != null) {
                view.setInstructions(text);
            }
        });
    }

    private HVJSONObject customTexts() {
        return config != null ? config.getCustomUIStrings() : null;
    }

    /** The images kept per gesture (gesture name to image path). */
    public Map<String, String> getGestureImageUrls() {
        return gestureImages.isEmpty() ? null : new HashMap<>(gestureImages);
    }

    public void destroy() {
        view = null;
        config = null;
        synchronized (ActiveLivenessChecker.class) {
            if (instance == this) {
                instance = null;
            }
        }
        HVLogUtils.d(TAG, "destroyed");
    }
}
