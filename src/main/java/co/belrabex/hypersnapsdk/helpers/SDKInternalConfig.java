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
        void d(String faces, String analyticsVersion);

        /** The face-check messages of a capture, joined, for the analytics version given. */
        void e(String messages, String analyticsVersion);
    }

    /** Receives the SDK's errors. */
    public interface ErrorMonitoringService {
        void a(Throwable throwable);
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
}
