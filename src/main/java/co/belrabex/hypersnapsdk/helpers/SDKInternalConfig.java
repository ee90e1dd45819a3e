package co.belrabex.hypersnapsdk.helpers;

/**
 * The capture SDK's process-wide settings: the remote configuration, the analytics and error services the host
 * app set up (none by default) and what the SDK learnt about the ML Kit face detector on this device.
 */
public final class SDKInternalConfig {

    private static SDKInternalConfig instance;

    /** Receives the SDK's analytics events. */
    public interface AnalyticsTrackerService {
        /** The faces seen in a frame, for the analytics version given. */
        void logFrameFaces(String faces, String analyticsVersion);

        /** The face-check messages of a capture, joined, for the analytics version given. */
        void logFaceCheckMessages(String messages, String analyticsVersion);

        /** A location fetch started for the flow. */
        void logLocationFetchStarted(String flow);

        /** A location came from the provider after the time taken (ms). */
        void logLocationFetched(String flow, String provider, long timeTakenMs);

        /** No location came after the time taken (ms). */
        void logLocationFetchFailed(String flow, long timeTakenMs);

        void logAadhaarQrParseFailure();

        void logApiCallFailed(String event, String endpoint, co.belrabex.hypersnapsdk.objects.HVError error);

        /** A generic event with its properties (may be null). */
        void trackEvent(String event, java.util.Map<String, Object> properties);

        void logBackButtonClicked();

        void logBackendRecordingResult(boolean cancelled, long captureTimeMs);

        void logBackendRecordingStop();

        void logCameraDetails(String cameraSource, int height, int width, int imageOrientation);

        void logCameraError(co.belrabex.hypersnapsdk.objects.HVError error, String message);

        void logCaptureButtonClicked(long timeMs);

        void logCaptureTimeout();

        void logFaceCaptureCancelled(co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig);

        void logFaceCaptureFailed(co.belrabex.hypersnapsdk.objects.HVError error, co.belrabex.hypersnapsdk.model.LivenessResponse response, co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig);

        void logFaceCaptureFailed(co.belrabex.hypersnapsdk.objects.HVError error, co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig, long durationMs);

        void logFaceCaptureResult(co.belrabex.hypersnapsdk.objects.HVError error, co.belrabex.hypersnapsdk.objects.HVResponse response);

        void logFaceDetected(String engineVersion);

        void logFaceDetectionStarted();

        void logFaceDetectionState(String state, String engineVersion);

        void logFaceDetectorTimeout();

        void logFlipCameraClicked();

        void logLivenessApiError(co.belrabex.hypersnapsdk.model.LivenessResponse response, co.belrabex.hypersnapsdk.objects.HVError error);

        void logLivenessApiSuccess(co.belrabex.hypersnapsdk.model.LivenessResponse response, String imagePath, long durationMs);

        void logLivenessResult(co.belrabex.hypersnapsdk.model.LivenessResponse response, co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig, long durationMs);

        void logPictureFailed(co.belrabex.hypersnapsdk.objects.HVError error, co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig, long sessionTimeMs);

        void logPictureSaved(co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig, String path, long timeMs);

        void logPictureTaken(co.belrabex.hypersnapsdk.objects.HVFaceConfig faceConfig, long sessionTimeMs);

        void logResolutionSet();

        void logVideoRecorded(String videoPath, long durationMs, Object captureMetrics);

        void logVideoRecordingFailed(co.belrabex.hypersnapsdk.objects.HVError error, Object details);
    }

    /** Receives the SDK's errors. */
    public interface ErrorMonitoringService {
        void captureError(Throwable throwable);

        /** Reports an error the SDK caught. */
        default void sendError(Throwable throwable) {
            captureError(throwable);
        }

        default void logException(Throwable throwable) {
            captureError(throwable);
        }

        default void reportException(Throwable throwable) {
            captureError(throwable);
        }
    }

    /** Records how the device is held and moved during a capture (set up by the host app; none by default). */
    public interface SensorBiometrics {
        void pause();

        void resume();

        /** Ends the recording of the current capture. */
        void finishSession();

        void stop();

        void recordEvent(long timeMillis, String event);
    }

    /** Which face detector checks the frames. */
    public enum FaceDetectionProcessor {
        MLKIT,
        NPD
    }

    /** Settings the SDK reads from its remote configuration. */
    public static final class RemoteConfig {
        private final PostCaptureConfigs postCaptureConfigs = new PostCaptureConfigs();
        private boolean retakeOnStaticVideo;
        private boolean useIpToGeo;

        public PostCaptureConfigs getPostCaptureConfigs() {
            return postCaptureConfigs;
        }

        public boolean isRetakeOnStaticVideo() {
            return retakeOnStaticVideo;
        }

        public void setRetakeOnStaticVideo(boolean retakeOnStaticVideo) {
            this.retakeOnStaticVideo = retakeOnStaticVideo;
        }

        public boolean isUseIpToGeo() {
            return useIpToGeo;
        }

        public void setUseIpToGeo(boolean useIpToGeo) {
            this.useIpToGeo = useIpToGeo;
        }
    }

    /** Checks run on a captured selfie. */
    public static final class PostCaptureConfigs {
        /** Share of the face height kept above the eyes (the forehead) for a crop to count as valid. */
        private float foreheadRatioThreshold;

        public float getForeheadRatioThreshold() {
            return foreheadRatioThreshold;
        }

        public void setForeheadRatioThreshold(float foreheadRatioThreshold) {
            this.foreheadRatioThreshold = foreheadRatioThreshold;
        }
    }

    private RemoteConfig remoteConfig = new RemoteConfig();
    private AnalyticsTrackerService analyticsTrackerService;
    private ErrorMonitoringService errorMonitoringService;
    private boolean shouldLogAnalyticsForThisUser;
    private boolean useCameraXFaceCheck;
    private boolean mlKitUnavailable;
    private boolean mlKitDetectorMissing;
    private SensorBiometrics hvSensorBiometrics;
    private boolean faceDetectionOn = true;
    private boolean shouldUseBranding;
    private boolean shouldShowSDKVersion;
    private boolean shouldDoImageInjectionChecks;
    private boolean useCameraX;
    private boolean randomizeResolution;
    private boolean videoRecordingAutoColorFormat;
    private int locationFetchTimeoutMs = 5000;
    private FaceDetectionProcessor faceDetectionProcessor = FaceDetectionProcessor.MLKIT;
    private co.belrabex.hypersnapsdk.CameraProbeConfig cameraProbeConfig = new co.belrabex.hypersnapsdk.CameraProbeConfig();

    public static synchronized SDKInternalConfig getInstance() {
        if (instance == null) {
            instance = new SDKInternalConfig();
        }
        return instance;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig != null ? remoteConfig : new RemoteConfig();
    }

    public AnalyticsTrackerService getAnalyticsTrackerService() {
        return analyticsTrackerService;
    }

    public void setAnalyticsTrackerService(AnalyticsTrackerService analyticsTrackerService) {
        this.analyticsTrackerService = analyticsTrackerService;
    }

    public ErrorMonitoringService getErrorMonitoringService() {
        return errorMonitoringService;
    }

    public void setErrorMonitoringService(ErrorMonitoringService errorMonitoringService) {
        this.errorMonitoringService = errorMonitoringService;
    }

    public boolean isShouldLogAnalyticsForThisUser() {
        return shouldLogAnalyticsForThisUser;
    }

    public void setShouldLogAnalyticsForThisUser(boolean shouldLogAnalyticsForThisUser) {
        this.shouldLogAnalyticsForThisUser = shouldLogAnalyticsForThisUser;
    }

    public boolean shouldUseCameraXFaceCheck() {
        return useCameraXFaceCheck;
    }

    public void setUseCameraXFaceCheck(boolean useCameraXFaceCheck) {
        this.useCameraXFaceCheck = useCameraXFaceCheck;
    }

    public boolean isMLKitUnavailable() {
        return mlKitUnavailable;
    }

    public void setMLKitUnavailable(boolean mlKitUnavailable) {
        this.mlKitUnavailable = mlKitUnavailable;
    }

    public boolean isMLKitDetectorMissing() {
        return mlKitDetectorMissing;
    }

    public void setMLKitDetectorMissing(boolean mlKitDetectorMissing) {
        this.mlKitDetectorMissing = mlKitDetectorMissing;
    }

    public SensorBiometrics getHvSensorBiometrics() {
        return hvSensorBiometrics;
    }

    public void setHvSensorBiometrics(SensorBiometrics sensorBiometrics) {
        this.hvSensorBiometrics = sensorBiometrics;
    }

    /** Whether the face capture waits for a detected face before it captures. */
    public boolean isFaceDetectionOn() {
        return faceDetectionOn;
    }

    public void setFaceDetectionOn(boolean faceDetectionOn) {
        this.faceDetectionOn = faceDetectionOn;
    }

    public boolean isShouldUseBranding() {
        return shouldUseBranding;
    }

    public boolean isShouldShowSDKVersion() {
        return shouldShowSDKVersion;
    }

    /** The remote configuration is the local one: there is nothing to wait for. */
    public boolean isRemoteConfigFetchDone() {
        return true;
    }

    public boolean isDefaultRemoteConfigFetchDone() {
        return true;
    }

    public boolean isShouldDoImageInjectionChecks() {
        return shouldDoImageInjectionChecks;
    }

    public FaceDetectionProcessor getFaceDetectionProcessor() {
        return faceDetectionProcessor;
    }

    public boolean shouldUseCameraX() {
        return useCameraX;
    }

    public void setUseCameraX(boolean useCameraX) {
        this.useCameraX = useCameraX;
    }

    public boolean shouldRandomizeResolution() {
        return randomizeResolution;
    }

    public boolean isVideoRecordingAutoColorFormatEnabled() {
        return videoRecordingAutoColorFormat;
    }

    public int getLocationFetchTimeoutMs() {
        return locationFetchTimeoutMs;
    }

    public co.belrabex.hypersnapsdk.CameraProbeConfig getCameraProbeConfig() {
        return cameraProbeConfig;
    }
}
