/*
 * Holds face-capture settings as private fields with defaults, read by the capture screen through
 * getters and changed by the caller through setters. Many fields have a getter only, so they keep
 * their initial values here. The three face quality checks are stored as separate booleans and
 * reached through one pair of methods keyed by the enum, where the tilt check shares its field
 * with shouldCheckForFaceTilt(). JSON, string-map and bitmap values are transient, unlike the
 * plain settings.
 */
package co.belrabex.hypersnapsdk.objects;

import android.graphics.Bitmap;

import co.belrabex.hypersnapsdk.model.HVJSONObject;

import org.json.JSONObject;

/**
 * What the face capture screen does: the liveness mode and its API call (endpoint, parameters, headers), the
 * camera used, the quality checks on the detected face, the timers and the optional recording, overlay and
 * texts.
 */
public class HVFaceConfig extends HVBaseConfig {

    /** How liveness is judged: not at all, or by the server from the captured texture. */
    public enum LivenessMode {
        NONE,
        TEXTURELIVENESS
    }

    /** The checks made on a detected face before it is captured. */
    public enum QualityChecks {
        MULTIPLE_FACES,
        FACE_CENTER,
        FACE_TILT
    }

    /** The liveness API when the caller gives none (the stub server's address). */
    public static final String DEFAULT_LIVENESS_ENDPOINT = "https://face.capture.example/v1/checkLiveness";

    /**
     * Starts at TEXTURELIVENESS, so the server liveness check is on unless the caller sets NONE.
     */
    private LivenessMode livenessMode = LivenessMode.TEXTURELIVENESS;
    /**
     * These two flags are public and also have getters, so writing the field directly and reading
     * the getter see the same value.
     */
    public boolean shouldReturnFullImageUrl;
    public boolean shouldShowInstructionPage;
    /**
     * Transient fields are left out of Java serialization and, by default, of Gson, so a copy
     * rebuilt from either has these five as null.
     */
    private transient JSONObject livenessParams;
    private transient JSONObject headers;
    private transient JSONObject cprCheckSessionHeaders;
    private transient HVJSONObject customUIStrings;
    private transient Bitmap faceCaptureOverlay;
    /**
     * Defaults to the class constant; setLivenessEndpoint replaces it with whatever it is given,
     * null included.
     */
    private String livenessEndpoint = DEFAULT_LIVENESS_ENDPOINT;
    /**
     * Starts as an empty string, not null.
     */
    private String suffixModuleId = "";
    private String customLoaderClass;
    private String captureTimeoutDialogTitle;
    private String captureTimeoutDialogDesc;
    private boolean shouldUseBackCamera;
    private Boolean shouldUseCameraX;
    /**
     * The recording flag and the recording mode are set separately; changing one leaves the other
     * as it was, and the mode is NONE by default.
     */
    private boolean shouldRecordVideo;
    private VideoRecordingMode videoRecordingMode = VideoRecordingMode.NONE;
    /**
     * No setters exist for these two, so they stay at 40 frames and 8 per second; 40 frames at
     * that rate span 5 seconds.
     */
    private int numberOfFrames = 40;
    private int fps = 8;
    private boolean shouldCheckActiveLiveness;
    private boolean shouldUseDefaultZoom;
    private boolean shouldAutoCapture;
    /**
     * Has a getter only, so it stays at 3000.
     */
    private long autoCaptureDuration = 3000;
    private boolean shouldAddWaterMark;
    private int titleTypeface;
    private boolean faceDetectionDisabled;
    /**
     * Both timeouts start at 0; only captureTimeout has a setter, which takes milliseconds by its
     * parameter name.
     */
    private long faceDetectorTimeout;
    private long captureTimeout;
    /**
     * Milliseconds by its setter's parameter name; Integer.MAX_VALUE is 2,147,483,647 ms, about
     * 24.8 days, so the default sets no practical limit.
     */
    private int faceCaptureOverlayDuration = Integer.MAX_VALUE;
    private boolean shouldShowModuleBackButton = true;
    private boolean shouldRetryIfFaceNotPresent;
    private boolean shouldLivenessOnMaxFaceNotPresent;
    /**
     * Has a getter only, so it stays at 3.
     */
    private int maxAttemptsForFaceNotPresent = 3;
    private boolean showAlertTextBox = true;
    private boolean shouldUseFlip;
    private boolean shouldUseZoom;
    private boolean useFlash;
    private boolean shouldUseEnhancedCameraFeatures;
    private boolean shouldShowNetworkRetryDialog;
    /**
     * Phone tilt is allowed by default, with a threshold of 30 that has no setter; faceTiltAngle
     * is likewise fixed at 30.
     */
    private boolean shouldAllowPhoneTilt = true;
    private float phoneTiltThreshold = 30f;
    private boolean overlayEnabled = true;
    /**
     * Serves both shouldCheckForFaceTilt() and the FACE_TILT quality check, so a change made
     * through setQualityCheckEnabled shows in both. Unlike the other two checks, it starts off.
     */
    private boolean shouldCheckForFaceTilt;
    private int faceTiltAngle = 30;
    /**
     * These two are read and written only through isQualityCheckEnabled and
     * setQualityCheckEnabled, and both start on.
     */
    private boolean multipleFacesCheck = true;
    private boolean faceCenterCheck = true;

    /**
     * Post-capture analysis and the four paddings have getters only, so they stay false and 0
     * here. As a worked case, a left padding of 0.25 on a face box 200 px wide would widen the
     * crop by 50 px on that side.
     */
    private boolean shouldDoPostCaptureAnalysis;
    private float leftPadding;
    private float topPadding;
    private float rightPadding;
    private float bottomPadding;

    public LivenessMode getLivenessMode() { return livenessMode; }
    public void setLivenessMode(LivenessMode livenessMode) { this.livenessMode = livenessMode; }
    public boolean isShouldReturnFullImageUrl() { return shouldReturnFullImageUrl; }
    public boolean isShouldShowInstructionPage() { return shouldShowInstructionPage; }

    /** The liveness API's extra form parameters. */
    public JSONObject getLivenessParams() { return livenessParams; }
    /**
     * Same field as getLivenessParams; setLivenessAPIParameters replaces what both return.
     */
    public JSONObject getLivenessAPIParameters() { return livenessParams; }
    public void setLivenessAPIParameters(JSONObject params) { this.livenessParams = params; }
    /** The liveness API's extra headers. */
    public JSONObject getHeaders() { return headers; }
    /**
     * Fills the field that getHeaders() returns, even though the getter's and setter's names
     * differ.
     */
    public void setLivenessAPIHeaders(JSONObject headers) { this.headers = headers; }
    public JSONObject getCPRCheckSessionHeaders() { return cprCheckSessionHeaders; }
    public void setCPRCheckSessionHeaders(JSONObject headers) { this.cprCheckSessionHeaders = headers; }
    public HVJSONObject getCustomUIStrings() { return customUIStrings; }
    public void setCustomUIStrings(HVJSONObject strings) { this.customUIStrings = strings; }
    public Bitmap getFaceCaptureOverlay() { return faceCaptureOverlay; }
    public void setFaceCaptureOverlay(Bitmap overlay) { this.faceCaptureOverlay = overlay; }
    public int getFaceCaptureOverlayDuration() { return faceCaptureOverlayDuration; }
    public void setFaceCaptureOverlayDuration(int millis) { this.faceCaptureOverlayDuration = millis; }
    public String getLivenessEndpoint() { return livenessEndpoint; }
    public void setLivenessEndpoint(String endpoint) { this.livenessEndpoint = endpoint; }
    public String getSuffixModuleId() { return suffixModuleId; }
    public void setSuffixModuleId(String id) { this.suffixModuleId = id; }
    public String getCustomLoaderClass() { return customLoaderClass; }
    public void setCustomLoaderClass(String className) { this.customLoaderClass = className; }
    public String getCaptureTimeoutDialogTitle() { return captureTimeoutDialogTitle; }
    public String getCaptureTimeoutDialogDesc() { return captureTimeoutDialogDesc; }
    /**
     * Sets the title and the description together, so passing null for one clears it.
     */
    public void setCaptureTimeoutDialogTexts(String title, String desc) { this.captureTimeoutDialogTitle = title; this.captureTimeoutDialogDesc = desc; }
    public boolean getShouldUseBackCamera() { return shouldUseBackCamera; }
    public void setShouldUseBackCamera(boolean value) { this.shouldUseBackCamera = value; }
    /** Null: the SDK chooses the camera API. */
    public Boolean shouldUseCameraX() { return shouldUseCameraX; }
    public void setShouldUseCameraX(Boolean value) { this.shouldUseCameraX = value; }
    public boolean isShouldRecordVideo() { return shouldRecordVideo; }
    public void setShouldRecordVideo(boolean value) { this.shouldRecordVideo = value; }
    public VideoRecordingMode getVideoRecordingMode() { return videoRecordingMode; }
    public void setVideoRecordingMode(VideoRecordingMode mode) { this.videoRecordingMode = mode; }
    public int getNumberOfFrames() { return numberOfFrames; }
    public int getFps() { return fps; }
    public boolean isShouldCheckActiveLiveness() { return shouldCheckActiveLiveness; }
    public void setShouldCheckActiveLiveness(boolean value) { this.shouldCheckActiveLiveness = value; }
    public boolean isShouldUseDefaultZoom() { return shouldUseDefaultZoom; }
    public boolean isShouldAutoCapture() { return shouldAutoCapture; }
    public void setShouldAutoCapture(boolean value) { this.shouldAutoCapture = value; }
    public long getAutoCaptureDuration() { return autoCaptureDuration; }
    public boolean isShouldAddWaterMark() { return shouldAddWaterMark; }
    public int getTitleTypeface() { return titleTypeface; }
    public boolean isFaceDetectionDisabled() { return faceDetectionDisabled; }
    public void setDisableFaceDetection(boolean disabled) { this.faceDetectionDisabled = disabled; }
    public long getFaceDetectorTimeout() { return faceDetectorTimeout; }
    public long getCaptureTimeout() { return captureTimeout; }
    public void setCaptureTimeout(long millis) { this.captureTimeout = millis; }
    public boolean shouldShowModuleBackButton() { return shouldShowModuleBackButton; }
    public boolean shouldRetryIfFaceNotPresent() { return shouldRetryIfFaceNotPresent; }
    public boolean shouldLivenessOnMaxFaceNotPresent() { return shouldLivenessOnMaxFaceNotPresent; }
    public int getMaxAttemptsForFaceNotPresent() { return maxAttemptsForFaceNotPresent; }
    public boolean isShowAlertTextBox() { return showAlertTextBox; }
    public boolean isShouldUseFlip() { return shouldUseFlip; }
    public boolean isShouldUseZoom() { return shouldUseZoom; }
    public void setShouldUseZoom(boolean value) { this.shouldUseZoom = value; }
    public boolean isUseFlash() { return useFlash; }
    public void setUseFlash(boolean value) { this.useFlash = value; }
    public boolean isShouldUseEnhancedCameraFeatures() { return shouldUseEnhancedCameraFeatures; }
    public boolean isShouldShowNetworkRetryDialog() { return shouldShowNetworkRetryDialog; }
    public void setShouldShowNetworkRetryDialog(boolean value) { this.shouldShowNetworkRetryDialog = value; }
    public boolean isShouldAllowPhoneTilt() { return shouldAllowPhoneTilt; }
    public float getPhoneTiltThreshold() { return phoneTiltThreshold; }
    public boolean isOverlayEnabled() { return overlayEnabled; }
    public boolean shouldCheckForFaceTilt() { return shouldCheckForFaceTilt; }
    public int getFaceTiltAngle() { return faceTiltAngle; }
    /** Whether the captured selfie is checked again (face layout inside its padded crop) after capture. */
    public boolean shouldDoPostCaptureAnalysis() { return shouldDoPostCaptureAnalysis; }
    /** Padding added around the face box for the post-capture crop, as fractions of the box's width / height. */
    public float getLeftPadding() { return leftPadding; }
    public float getTopPadding() { return topPadding; }
    public float getRightPadding() { return rightPadding; }
    public float getBottomPadding() { return bottomPadding; }

    /**
     * Looks up the boolean for one check: FACE_TILT, like any constant not listed, falls to the
     * default branch and reads shouldCheckForFaceTilt. A null argument throws
     * NullPointerException, since switching on a null enum does.
     */
    public boolean isQualityCheckEnabled(QualityChecks check) {
        switch (check) {
            case MULTIPLE_FACES:
                return multipleFacesCheck;
            case FACE_CENTER:
                return faceCenterCheck;
            default:
                return shouldCheckForFaceTilt;
        }
    }

    /**
     * Mirrors isQualityCheckEnabled, so setQualityCheckEnabled(FACE_TILT, true) makes both
     * isQualityCheckEnabled(FACE_TILT) and shouldCheckForFaceTilt() return true. A null argument
     * throws here as well.
     */
    public void setQualityCheckEnabled(QualityChecks check, boolean enabled) {
        switch (check) {
            case MULTIPLE_FACES:
                multipleFacesCheck = enabled;
                break;
            case FACE_CENTER:
                faceCenterCheck = enabled;
                break;
            default:
                shouldCheckForFaceTilt = enabled;
        }
    }
}
