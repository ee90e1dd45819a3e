/*
 * Runs one face capture session. Camera frames go to face detection and, when enabled, to a
 * frame-injection comparison; the captured frame is saved in the background, the recorded video
 * may be trimmed and checked for being static, and the image goes to the liveness API, whose
 * answer leads to a retake screen or a final result. After the save, control comes back through
 * FaceSaveCallback, and through GeoLookupResultListener when an IP lookup runs, into
 * saveCapturedImage, then startLivenessCheck, the optional metadata and CPR session steps,
 * callLivenessApi, the retake check and the result animations. Result paths converge on
 * postCompletion, which runs completeCapture on the main thread; completeCapture polls every 20 ms
 * until the view is ready and finishes the session once. The steps share state in fields:
 * detection state, image and video paths, watermark URIs, retry arguments and the retake history.
 * attachView has to run before frames arrive, because nearly every step uses the view.
 */
package co.belrabex.hypersnapsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.activities.HVRetakeActivity;
import co.belrabex.hypersnapsdk.data.DataRepository;
import co.belrabex.hypersnapsdk.data.DataSource;
import co.belrabex.hypersnapsdk.helpers.ExifHelper;
import co.belrabex.hypersnapsdk.helpers.FaceRetryHelper;
import co.belrabex.hypersnapsdk.helpers.FileHelper;
import co.belrabex.hypersnapsdk.helpers.HVGenericCallback;
import co.belrabex.hypersnapsdk.helpers.HVLottieHelper;
import co.belrabex.hypersnapsdk.helpers.ImageComparisonHelper;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.helpers.SaveBitmapAsync;
import co.belrabex.hypersnapsdk.helpers.TimingUtils;
import co.belrabex.hypersnapsdk.helpers.WaterMarkHelper;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.helpers.face.FaceDetectionListener;
import co.belrabex.hypersnapsdk.helpers.face.FaceExtensionsKt;
import co.belrabex.hypersnapsdk.helpers.face.MLKitFaceHelper;
import co.belrabex.hypersnapsdk.helpers.face.NPDFaceHelper;
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.model.BaseResponse;
import co.belrabex.hypersnapsdk.model.LivenessResponse;
import co.belrabex.hypersnapsdk.objects.HVBaseResponse;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVFrameRecorderData;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.objects.HVVideoRecordingData;
import co.belrabex.hypersnapsdk.objects.IPAddress;
import co.belrabex.hypersnapsdk.objects.VideoRecordingMode;
import co.belrabex.hypersnapsdk.utils.DeviceExtensionsKt;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.StaticVideoAnalyzer;
import co.belrabex.hypersnapsdk.utils.StringUtils;
import co.belrabex.hypersnapsdk.utils.TestUtils;
import co.belrabex.hypersnapsdk.utils.Utils;
import co.belrabex.hypersnapsdk.utils.threading.MainUIThread;
import co.belrabex.hypersnapsdk.utils.threading.ThreadExecutor;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonHelpers;
import unnamed.GeneralUtils;
import com.google.gson.Gson;
import unnamed.StringUtils2;

public class LivenessCaptureController implements FacePresenter, FaceDetectionListener {

    /**
     * FaceSaveCallback stamps submittedTimestamp when the save finishes, and openRetakeScreen
     * clears it. saveCapturedImage measures videoDuration, and onFrameCaptured measures
     * completeVideoDuration before trimming. addVideoRecordingData sends both durations.
     */
    private Long submittedTimestamp, videoDuration, completeVideoDuration;
    /**
     * Set only when the recorded video reads as 0 ms long. addVideoRecordingData forwards its
     * message with the video data.
     */
    private HVError videoError;
    ThreadExecutor threadExecutor = ThreadExecutor.getInstance();
    MainUIThread mainThread = MainUIThread.getInstance();
    boolean enabled = true;
    /**
     * Makes the face-detection-state analytics event fire only on the first call to
     * setFaceDetectionState, whatever state that call carries.
     */
    private boolean analyticsStateReported = false;
    /**
     * Makes processFrame log the detection-started analytics event once, on the first frame seen
     * while face detection is on.
     */
    private boolean faceAnalyticsLogged = false;
    private final String logTag = getClass().getSimpleName();
    /**
     * Collects one snapshot per retake shown by handleRetakeDecision. finishWithResponse attaches
     * the whole list to the final response.
     */
    private final ArrayList<HVBaseResponse> retakeAttemptResponses = new ArrayList<>();

    public String fullImagePath;
    /**
     * The arguments of the latest callLivenessApi call. They are kept so that retryLivenessCall
     * can resend the same request after a network failure.
     */
    private String retryImagePath, retryImageName, retrySessionId, retrySuffix;
    private List<Integer> retryIndices;
    FaceView view;
    /**
     * TEXTURELIVENESS by default. With NONE, saveCapturedImage finishes without calling the
     * liveness API. buildResponse logs the liveness result only in TEXTURELIVENESS mode.
     */
    HVFaceConfig.LivenessMode livenessMode = HVFaceConfig.LivenessMode.TEXTURELIVENESS;
    String faceCropPath = "";
    /**
     * Holds the saved face crop path, set by FaceSaveCallback. A null value means no crop was
     * produced, and saveCapturedImage treats that as face not present.
     */
    String capturedImagePath = "";
    String livenessResult = null;
    String retakeMessage = null;
    long livenessDurationMs;
    private String waterMarkFullImageUri;
    private String waterMarkCroppedImageUri;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the controller. saveCapturedImage posts its blurry-face error paths through it.
     */
    Handler mainHandler = new Handler();
    /**
     * One retriever is shared by the duration reads and the static-video analysis. finishSession
     * releases it.
     */
    MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
    /**
     * A single worker thread that collects the additional liveness metadata. finishSession shuts
     * it down.
     */
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
    private String videoPath = "";
    private String videoName = null;
    /**
     * Recorder data from onFrameCaptured. addFrameRecorderData serializes it in BACKEND video mode
     * and substitutes an empty instance when it is null.
     */
    private HVFrameRecorderData frameRecorderData = null;
    HVFaceConfig faceConfig;
    private Location location;
    private String locationText = "";
    /**
     * Becomes true on the first transition to FACE_DETECTED in setFaceDetectionState.
     * finishWithResponse copies it into the capture metadata when that metadata is not already
     * marked detected.
     */
    boolean faceDetectedInSession = false;
    /**
     * Set only by forceFaceDetected. At completion it makes the controller switch global face
     * detection back on when the config had it disabled.
     */
    private boolean faceDetectedOnce = false;
    /**
     * Set by completeCapture on its first finishing pass. Later completion calls are then ignored,
     * so a session is finished once.
     */
    private boolean sessionFinished = false;
    private final int maxFrames = 20;
    /**
     * Read once at construction. processFrame uses it only for frames that carry no ImageProxy.
     */
    private final SDKInternalConfig.FaceDetectionProcessor faceProcessor = SDKInternalConfig.getInstance().getFaceDetectionProcessor();
    ActiveLivenessChecker activeLivenessChecker;
    /**
     * Starts at FACE_TOO_FAR until detection reports otherwise. SAVE_UPLOAD blocks both canCapture
     * and further transitions through setFaceDetectionState.
     */
    private FaceConstants.FaceDetectionState faceDetectionState = FaceConstants.FaceDetectionState.FACE_TOO_FAR;
    /**
     * Set when liveness runs as the fallback after the face-not-present limit is reached. After
     * that, handleRetakeDecision finishes the session instead of offering another retake.
     */
    private boolean livenessFallbackUsed = false;
    DataRepository dataRepository;
    ImageComparisonHelper imageComparer;
    /**
     * True from onFrameCaptured until saveCapturedImage finishes, a static-video retake opens, or
     * FaceSaveCallback drops the capture.
     */
    boolean busy;
    FaceCaptureCompletionHandler completionHandler;

    /**
     * Creates a default config that setFaceConfig can replace. Also picks up the shared
     * repository, the frame comparer and the face capture completion handler registered with
     * CallbackRegistry.
     */
    public LivenessCaptureController() {
        faceConfig = new HVFaceConfig();
        // The helper results are discarded. These calls obtain the shared detector instances
        // before attachView configures them.
        MLKitFaceHelper.get();
        NPDFaceHelper.get();
        dataRepository = DataRepository.getInstance();
        imageComparer = ImageComparisonHelper.get();
        completionHandler = CallbackRegistry.getInstance().getFaceCaptureHandler();
    }

    /**
     * With face detection switched off globally, the state is preset to FACE_DETECTED.
     * isFaceDetected and the capture flow then do not wait for a detector that will not report.
     */
    @Override
    public void start() {
        HVLogUtils.d(logTag, "54462d8332f30e8ae5a5d72716da6ca55b002d8ab4eab8e17788747ce4b6c5ed");
        if (!SDKInternalConfig.getInstance().isFaceDetectionOn())
            faceDetectionState = FaceConstants.FaceDetectionState.FACE_DETECTED;
    }

    /**
     * Runs only when the config asks for a watermark and the SDK may use location. Each image is
     * marked separately when its path is non-null, passing locationText to the watermark helper.
     * saveCapturedImage writes EXIF data into the returned URIs, and buildResponse returns them.
     */
    public void addWaterMarks() {
        HVLogUtils.d(logTag, "458f3167b13a29e8706afd5d357d8fd832d70a881993e36ebe2f133ae984d591");
        if (getFaceConfig().isShouldAddWaterMark() && HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation()) {
            if (fullImagePath != null)
                waterMarkFullImageUri = WaterMarkHelper.get().addWaterMarkOnFullImage(view.getContext(), getFaceConfig(), locationText, fullImagePath, false);
            if (capturedImagePath != null)
                waterMarkCroppedImageUri = WaterMarkHelper.get().addWaterMarkOnFullImage(view.getContext(), getFaceConfig(), locationText, capturedImagePath, true);
        }
    }

    /**
     * Handles state reports from the face detectors. The first call logs analytics. A change is
     * applied only when it differs from the current state, detection is on, and the current state
     * is not SAVE_UPLOAD.
     */
    @Override
    public void setFaceDetectionState(FaceConstants.FaceDetectionState toState) {
        if (!this.analyticsStateReported) {
            this.analyticsStateReported = true;
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                String engineVersion = SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck() ? "v2" : "v1";
                SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                        .logFaceDetectionState(toState.name(), engineVersion);
            }
        }
        if (faceDetectionState != toState && SDKInternalConfig.getInstance().isFaceDetectionOn() && faceDetectionState != FaceConstants.FaceDetectionState.SAVE_UPLOAD) {
            HVLogUtils.d(logTag, "c5e37080c9d095ad39392ca0f66a3ef63e092dc96806e1d20805cd45515712a1" + toState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
            faceDetectionState = toState;
            if (toState == FaceConstants.FaceDetectionState.FACE_DETECTED) {
                // The old flag is read before it is set, so that logFaceDetected fires only on the
                // first detection of the session.
                boolean faceDetectedBeforeChanged = faceDetectedInSession;
                faceDetectedInSession = true;
                if (!faceDetectedBeforeChanged && SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    String engineVersion = SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck() ? "v2" : "v1";
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                            .logFaceDetected(engineVersion);
                }
                // The controller keeps FACE_DETECTED as its own state, but a tilted phone is shown
                // to the user as PHONE_NOT_STRAIGHT.
                if (!view.isPhoneStraight())
                    view.setFaceDetectionState(FaceConstants.FaceDetectionState.PHONE_NOT_STRAIGHT);
                else
                    view.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_DETECTED);
            } else
                view.setFaceDetectionState(toState);
        }
    }

    /**
     * Feeds each camera frame to face detection and, when enabled, to the frame injection
     * comparison. It also closes the CameraX ImageProxy in both branches, so the camera can
     * deliver the next frame.
     */
    @Override
    public void processFrame(CameraProperties imageProxy) {
        if (SDKInternalConfig.getInstance().isFaceDetectionOn()) {
            if (!faceAnalyticsLogged) {
                faceAnalyticsLogged = true;
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null)
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceDetectionStarted();
            }
            // Frames with an ImageProxy go to ML Kit whatever processor is configured. The
            // configured processor decides only for frames without one, and any other processor
            // value skips detection.
            if (imageProxy.getImageProxy() != null) {
                MLKitFaceHelper.get().processFrame(imageProxy);
            } else {
                switch (faceProcessor) {
                    case NPD:
                        NPDFaceHelper.get().processFrame(imageProxy);
                        break;
                    case MLKIT:
                        MLKitFaceHelper.get().processFrame(imageProxy);
                        break;
                    default:
                        break;
                }
            }

        }
        if (SDKInternalConfig.getInstance().isShouldDoImageInjectionChecks()) {
            try {

                // For raw frames, the bytes and length come from getData and getRgbDataLength and
                // are treated as NV21. A CameraX frame is converted to packed RGB instead, so its
                // length is width × height × 3 and the NV21 flag is cleared.
                long yuvImageLength = imageProxy.getRgbDataLength();
                byte[] yuvImageBytes = imageProxy.getData();
                boolean isNV21Image = true;
                if (imageProxy.getImageProxy() != null) {
                    Bitmap rgbBitmap = imageProxy.getImageProxy().toBitmap();
                    yuvImageBytes = bitmapToRgb(rgbBitmap);
                    yuvImageLength = yuvImageBytes.length;
                    // The proxy is closed only after toBitmap has produced the bitmap and its
                    // pixels have been unpacked.
                    imageProxy.getImageProxy().close();
                    isNV21Image = false;
                }
                compareFramesAsync(yuvImageBytes, yuvImageLength, imageProxy.getWidth(), imageProxy.getHeight(), isNV21Image);
            } catch (OutOfMemoryError oome) {
                HVLogUtils.e(logTag, oome.getMessage(), oome);
            }
        } else {
            // Without injection checks the proxy is closed right away, since nothing else here
            // reads it.
            if (imageProxy.getImageProxy() != null) {
                imageProxy.getImageProxy().close();
            }
        }
    }

    /**
     * Unpacks each ARGB pixel into three bytes in R, G, B order and drops alpha. A 2 × 2 bitmap
     * gives 12 bytes, and the pixel 0xFF336699 becomes 0x33, 0x66, 0x99.
     */
    public byte[] bitmapToRgb(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        byte[] arr = new byte[width * height * 3];
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            arr[count++] = (byte) ((pixels[i] >> 16) & 0xFF); // Red
            arr[count++] = (byte) ((pixels[i] >> 8) & 0xFF);  // Green
            arr[count++] = (byte) (pixels[i] & 0xFF);         // Blue
        }
        return arr;
    }


    /**
     * Entry point once the camera has captured the final frame. It marks the controller busy,
     * reads EXIF data, records the video details, trims a locally recorded video and resolves the
     * transaction id. It then starts the background save, whose result arrives in
     * FaceSaveCallback.
     */
    @Override
    public void onFrameCaptured(byte[] yuvBytes, byte[] rgbaBytes, Bitmap bitmap, Integer format, String outputFilePath, String imageName, String videoLocalPath, String videoFileName, HVFrameRecorderData recorderData) {
        HVLogUtils.d(logTag, "8527c7d181a018ca8c5a83d5fd40a2dff076d30cd8b2494858dd40f3dc832f0c" + yuvBytes + "dd8f3fff84ec44d5097f1fa0df032074c3cabc0c5d649e8a72531dc8af0de74f" + rgbaBytes + "5db1a300addf18e56861f282fc215425fc6c05c5471209a5c415d0b4d7ff0698" + bitmap + "0698af260afc725ee602ad50f52cc314b4f9e2f3e39bf08813fcdc47968d53d4" + format + "be093fca8073f32f082b876b9f8ce2fc7e3c3c4e502d3a8d83a3baf838eddceb" + outputFilePath + "bfe1bcd91d03aaab9da0671ab92b5481dda8105f09c50208bee0b6d640ad7aca" + imageName + "d698808831814efad1b5efbfc68dd822a212dd6fc4672026a04eb31127cc3588" + videoLocalPath + "004b510fb695aec8084be8b14ec153e85ec0e718c18a6e823013b92971361451" + videoFileName + "f6a1f527787eb86b50631def71295b05f4e750beec20793cd98559e298639478" + recorderData + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        busy = true;
        ExifHelper exifHelper = new ExifHelper();
        // EXIF data is read from the raw bytes for the output file, together with the current
        // location, and is written back after the save.
        exifHelper.readExif(yuvBytes, GeneralUtils.concatThree(outputFilePath, "/", imageName), location);
        videoPath = videoLocalPath;
        videoName = videoFileName;
        frameRecorderData = recorderData;

        try {
            // With BACKEND recording no local file is trimmed; addFrameRecorderData sends the
            // frame recorder data later instead.
            boolean isBackendVideo = getFaceConfig().getVideoRecordingMode() == VideoRecordingMode.BACKEND;
            String videoPath = videoLocalPath;
            if (!isBackendVideo) {
                // The untrimmed duration is read first, so addVideoRecordingData can report both
                // the full and the trimmed lengths.
                completeVideoDuration = Utils.getVideoDuration(videoPath, view.getContext(), mediaRetriever);
                File videoFile = new File(videoPath);
                String baseName = FileHelper.getNameWithoutExtension(videoFile);
                File finalVideoFile = new File(videoFile.getParent(), baseName + "_final.mp4");

                // The trimmed copy is written to <name>_final.mp4 beside the recording. The length
                // argument is the configured number of frames divided by the configured fps.
                Utils.trimVideo(videoPath, Uri.parse(finalVideoFile.toString()).toString(),
                        getFaceConfig().getNumberOfFrames() / getFaceConfig().getFps());
                // The trimmed copy is renamed to <name>.mp4 only after the original is deleted. If
                // the delete fails, the original stays and the _final copy is left beside it.
                boolean deleted = videoFile.delete();
                if (deleted) {
                    finalVideoFile.renameTo(new File(videoFile.getParent(), baseName + ".mp4"));
                }
            }
        } catch (Exception e) {
            // A failed duration read or trim is logged, and the capture goes on with whatever
            // video file exists.
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("0e65210223b515b9da4a2aa99344931e19907d0d3736bddb176422657b2671ed7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }

        String transactionId;
        // A transactionId header in the config wins over the stored transaction id. A header that
        // cannot be read as a string gives an empty id.
        if (getFaceConfig().getHeaders() != null && getFaceConfig().getHeaders().has("transactionId")) {
            try {
                transactionId = getFaceConfig().getHeaders().getString("transactionId");
            } catch (JSONException e) {
                transactionId = "";
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        } else {
            transactionId = SPHelper.getTransactionID();
        }
        SaveBitmapAsync saveTask = new SaveBitmapAsync(yuvBytes, rgbaBytes, bitmap, format, outputFilePath,
                imageName, getFaceConfig(), transactionId, new FaceSaveCallback(this, outputFilePath, imageName, exifHelper, transactionId));
        // When a recorded video must be checked for being static, the save waits for that
        // analysis. Otherwise it is queued on the shared thread executor at once.
        if (getFaceConfig().isShouldRecordVideo() && SDKInternalConfig.getInstance().getRemoteConfig().isRetakeOnStaticVideo()) {
            analyzeStaticVideo(saveTask);
        } else {
            threadExecutor.execute(saveTask);
        }
    }

    /**
     * Relies on videoPath having just been set by onFrameCaptured. The analyzer reports its
     * verdict through onStaticVideoAnalyzed.
     */
    private void analyzeStaticVideo(SaveBitmapAsync saveBitmapAsync) {
        HVLogUtils.d(logTag, "dd7a9235e929ff7ef4954805df734ebe298163c1f6781cf9a483e792d7d041b4");
        StaticVideoAnalyzer analyzer = new StaticVideoAnalyzer();
        analyzer.analyze(videoPath, mediaRetriever, isStatic -> onStaticVideoAnalyzed(saveBitmapAsync, isStatic));
    }


    /**
     * Counts static-video verdicts in persistent storage. With the stored count starting at 0, the
     * first two verdicts send the user to the retake screen. From the third on, the save proceeds
     * flagged as static; for example, a stored 2 becomes 3 and the image is kept.
     */
    private void onStaticVideoAnalyzed(SaveBitmapAsync saveBitmapAsync, boolean isStaticVideo) {
        HVLogUtils.d(logTag, "66548ecef3ac942c5cbccb9f09d42c0a1fe6b8515c0de3f7c904d4741ec493ed" + isStaticVideo);
        if (isStaticVideo) {
            HVError videoError = new HVError(2, view.getResourceString(R.string.static_video_error));
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                        .logVideoRecordingFailed(videoError, view.getCaptureMetrics());
            }
            int attempts = SPHelper.getAttemptsCountForStaticVideo();
            attempts = attempts + 1;
            SPHelper.setAttemptsCountForStaticVideo(attempts);
            if (attempts < 3) {
                // videoPath and busy are cleared before the retake screen opens, so a new capture
                // can start without the rejected video.
                videoPath = null;
                busy = false;
                view.updateImagePath("");
                openRetakeScreen("", view.getStaticVideoMessage());
            } else {
                // The static flag makes FaceSaveCallback use the full image as the captured image.
                saveBitmapAsync.setStaticVideo(true);
                threadExecutor.execute(saveBitmapAsync);
            }
        } else {
            threadExecutor.execute(saveBitmapAsync);
        }
    }

    /**
     * Continues the save once FaceSaveCallback has the crop path, either directly or after the IP
     * lookup. It writes EXIF data and checks the recorded video. It then either handles a missing
     * face crop or starts the liveness check.
     */
    private void saveCapturedImage(String savePath, String imageName,
                                   String faceImagePath, List<Integer> brightnessValue,
                                   IPAddress iPAddress, ExifHelper exifHelper, String txnId) {
        HVLogUtils.d(logTag, "05d7b2a2e85f0cc4064a963ed96efa32a9373fd221d97e0b352e03aed6f9b860" + savePath + "3d087ebfbb97f986ba2f4975e7eeae1e88cd5218a2367c2f1d91b72b69cc7b68" + imageName + "01116b222300e94d1b03bf400833903195494df7295454e876a2b61db14685e3" + faceImagePath + "de7cad17460e53714cae705372f21125bb7aac75e06731f800fb165030fce246" + brightnessValue + "1c6a80eb68d7efd5d0a3e39bf659f2b74f8d453dad797961d097fc86d1968b1b" + iPAddress + "ce7359d775836627eae8eb8b144d20a2789110c379c3238dffb4b46a1ef3dc4a" + exifHelper + "fd9d4d9832ca9eedf12af7f71dded4af0cad2f7a9a3720a1f9673840b9a9f1da" + txnId + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // Nothing further happens unless view.isPaused() reports true. showLoader uses the same
        // gate.
        if (!view.isPaused())
            return;
        String imagePath = capturedImagePath;
        // EXIF data with the transaction id and IP address goes into the crop and the full image,
        // and into both watermarked copies when watermarking is on.
        exifHelper.writeExifData(imagePath, txnId, iPAddress);
        exifHelper.writeExifData(fullImagePath, txnId, iPAddress);
        if (getFaceConfig().isShouldAddWaterMark()) {
            exifHelper.writeExifData(waterMarkFullImageUri, txnId, iPAddress);
            exifHelper.writeExifData(waterMarkCroppedImageUri, txnId, iPAddress);
        }
        if (getFaceConfig().isShouldRecordVideo()) {
            long videoDtn = Utils.getVideoDuration(videoPath, view.getContext(), mediaRetriever);
            videoDuration = videoDtn;
            // A video that reads as 0 ms is dropped. videoPath becomes null, so the video is
            // neither sent nor returned, and videoError carries the reason into the video
            // recording data.
            if (videoDtn == 0) {
                videoPath = null;
                videoError = new HVError(2, "videoDuration is 0 ms");
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                            .logVideoRecordingFailed(videoError, view.getCaptureMetrics());
                }
            } else {
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null)
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                            .logVideoRecorded(videoPath, videoDtn, view.getCaptureMetrics());
            }
        }

        // A null crop means no face was found in the saved frame.
        if (capturedImagePath == null) {
            if (getFaceConfig().shouldRetryIfFaceNotPresent()) {
                int faceNotPresent = SPHelper.getAttemptsCountForFaceNotPresent();
                // A negative stored count skips counting and goes straight to the blurry-face
                // path. It is posted to mainHandler, so it runs on that handler's thread.
                if (faceNotPresent < 0)
                    mainHandler.post(this::handleBlurryFaceRetry);
                else {
                    // Each face-not-present capture increments the stored count. With a maximum of
                    // 3, counts 1 and 2 open the retake screen. Count 3 either falls back to
                    // liveness on the saved image or ends with the blurry-face error.
                    faceNotPresent += 1;
                    SPHelper.setAttemptsCountForFaceNotPresent(faceNotPresent);
                    if (faceNotPresent < getFaceConfig().getMaxAttemptsForFaceNotPresent())
                        openRetakeScreen(GeneralUtils.concatThree(savePath, "/", imageName), view.getFaceNotPresentMessage());
                    else {
                        if (getFaceConfig().shouldLivenessOnMaxFaceNotPresent()) {
                            // The fallback passes the saved image path, with videoPath as the
                            // fourth argument. livenessFallbackUsed then stops a later retake
                            // alert from looping back here.
                            startLivenessCheck(GeneralUtils.concatThree(savePath, "/", imageName), faceImagePath, brightnessValue, videoPath);
                            livenessFallbackUsed = true;
                        } else
                            mainHandler.post(this::handleBlurryFaceError);
                    }
                }
            } else {
                mainHandler.post(this::handleBlurryFaceError);
            }
        } else {
            // Liveness mode NONE skips the API and finishes with no liveness response.
            if (livenessMode == HVFaceConfig.LivenessMode.NONE)
                finishWithResponse(null, null);
            else {
                if (getFaceConfig().isShouldCheckActiveLiveness()) {
                    if (activeLivenessChecker != null) {
                        // The active liveness checker validates the full saved image. Only when it
                        // passes does the liveness API run, with null as the fourth argument.
                        boolean passedActiveCheck = activeLivenessChecker.checkImage(savePath + "/" + imageName);
                        if (passedActiveCheck) {
                            view.onActiveLivenessPassed();
                            startLivenessCheck(savePath + "/" + imageName, faceImagePath, brightnessValue, null);
                        } else {
                            // A failed active check resets the detection state from the checker
                            // and resets the view, so the user captures again. With no checker,
                            // nothing happens on this branch.
                            faceDetectionState = activeLivenessChecker.isFaceDetected() ? FaceConstants.FaceDetectionState.FACE_DETECTED : FaceConstants.FaceDetectionState.FACE_NOT_DETECTED;
                            view.resetCapture();
                        }
                    }
                } else
                    startLivenessCheck(GeneralUtils.concatThree(savePath, "/", imageName), faceImagePath, brightnessValue, videoPath);
            }
        }
        // busy is cleared once the next step has started, before any network result arrives.
        busy = false;
    }

    /**
     * In BACKEND video mode, adds the frame recorder data to the liveness parameters as a JSON
     * string. Any error while doing so is logged, and the request goes out without that data.
     */
    private void addFrameRecorderData() {
        HVLogUtils.d(logTag, "bb47e5cbb5544636c8405772fca5eb1c916373630fa185b69fc47e75dccdea68");
        if (getFaceConfig().getLivenessParams() != null) {
            try {
                JSONObject params = getFaceConfig().getLivenessParams();
                if (frameRecorderData == null)
                    frameRecorderData = new HVFrameRecorderData();
                params.put("frameRecorderData", new Gson().toJson(frameRecorderData));
                String endPoint = getFaceConfig().getLivenessEndpoint();
                // The v1 checkLiveness endpoint is also asked to return input image URLs.
                // buildResponse checks the same endpoint before it reads a backend video URL from
                // the reply.
                if (endPoint != null && endPoint.contains("/v1/checkLiveness"))
                    params.put("returnInputImageUrls", "yes");
                getFaceConfig().setLivenessAPIParameters(params);
            } catch (Exception e) {
                HVLogUtils.e(logTag, "639658ed973784684c797f4c0632aec6f0167126984395c164093b997e9564c3" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    public void setFaceConfig(HVFaceConfig livenessConfig) {
        faceConfig = livenessConfig;
    }

    /**
     * With no config set, the session is ended with error code 2, and a fresh default config is
     * returned so that the caller can still go on.
     */
    private HVFaceConfig getFaceConfig() {
        if (faceConfig != null)
            return faceConfig;
        finishWithResponse(null, createError(2, view.getResourceString(R.string.face_config_error)));
        return new HVFaceConfig();
    }

    /**
     * A null mode is ignored and the current mode stays.
     */
    public void setLivenessMode(HVFaceConfig.LivenessMode livenessMode) {
        HVLogUtils.d(logTag, "2d5a40b37f9d18618ea63e865eb29259598c67f19c8cc3090a803744fc7eebc4" + livenessMode + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (livenessMode != null)
            this.livenessMode = livenessMode;
    }

    /**
     * Must run before frames are processed. It binds the view and gives the config and face
     * overlay to both detectors, with this controller as listener. It also sets up active liveness
     * when the config asks for it.
     */
    public void attachView(FaceView livenessView) {
        HVLogUtils.d(logTag, "3679eb88bcd607d6b23f937ccce63fb3f4a64994e7a0f957644137a6197e3e4a" + livenessView + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        this.view = livenessView;
        MLKitFaceHelper.get().setConfig(getFaceConfig(), view.getFaceOverlay(), this);
        NPDFaceHelper.get().setConfig(getFaceConfig(), view.getFaceOverlay(), this);
        if (getFaceConfig().isShouldCheckActiveLiveness())
            try {
                this.activeLivenessChecker = ActiveLivenessChecker.getInstance();
                activeLivenessChecker.init(this.view, getFaceConfig());
            } catch (Exception exception) {
                // A setup failure is logged and the session carries on. activeLivenessChecker
                // keeps whatever reference was assigned before the failure.
                CommonHelpers.logErrorWithMessage(exception, new StringBuilder("9d5f3be55060d9b184451840732cd6ef198c4b351a76301b4280df9a78e8a604").append(livenessView).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, exception);
                if (CommonHelpers.getErrorMonitoringService2(exception) != null)
                    CommonHelpers.logError(exception);
            }
    }

    public void setFaceCropPath(String path) {
        HVLogUtils.d(logTag, "1bbfa9c950c7bfe6817e20e2152b1cb22dff85a830781e086fe654a2c13ea197" + path + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        this.faceCropPath = path;
    }

    /**
     * Prepares the liveness API call. It shows the processing animation, fills in retry, video,
     * location and sdk-mode data in the config, and disables the controls. It then reaches the CPR
     * session check, either directly or after collecting additional metadata. The fourth argument
     * goes to addVideoRecordingData as the video file path and on to callLivenessApi as txnId;
     * callers in this class pass videoPath or null there.
     */
    public void startLivenessCheck(String imagePath, String imageName, List<Integer> brightnessValue,
                                   String txnId) {
        HVLogUtils.d(logTag, "b6545e08f8356a504a026acb7e5386130ffafb3311d067de83eb608c0bd8ee23" + imagePath + "17b5de34a05753a87cf51cea21eb3840e1e5c5dcf85f49efb2b6e0c6244d918e" + imageName + "de7cad17460e53714cae705372f21125bb7aac75e06731f800fb165030fce246" + brightnessValue + "d698808831814efad1b5efbfc68dd822a212dd6fc4672026a04eb31127cc3588" + txnId + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        view.showLottie(true, "", "face_processing.lottie", HVLottieHelper.State.START, null);
        // Retry parameters and headers are applied only when a transaction id is stored for the
        // app.
        if (!StringUtils.isEmptyOrNull(SPHelper.getTransactionID(view.getContext().getApplicationContext())))
            FaceRetryHelper.get().setRetryLivenessParamsAndHeaders(getFaceConfig());
        else
            HVLogUtils.d(logTag, "5bec9139f98c26487ee0adef4e6bb8d69834aaa48312b785e4ab64396417357f" + SPHelper.getTransactionID());
        // BACKEND mode sends the frame recorder data; any other mode sends the local video's
        // recording data.
        if (getFaceConfig().getVideoRecordingMode() == VideoRecordingMode.BACKEND)
            addFrameRecorderData();
        else
            addVideoRecordingData(txnId);

        // Coordinates go in as strings, so latitude 10.5 becomes "10.5". A JSON error is logged,
        // and the request may go out without them.
        if (location != null && getFaceConfig().getLivenessParams() != null) {
            try {
                JSONObject livenessParams = getFaceConfig().getLivenessParams();
                livenessParams.put("latitude", String.valueOf(location.getLatitude()));
                livenessParams.put("longitude", String.valueOf(location.getLongitude()));
                getFaceConfig().setLivenessAPIParameters(livenessParams);
            } catch (JSONException e) {
                HVLogUtils.e(logTag, "0441bc1823d9f96cdde1445ad0b78d41f2ef7877726a0f75b30832ad1cde6673" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
        try {
            if (getFaceConfig().getHeaders() != null) {
                JSONObject headers = getFaceConfig().getHeaders();
                // When headers are configured, each liveness request carries the sdk-mode header.
                headers.put("sdk-mode", TestUtils.INSTANCE.getSDKMode());
                getFaceConfig().setLivenessAPIHeaders(headers);
            }
        } catch (JSONException e) {
            CommonHelpers.logJsonError(e, new StringBuilder("db209e64a19e123db7065f4a170105f017700be7b31ea59c60b68251b8c32f277a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
        // Controls stay disabled until one of the liveness API callbacks enables them again.
        view.enableControls(false);
        // With injection checks on, device metadata is gathered on saveExecutor and handed back on
        // the main looper before the flow goes on.
        if (view.getContext() != null && SDKInternalConfig.getInstance().isShouldDoImageInjectionChecks()) {
            fetchAdditionalMetadata(metadata -> onAdditionalMetadata(imagePath, imageName, brightnessValue, txnId, metadata));
        } else {
            checkCprSession(imagePath, imageName, brightnessValue, txnId);
        }
    }

    /**
     * When CPR session headers are configured, a session check with an empty JSON body runs first,
     * and the liveness call waits for its result. Otherwise the liveness API is called directly
     * with the stored video file name.
     */
    private void checkCprSession(String imagePath, String imageName, List<Integer> brightnessValue, String txnId) {
        HVLogUtils.d(logTag, "d952dab7e40e3941239235b711555cec738803ce932ea0582f6b87175b2e4d94" + imagePath + "17b5de34a05753a87cf51cea21eb3840e1e5c5dcf85f49efb2b6e0c6244d918e" + imageName + "de7cad17460e53714cae705372f21125bb7aac75e06731f800fb165030fce246" + brightnessValue + "d698808831814efad1b5efbfc68dd822a212dd6fc4672026a04eb31127cc3588" + txnId + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        if (faceConfig.getCPRCheckSessionHeaders() != null && view.getContext() != null) {
            JSONObject body = new JSONObject();
            dataRepository.checkCPRSession(view.getContext(), faceConfig.getCPRCheckSessionHeaders(), body, (error, response) -> onCprSessionChecked(imagePath, imageName, brightnessValue, txnId, error, response));
        } else {
            callLivenessApi(imagePath, imageName, brightnessValue, txnId, videoName);
        }
    }

    /**
     * Adds the collected device metadata under additionalMetadata as a JSON string. The flow
     * continues even when adding it fails.
     */
    private void onAdditionalMetadata(String imagePath, String imageName, List<Integer> brightnessValue, String txnId, HashMap additionalMetadata) {
        if (getFaceConfig().getLivenessParams() != null) {
            JSONObject livenessParams = getFaceConfig().getLivenessParams();
            try {
                livenessParams.put("additionalMetadata", new JSONObject(additionalMetadata).toString());
                getFaceConfig().setLivenessAPIParameters(livenessParams);
            } catch (JSONException e) {
                HVLogUtils.e(logTag, "a98dbad9c54b276388a0bfdb7eb2a241363b535ff3175051738d64367ab275c4" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
        checkCprSession(imagePath, imageName, brightnessValue, txnId);
    }

    /**
     * A failed CPR check ends the session with that error and the CPR response, without calling
     * the liveness API.
     */
    private void onCprSessionChecked(String imagePath, String imageName, List<Integer> brightnessValue, String txnId, HVError error, HVResponse response) {
        if (error != null) {
            HVLogUtils.e(logTag, "573c0141f1f0c3666d0412e4f360ea34f7450fe04984de1fe9ac629816aa1d0b" + error.getErrorMessage());
            completeWithResult(response, error);
            return;
        }
        callLivenessApi(imagePath, imageName, brightnessValue, txnId, videoName);
    }

    /**
     * Sends the captured image to the liveness endpoint. Each of the three callback outcomes leads
     * to processLivenessResponse, handleLivenessError or, for a network failure, the retry dialog.
     */
    private void callLivenessApi(String imagePath, String imageName, List<Integer> brightnessValue, String txnId, String videoFileName) {
        // Saved first, so retryLivenessCall can repeat this exact request.
        retryImagePath = imagePath;
        retryImageName = imageName;
        retryIndices = brightnessValue;
        retrySessionId = txnId;
        retrySuffix = videoFileName;
        // Created just before the request, so its time difference measures the API round trip.
        TimingUtils localTimings = new TimingUtils();
        dataRepository.getLivenessTextureScore(view.getContext(), imagePath, imageName, txnId, videoFileName, brightnessValue, getFaceConfig(), new DataSource.NetworkCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                HVLogUtils.d(logTag, "c3b9a9199c5a786ff90c18946fed10f8770c0fb632f5fd5438c345c3eefbc2ce" + response + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
                view.enableControls(true);
                Objects.toString(response);
                livenessDurationMs = localTimings.getTimeDifferenceLong();
                // The state is reset to FACE_NOT_DETECTED, so any later capture waits for a fresh
                // detection.
                faceDetectionState = FaceConstants.FaceDetectionState.FACE_NOT_DETECTED;
                LivenessResponse livenessResponse = (LivenessResponse) response;
                // Error code 18 in the body is passed on together with the response, so the
                // failure path can report both.
                if (livenessResponse != null && livenessResponse.getErrorCode() == 18) {
                    HVError error = createError(livenessResponse.getErrorCode(), livenessResponse.getLivenessError());
                    handleLivenessError(error, livenessResponse);
                } else if (response == null || response.getHttpStatusCode() == null) {
                    HVError error = createError(14, "Internal server error has occurred.");
                    if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                        SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLivenessApiError(null, error);
                    }
                    handleLivenessError(error, null);
                } else {
                    if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                        long duration = localTimings.getTimeDifferenceLong();
                        SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLivenessApiSuccess(livenessResponse, imagePath, duration);
                    }
                    processLivenessResponse(livenessResponse, imagePath);
                }
            }

            @Override
            public void onNetworkFailure() {
                HVLogUtils.d(logTag, "5027b14d0668555ecae4d648d8021d4c775bf211f7142c36faccca5463e0b674");
                view.enableControls(true);
                // A network failure maps to code 12. With the retry dialog enabled the session
                // stays open; otherwise it ends through the failure animation.
                HVError volleyError = createError(12, view.getResourceString(R.string.network_error));

                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLivenessApiError(null, volleyError);
                }
                if (getFaceConfig().isShouldShowNetworkRetryDialog()) {
                    view.showNetworkRetryDialog();
                } else {
                    handleLivenessError(volleyError, null);

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                HVLogUtils.d(logTag, "28f961ebcc543e2d725344748f647ef20be5811f0d6820a01cbc906553ec1f12" + errorCode + "45ee74d2fadc645494ae226444ff473bcf6817732fe682b1dd2a2bc4cc1770aa" + errorMessage + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
                try {
                    view.enableControls(true);
                    HVError error;
                    // A certificate pinning failure becomes code 15 with the SSL message, and it
                    // is logged both as an API call failure and as a liveness API error. Any other
                    // failure keeps the server's code and message.
                    if (errorMessage != null && errorMessage.contains("Certificate pinning")) {
                        error = createError(15, view.getResourceString(R.string.ssl_error));
                        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logApiCallFailed("Selfie - Capture API Call Failed - SSL Pinning Error", getFaceConfig().getLivenessEndpoint(), error);
                        }
                    } else
                        error = createError(errorCode, errorMessage);
                    if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                        SDKInternalConfig.getInstance().getAnalyticsTrackerService().logLivenessApiError(null, error);
                    }
                    handleLivenessError(error, null);
                } catch (Exception e) {
                    // An exception while handling the failure is only logged.
                    CommonHelpers.logErrorWithMessage(e, new StringBuilder("7db93e89d4297516a7cbb13a1166cedff8a957ef049a54610b4604c9027aec287a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
                    Utils.getErrorMessage(e);
                    if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                        CommonHelpers.logError(e);
                    }
                }
            }
        });
    }

    /**
     * Runs the retake check and logs any exception it throws.
     */
    public void processLivenessResponse(LivenessResponse response, String imagePath) {
        HVLogUtils.d(logTag, "783d46c4dc96e1646d51b15a513c4393fbfe2ee6457893ecc52853abd46f2d88" + response + "be093fca8073f32f082b876b9f8ce2fc7e3c3c4e502d3a8d83a3baf838eddceb" + imagePath + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            checkForRetake(response, imagePath);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("71626dab9c690af759bb7e7d52009e0d6d2914d1861d9c28b9eb32511d7e24df").append(response).append("be093fca8073f32f082b876b9f8ce2fc7e3c3c4e502d3a8d83a3baf838eddceb").append(imagePath).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Asks FaceRetryHelper whether the result calls for a retake. The answer arrives in
     * onRetakeChecked.
     */
    public void checkForRetake(LivenessResponse response, String imagePath) {
        HVLogUtils.d(logTag, "2a8fc8d6153998f6b6c69d399195d46ae5f5ec23ad36c4108fefa0d1ba24d8a5" + response + "be093fca8073f32f082b876b9f8ce2fc7e3c3c4e502d3a8d83a3baf838eddceb" + imagePath + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        FaceRetryHelper.get().checkForRetakeMessage(extractResultJson(response), getFaceConfig(),
                (showRetakeAlert, retryMessage, livenessResult, error) -> onRetakeChecked(response, imagePath, showRetakeAlert, retryMessage, livenessResult, error));
    }

    /**
     * Stores the liveness result and retake message for buildResponse and picks the result
     * animation. It then chains a transition animation, the result animation and
     * handleRetakeDecision.
     */
    private void onRetakeChecked(LivenessResponse response, String imagePath, boolean showRetakeAlert,
                                 String retryMessage, String livenessResult, HVError error) {
        this.livenessResult = livenessResult;
        retakeMessage = retryMessage;
        String lottieName = null;
        try {
            // A pass or manualReview result with no error shows success. Any other outcome shows
            // success only for HTTP 200. For example, a fail result with status 200 shows success,
            // and a null result with status 500 shows failure.
            if ((livenessResult == null || !(livenessResult.equals("pass") || livenessResult.equals("manualReview"))) || error != null)
                if (response.getHttpStatusCode() != null && response.getHttpStatusCode() == 200)
                    lottieName = "face_success.lottie";
                else
                    lottieName = "face_failure.lottie";
            else
                lottieName = "face_success.lottie";
        } catch (Exception e) {
            HVLogUtils.e(logTag, "44b749de8ccd07787ca7a14824bb18ec142cc2fe362ae1f061d8b9f146623c4f" + response + "be093fca8073f32f082b876b9f8ce2fc7e3c3c4e502d3a8d83a3baf838eddceb" + imagePath + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            Utils.getErrorMessage(e);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                SDKInternalConfig.getInstance().getErrorMonitoringService().sendError(e);
            }
        } finally {
            // Without a result animation, continue straight from the transition
            if (lottieName == null)
                view.showLottie(true, "", null, HVLottieHelper.State.TRANSITION, () -> handleRetakeDecision(showRetakeAlert, response, imagePath, retryMessage, error));
        }
        // lottieName is still null only when the choice above threw, for example on a null
        // response with a non-passing result. The finally block has already dealt with that case.
        if (lottieName == null)
            return;
        final String finalLottieName = lottieName;
        view.showLottie(true, "", null, HVLottieHelper.State.TRANSITION, new HVLottieHelper.Listener() {
            @Override
            public void onEnd() {
                invokePlayResultAnimation(LivenessCaptureController.this, response, error, finalLottieName, imagePath, retryMessage, showRetakeAlert);
            }
        });

    }


    /**
     * Plays the chosen result animation to its end, then makes the retake decision.
     */
    private void playResultAnimation(String lottieName, boolean showRetakeAlert, LivenessResponse response,
                                     String imagePath, String retryMessage, HVError error) {
        view.showLottie(true, "", lottieName, HVLottieHelper.State.END, () -> handleRetakeDecision(showRetakeAlert, response, imagePath, retryMessage, error));
    }

    /**
     * A retake is offered only when one is requested and the liveness fallback has not been used;
     * the attempt is first kept as a retake snapshot. Otherwise the session finishes with the
     * response and error.
     */
    private void handleRetakeDecision(boolean showRetakeAlert, LivenessResponse response, String imagePath, String retryMessage,
                                      HVError error) {
        if (showRetakeAlert && !livenessFallbackUsed) {
            HVBaseResponse retryAttempt = buildResponse(response, true);
            retakeAttemptResponses.add(retryAttempt);
            openRetakeScreen(imagePath, retryMessage);

        } else {
            finishWithResponse(response, error);
        }
    }

    private void dismissView() {
        view.dismiss();
    }

    /**
     * Resets the capture state and launches HVRetakeActivity with request code 1, passing the
     * image, message, config and overlay radius. It then dismisses the current view. The view's
     * context must be an Activity for the cast to hold.
     */
    private void openRetakeScreen(String imagePath, String retryMessage) {
        HVLogUtils.d(logTag, "caf6bbb78e32f371bd280ba3389f42a6449eefeb8b3e6603b8985483b1fdbe88" + imagePath + "45ee74d2fadc645494ae226444ff473bcf6817732fe682b1dd2a2bc4cc1770aa" + retryMessage + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // After a retake a fresh detection is needed. If detection is off, capture is allowed
        // straight away.
        if (SDKInternalConfig.getInstance().isFaceDetectionOn())
            faceDetectionState = FaceConstants.FaceDetectionState.FACE_NOT_DETECTED;
        else
            faceDetectionState = FaceConstants.FaceDetectionState.FACE_DETECTED;
        submittedTimestamp = null;
        Intent intent = new Intent(view.getContext(), HVRetakeActivity.class);
        intent.putExtra("imageUri", imagePath);
        intent.putExtra("retryMessage", retryMessage);
        intent.putExtra("config", getFaceConfig());
        intent.putExtra("face", true);
        intent.putExtra("callingActivity", "Face");
        intent.putExtra("radius", view.getFaceOverlay().getViewRadius());
        ((Activity) view.getContext()).startActivityForResult(intent, 1);
        // Dismissal is posted to the main thread, so it runs after the retake activity has been
        // started.
        mainThread.post(this::dismissView);

    }

    private void handleBlurryFaceError() {
        handleLivenessError(createError(23, view.getResourceString(R.string.blurry_face_detection_error)), null);
    }


    /**
     * Reports the same code 23 error as handleBlurryFaceError.
     */
    private void handleBlurryFaceRetry() {
        handleLivenessError(createError(23, view.getResourceString(R.string.blurry_face_detection_error)), null);
    }

    private void handleInternalError() {
        handleLivenessError(createError(2, view.getResourceString(R.string.internal_error)), null);
    }

    /**
     * Runs the comparison on the shared thread executor, so processFrame returns without waiting
     * for it.
     */
    public void compareFramesAsync(byte[] nv21ByteArrayA, long byteArrayLengthA, int imgWidthA, int imgHeightA, boolean isNV21) {
        threadExecutor.execute(() -> compareFrames(nv21ByteArrayA, byteArrayLengthA, imgWidthA, imgHeightA, isNV21));
    }

    private void compareFrames(byte[] yuvByteData, long dataSize, int imgWidth, int imgHeight, boolean isNV21) {
        imageComparer.compareConsecutiveFrames(yuvByteData, dataSize, imgWidth, imgHeight, isNV21);
    }

    /**
     * Stores the location and a "lat, lon" text that addWaterMarks passes to the watermark helper;
     * for example, latitude 10.5 and longitude 20.25 give "10.5, 20.25". A null location clears
     * location but keeps the previous text.
     */
    public void setLocation(Location loc) {
        location = loc;
        if (loc != null) {
            locationText = loc.getLatitude() + ", " + loc.getLongitude();
            HVLogUtils.d(logTag, "33a62c3564a21f34b9f3847f48e93538f42162aa7c7603837a39d385b83f4907" + loc.getLatitude() + "f54e5ac0b785877ddeb277d7c649eccf01c77171ae5de165cd9f220f5cc2501f" + loc.getLongitude() + "c96c11ecb6a5a10df32cf1913c2c0e128449d41329e3f06f64b510987bc923c6" + loc.getProvider());
        } else
            HVLogUtils.d(logTag, "3af5a63baf056e9c10d0cc4562b1d7e36b02b452859324ba4731196211770821");
    }

    @Override
    public void stopActiveLiveness() {
        HVLogUtils.d(logTag, "0cd1f5e3a3f61fe8a2e006d1c85d971151f8fdee1ab01dfc0fcd8c0c438c80f2");
        if (activeLivenessChecker != null)
            activeLivenessChecker.stop();
    }

    @Override
    public void restartActiveLiveness() {
        HVLogUtils.d(logTag, "6a9190340bba8fd79ed7aea393cb831c33d3105376eef9c1c5fbd1c943dbfd40");
        if (activeLivenessChecker != null) {
            view.resetGestureView();
            activeLivenessChecker.restart();
        }
    }

    @Override
    public boolean wasFaceDetected() {
        HVLogUtils.d(logTag, "22b3db926d882d2daebb0a399949c7cc21ffd363f12abeac40879d87ebb3ecfb");
        return faceDetectedInSession;
    }

    @Override
    public void setActiveLivenessState(boolean isActiveLivenessCheckEnabled) {
        activeLivenessChecker.setActive(isActiveLivenessCheckEnabled);
    }

    /**
     * Capture is refused only while the state is SAVE_UPLOAD.
     */
    @Override
    public Boolean canCapture() {
        return faceDetectionState != FaceConstants.FaceDetectionState.SAVE_UPLOAD;
    }

    /**
     * Stops the camera and reports cancellation as code 3. Without an instruction flow or page, a
     * full response is built. Otherwise only the error is passed on, and completeCapture maps it
     * to 200 or 300.
     */
    @Override
    public void onCancel() {
        HVLogUtils.d(logTag, "237a444ebacaa29382bb8dd156e2bdbc9a5bb66c25a3b0dec61b0e410d7bb5b1");
        view.stopCamera();
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceCaptureCancelled(getFaceConfig());
        }

        HVError userCancelledError = createError(3, view.getResourceString(R.string.operation_cancelled));
        if (!view.isInstructionFlow() && !getFaceConfig().isShouldShowInstructionPage())
            finishWithResponse(null, userCancelledError);
        else
            postCompletion(userCancelledError, null);
    }

    @Override
    public void onStorageError() {
        HVLogUtils.d(logTag, "43e9957593869fecf8721a15188ad0ff4e181519b29126ccbc05960171273a4c");
        finishWithResponse(null, createError(25, view.getResourceString(R.string.storage_error)));
    }

    @Override
    public void onError(HVError error) {
        HVLogUtils.d(logTag, "1dd406c1c3bdd1069e28a5300f60f76386604e0afbb0ed40d0cc064c41f5893d" + error + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        finishWithResponse(null, error);
    }

    @Override
    public FaceConstants.FaceDetectionState getFaceDetectionState() {
        HVLogUtils.d(logTag, "d169afce7212a429d2eecffdcaf579894bbe7b29a7ce2352c069a79fca21f3a5");
        HVLogUtils.d(logTag, "163d0b9e6930043c80533672c04ad15090ad3ed625e556d50a8fac13f026f3fc" + faceDetectionState);
        return faceDetectionState;
    }

    /**
     * Marks the face as detected without a detector. faceDetectedOnce then makes completion switch
     * face detection back on when the config disabled it.
     */
    @Override
    public void forceFaceDetected() {
        HVLogUtils.d(logTag, "613cca7fbc9da323dbc2027814a1a8428c5ed682cbd7d2345b4f2845b0555de3");
        faceDetectionState = FaceConstants.FaceDetectionState.FACE_DETECTED;
        faceDetectedOnce = true;
    }

    /**
     * With active liveness, the checker decides. Otherwise a face counts as detected in state
     * FACE_DETECTED, or whenever face detection is switched off.
     */
    @Override
    public boolean isFaceDetected() {
        HVLogUtils.d(logTag, "d18af147bd3cf2758919982bf2d564cdbfd90bdf8cf53460832857babce554b2");
        if (getFaceConfig().isShouldCheckActiveLiveness())
            return activeLivenessChecker.isFaceDetected();
        return faceDetectionState == FaceConstants.FaceDetectionState.FACE_DETECTED || !SDKInternalConfig.getInstance().isFaceDetectionOn();
    }

    @Override
    public void onViewEvent() {
        HVLogUtils.d(logTag, "991e488fa62f9db734f26fe6ad4dcdfe5dc0003461a6bdfead0936ad03bdebf9");
    }

    @Override
    public void onCaptureTimeout() {
        HVLogUtils.d(logTag, "800ee64237789d62a4e9f3f95074d575ee339d7eddf5f4960769cdf3bac298c9");
        finishWithResponse(null, createError(35, view.getResourceString(R.string.face_capture_timeout)));
    }

    @Override
    public void onNetworkError() {
        HVLogUtils.d(logTag, "9b4f6e0437d12f340474df6738b4da301e2f2e31104a3f0221c88ea2d1f993fe");
        handleLivenessError(createError(12, view.getResourceString(R.string.network_error)), null);
    }

    /**
     * Repeats the last liveness call with its saved arguments. If the image path, name or
     * brightness list was never saved, it goes to the network error path instead.
     */
    public void retryLivenessCall() {
        HVLogUtils.d(logTag, "85920972eb2317b53765eb572ab607f30f55ffff692f258c271e275635a6d019");
        if (retryImagePath == null || retryImageName == null || retryIndices == null) {
            HVLogUtils.e(logTag, "131a210d6df3f746f17b48a6d3c024a61e53e52ad3e673b544123a729ed7daf2");
            onNetworkError();
        } else {
            view.showLottie(true, "", "face_processing.lottie", HVLottieHelper.State.START, null);
            callLivenessApi(retryImagePath, retryImageName, retryIndices, retrySessionId, retrySuffix);
        }
    }

    /**
     * Releases the session's workers, detectors and retriever, and finishes the view with
     * responseCode. An exception in any step skips the steps after it and is logged.
     */
    public void finishSession(int responseCode) {
        HVLogUtils.d(logTag, "1f81b30c514b9dbcc66706dbdf47544e50587dcd13516ec928295559ee836938" + responseCode + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            saveExecutor.shutdown();
            imageComparer.destroy();
            FaceRetryHelper.destroy();
            MLKitFaceHelper.get().destroy();
            NPDFaceHelper.get().destroy();
            if (activeLivenessChecker != null)
                activeLivenessChecker.destroy();
            view.finishWithResult(responseCode);
            if (mediaRetriever != null)
                mediaRetriever.release();
            completionHandler = null;

        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("24ab9e70bf7470aed477c6165422475677c09c3e1e83d14cd9ae71ca913a85077a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null)
                CommonHelpers.logError(e);
        }


    }

    /**
     * Shows or hides the loader on the main thread. Like saveCapturedImage, it is gated on
     * view.isPaused().
     */
    @Override
    public void showLoader(boolean requestFocus, String finishMessage) {
        if (!view.isPaused())
            return;
        HVLogUtils.d(logTag, "92727dd992ab6cf62dffc9a4ea8b5c6f5922181bac308c707a598136149b2ed8" + requestFocus + "df61783fcabae7ab46da2fd9fa19d01466567c81f7fce1c9a12d5fccf023b2e1" + finishMessage + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        mainThread.post(() -> invokeLoaderToggle(requestFocus, finishMessage));
    }

    /**
     * A configured custom loader class is started by name with request code 87 and closed with
     * finishActivity(87). If the class cannot be found, the error only goes to error monitoring
     * when one is set, and no loader shows. Without a custom class, the view's own loader is
     * toggled.
     */
    private void invokeLoaderToggle(boolean show, String finishMessage) {
        if (getFaceConfig().getCustomLoaderClass() != null) {
            if (show) {
                try {
                    Class loaderClass = Class.forName(getFaceConfig().getCustomLoaderClass());
                    Intent loaderIntent = new Intent(view.getContext(), loaderClass);
                    ((Activity) view.getContext()).startActivityForResult(loaderIntent, 87);
                } catch (ClassNotFoundException e) {
                    if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                        SDKInternalConfig.getInstance().getErrorMonitoringService().sendError(e);
                    }
                }
            } else
                ((Activity) view.getContext()).finishActivity(87);
        } else
            view.toggleLoader(show, finishMessage);
    }


    /**
     * Unlike setFaceDetectionState, this applies the state with no checks and at once on the
     * calling thread. The view update is posted to the main thread.
     */
    @Override
    public void updateFaceDetectionState(FaceConstants.FaceDetectionState state) {
        faceDetectionState = state;
        mainThread.post(() -> invokeSetFaceState(state));
    }

    private void invokeSetFaceState(FaceConstants.FaceDetectionState faceState) {
        view.setFaceDetectionState(faceState);
    }


    /**
     * Builds the result object from the liveness response and the session state. isRetake gives a
     * plain HVBaseResponse for the retake history; otherwise it gives an HVResponse, which
     * finishWithResponse relies on when it casts.
     */
    private HVBaseResponse buildResponse(LivenessResponse response, boolean isRetake) {
        HVLogUtils.d(logTag, "859e0a5ab6f127f9fefdc709190fe4262594b2a5f1335e2511e2241b4d8f0def" + response + "5d863eda45da573cb1584e30d0a854b1295300e96b287286e0ed23f3913d3bf6" + isRetake + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        HVBaseResponse hvResponse;
        String imagePath = capturedImagePath;
        JSONObject jsonObject = new JSONObject();
        JSONObject headerObject = null;
        String statusMessage = null;
        Integer statusCode = null;
        if (response != null) {
            if (response.getResponse() != null) {
                jsonObject = response.getResponse();
                // The liveness result analytics event is logged only in TEXTURELIVENESS mode and
                // only when the response has a body.
                if (livenessMode == HVFaceConfig.LivenessMode.TEXTURELIVENESS) {
                    if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                        SDKInternalConfig.getInstance().getAnalyticsTrackerService()
                                .logLivenessResult(response, getFaceConfig(), livenessDurationMs);
                    }
                }
            }
            headerObject = response.getHeaders();
            statusCode = response.getHttpStatusCode();
            statusMessage = response.getStatusMessage();
        }

        if (isRetake)
            hvResponse = new HVBaseResponse(jsonObject, headerObject, imagePath, livenessResult);
        else
            hvResponse = new HVResponse(jsonObject, headerObject, imagePath, livenessResult);
        if (location != null) {
            hvResponse.setLatitude(location.getLatitude());
            hvResponse.setLongitude(location.getLongitude());
        }
        if (submittedTimestamp != null)
            hvResponse.setSubmittedTimestamp(submittedTimestamp);

        hvResponse.setRetakeMessage(retakeMessage);
        // The attempts count comes from storage keyed by the liveness endpoint and the config's
        // suffix module id.
        hvResponse.setAttemptsCount(SPHelper.getAttemptsCountForImage(getFaceConfig().getLivenessEndpoint(), faceConfig.getSuffixModuleId()));
        // Unless the config asks for the full image URI, the full image file is deleted when it
        // differs from the crop. This also happens while building retake snapshots. After a static
        // video the two paths match, so the file is kept.
        if (getFaceConfig().isShouldReturnFullImageUrl()) {
            hvResponse.setFullImageURI(fullImagePath);
        } else {
            if (!StringUtils.isEmptyOrNull(fullImagePath) && !fullImagePath.equals(capturedImagePath)) {
                File fullImage = new File(fullImagePath);
                fullImage.delete();
            }
        }
        // Watermark URIs are returned under the same two conditions that make addWaterMarks create
        // them.
        if (getFaceConfig().isShouldAddWaterMark() && HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation()) {
            hvResponse.setWaterMarkFullImageUri(waterMarkFullImageUri);
            hvResponse.setWaterMarkCroppedImageUri(waterMarkCroppedImageUri);
        }
        if (getFaceConfig().isShouldCheckActiveLiveness()) {
            if (activeLivenessChecker != null && activeLivenessChecker.getGestureImageUrls() != null)
                hvResponse.setGestureLivenessImageUrls((HashMap) activeLivenessChecker.getGestureImageUrls());
        }
        // videoPath can be null here, for example after a zero-length video or a static-video
        // retake.
        hvResponse.setVideoUri(videoPath);
        // For BACKEND recording against the v1 checkLiveness endpoint, the backend video URL is
        // parsed from the response body.
        if (this.getFaceConfig().getVideoRecordingMode() == VideoRecordingMode.BACKEND) {
            String endPoint = this.getFaceConfig().getLivenessEndpoint();
            if (endPoint != null && endPoint.contains("/v1/checkLiveness")) {
                hvResponse.setBackendVideoUrl(FaceExtensionsKt.parseBackendVideoUrl(jsonObject));
            }
        }
        hvResponse.setStatusMessage(statusMessage);
        hvResponse.setStatusCode(statusCode);
        hvResponse.toString();
        return hvResponse;
    }

    /**
     * Returns the response body when there is one. Otherwise it parses the X-HV-Raw-Response
     * header and uses it only if it has a result key. It falls back to an empty object, including
     * when the header is not valid JSON.
     */
    public JSONObject extractResultJson(LivenessResponse livenessResponse) {
        HVLogUtils.d(logTag, "6bf717aed7738cfc07b9786f6f3c0b481e8c6de6dc63612e6a8f0c5e9a82f779" + livenessResponse + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        JSONObject jsonObject = new JSONObject();
        JSONObject headers;
        if (livenessResponse.getResponse() != null)
            return livenessResponse.getResponse();
        else {
            try {
                headers = livenessResponse.getHeaders();
                if (headers.has("X-HV-Raw-Response")) {
                    JSONObject parsedResponse = new JSONObject(headers.getString("X-HV-Raw-Response"));
                    if (parsedResponse.has("result"))
                        jsonObject = parsedResponse;
                }
            } catch (JSONException e) {
                CommonHelpers.logJsonError(e, new StringBuilder("2ba7a6d2e7e02c289a33cd0eb3889b0e3ad3cd5964627baa3a7aa959b01a98f77a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", logTag, e);
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
        return jsonObject;
    }

    /**
     * Moves completion onto the main thread, where completeCapture ends the session.
     */
    private void postCompletion(HVError error, HVResponse response) {
        HVLogUtils.d(logTag, "a5be884ee1308029cd6bdcbabdea1341409c845955a25477a57524eb1c110d52" + error + "d32ceefea8f6fbf33c9548b13d166ec2ea53a4fa9eb949556aea4201075b744e" + response + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        mainThread.post(() -> completeCapture(error, response));

    }

    /**
     * Works like finishWithResponse but passes the given response unchanged. No response is built,
     * no retake history is attached and no capture metadata is updated.
     */
    public void completeWithResult(HVResponse hvResponse, HVError error) {
        HVLogUtils.d(logTag, "8ac813ab336f76b4b08e5f39f57f273de9f63534b1747b8a0585296a064504c9" + hvResponse + "eedf57e34525736074a7662dedcfb188af533db60fc0a1cae0dd1a8beac207d4" + error + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        try {
            try {
                view.stopCamera();
            } catch (Exception e) {
                Utils.getErrorMessage(e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    SDKInternalConfig.getInstance().getErrorMonitoringService().sendError(e);
                }
            }
            // If forceFaceDetected was used while the config disabled face detection, detection is
            // switched back on globally.
            if (faceDetectedOnce && getFaceConfig().isFaceDetectionDisabled())
                SDKInternalConfig.getInstance().setFaceDetectionOn(true);
            postCompletion(error, hvResponse);
        } catch (Exception e) {
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Ends the session with a full HVResponse built from the liveness response, including the
     * retake history. An exception before postCompletion skips the completion and is only logged.
     */
    public void finishWithResponse(LivenessResponse response, HVError error) {
        HVLogUtils.d(logTag, "626b50226a7da5bf4696dc4bbb4509619b624e027036215aa1fa519b9e3240e8" + response + "eedf57e34525736074a7662dedcfb188af533db60fc0a1cae0dd1a8beac207d4" + error + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        try {
            try {
                view.stopCamera();
            } catch (Exception e) {
                Utils.getErrorMessage(e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    SDKInternalConfig.getInstance().getErrorMonitoringService().sendError(e);
                }
            }
            HVBaseResponse hvBaseResponse = buildResponse(response, false);

            HVResponse hvResponse = (HVResponse) hvBaseResponse;
            hvResponse.setRetakeAttemptResponses(retakeAttemptResponses);

            // This only ever raises the shared capture metadata to detected; it never lowers it.
            if (!HyperSnapSDK.getFaceCaptureMetaData().isFaceDetected())
                HyperSnapSDK.getFaceCaptureMetaData().setFaceDetected(faceDetectedInSession);
            if (faceDetectedOnce && getFaceConfig().isFaceDetectionDisabled())
                SDKInternalConfig.getInstance().setFaceDetectionOn(true);
            postCompletion(error, hvResponse);
        } catch (Exception e) {
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    private void invokeHandleError(HVError error, HVResponse response) {
        postCompletion(error, response);
    }


    /**
     * Ignores calls after the session has finished. While the view is not ready to finish, it
     * tries again every 20 ms.
     */
    private void completeCapture(HVError error, HVResponse hvResponse) {
        if (sessionFinished) {
            HVLogUtils.d(logTag, "dddd4bfb203c999b23eb248865cca26da990b5816dd3e66c0cbfd31afa17eece");
            return;
        }
        if (view.isReadyToFinish()) {
            sessionFinished = true;
            HVLogUtils.d(logTag, "0c75f38bcb9c851449f10f36b762eb09660f34f7c2e86646c97bb7a28fa163a8");
            int intentCode;
            // Error code 4 gives result code 1003. Code 3 gives 200 in the instruction flow and
            // 300 outside it. Everything else, including success, gives -1.
            if (error != null && error.getErrorCode() == 4)
                intentCode = 1003;
            else
                intentCode = -1;
            if (error != null && error.getErrorCode() == 3)
                if (view.isInstructionFlow())
                    intentCode = 200;
                else
                    intentCode = 300;
            // The result goes to sendResult when the code is -1, or for any code when neither an
            // instruction page nor an instruction flow is in use. A cancel with the instruction
            // page shown finishes with 300 and sends no result.
            if (intentCode == -1 || !getFaceConfig().isShouldShowInstructionPage() && !view.isInstructionFlow()) {
                view.sendResult(error, hvResponse);
            }
            finishSession(intentCode);

        }
        else {
            HVLogUtils.d(logTag, "32329ad27dd0b2c6d65d245a91513b08ce944025b879e8ec9fa7b1f4211dd671");
            // new Handler() uses the current thread's Looper. When this call comes through
            // postCompletion, that is the main thread.
            new Handler().postDelayed(() -> completeCapture(error, hvResponse), 20);
        }
    }

    private void showFailureAnimation(LivenessResponse response, HVError finalError) {
        view.showLottie(true, "", "face_failure.lottie", HVLottieHelper.State.END, () -> forwardLivenessResult(response, finalError));
    }

    private void forwardLivenessResult(LivenessResponse response, HVError error) {
        finishWithResponse(response, error);
    }

    /**
     * Logs the failure, then plays a transition and the failure animation. After that, the session
     * finishes with the error and the response, if there is one.
     */
    public void handleLivenessError(HVError error, LivenessResponse response) {
        HVLogUtils.d(logTag, "11f72c914825c8f7c7e7bfce8419b320bf6f5183f0d652bff14f2b8366ca5365" + error + "2c9fa0c365f65350382dc673405dc0301bf6d4efff47566ea178ab33350fb640" + response + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceCaptureFailed(error, response, getFaceConfig());
        }
        view.showLottie(true, "", null, HVLottieHelper.State.TRANSITION, () -> showFailureAnimation(response, error));
    }

    public HVError createError(int errorType, String errorMessage) {
        HVLogUtils.d(logTag, "05cdec11072661df29abdac058648999e027f538c248e09feb3310280f78f69e" + errorType + "6221f88210d4c70c081312ecabbb0811180d6695cc4eee819e64cfb9ee37577a" + errorMessage + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        return new HVError(errorType, errorMessage);
    }

    private static void deliverMetadata(HVGenericCallback callback, HashMap metadata) {
        callback.accept(metadata);
    }

    /**
     * Gathers the device metadata on the calling thread, which is saveExecutor when reached
     * through fetchAdditionalMetadata. It hands the metadata to the callback on the main looper.
     */
    private void collectAdditionalMetadata(HVGenericCallback callback) {
        HashMap<String, Object> metaData = DeviceExtensionsKt.getAdditionalLivenessMetadata(view.getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.accept(metaData);
        });
    }

    private void fetchAdditionalMetadata(@NonNull HVGenericCallback<HashMap<String, Object>> callback) {
        saveExecutor.execute(() -> collectAdditionalMetadata(callback));
    }

    /**
     * Builds the video recording data from the view, the measured durations, the file size and any
     * video error. It stores this as a JSON string in the liveness parameters; any exception is
     * only logged.
     */
    private void addVideoRecordingData(String videoFilePath) {
        HVLogUtils.d(logTag, "2ad5ea9fa0e9a53862a054cae84ede9ae0e0b26ebed52f4f20340324e7fbabbe" + videoFilePath + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (getFaceConfig().getLivenessParams() != null) {
            try {
                JSONObject livenessParams = getFaceConfig().getLivenessParams();
                HVVideoRecordingData recordingData = view.getRecordingData();
                recordingData.setCompleteVideoDuration(completeVideoDuration);
                recordingData.setVideoDuration(videoDuration);
                recordingData.setVideoSize(FileHelper.getFileSizeInBytes(videoFilePath));
                if (videoError != null) {
                    recordingData.setError(videoError.getErrorMessage());
                }
                livenessParams.put("videoRecordingData", recordingData.toJson().toString());
                getFaceConfig().setLivenessAPIParameters(livenessParams);
            } catch (Exception e) {
                HVLogUtils.e(logTag, "45a14b01c782bc614970c29c864e0ff4ee2c1a5f08da04f6a1063b1f55447b4f" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    // Static entry points used by the callback classes.

    public static void invokeHandleInternalError(LivenessCaptureController controller) {
        controller.handleInternalError();
    }

    public static void callLoaderToggle(LivenessCaptureController controller, boolean show, String finishMessage) {
        controller.invokeLoaderToggle(show, finishMessage);
    }

    public static void invokeDeliverMetadata(HVGenericCallback callback, HashMap metadata) {
        deliverMetadata(callback, metadata);
    }

    public static void invokeFailureLottie(LivenessCaptureController controller, LivenessResponse response, HVError finalError) {
        controller.showFailureAnimation(response, finalError);
    }

    public static void callSetFaceState(LivenessCaptureController controller, FaceConstants.FaceDetectionState faceState) {
        controller.invokeSetFaceState(faceState);
    }

    public static void invokeHandleBlurryFaceError(LivenessCaptureController controller) {
        controller.handleBlurryFaceError();
    }

    public static void invokeHandleBlurryFaceRetry(LivenessCaptureController controller) {
        controller.handleBlurryFaceRetry();
    }

    public static void invokeForwardLivenessResult(LivenessCaptureController controller, LivenessResponse response, HVError error) {
        controller.forwardLivenessResult(response, error);
    }

    public static void invokeHandleRetakeDecision(LivenessCaptureController controller, boolean showRetakeAlert, LivenessResponse response,
                                                  String imagePath, String retryMessage, HVError error) {
        controller.handleRetakeDecision(showRetakeAlert, response, imagePath, retryMessage, error);
    }

    public static void invokePlayResultAnimation(LivenessCaptureController controller, LivenessResponse response, HVError error,
                                                 String lottieName, String imagePath, String retryMessage, boolean showRetakeAlert) {
        controller.playResultAnimation(lottieName, showRetakeAlert, response, imagePath, retryMessage, error);
    }

    public static void invokeOnRetakeChecked(LivenessCaptureController controller, LivenessResponse response, HVError error,
                                             String imagePath, String retryMessage, String livenessResult, boolean showRetakeAlert) {
        controller.onRetakeChecked(response, imagePath, showRetakeAlert, retryMessage, livenessResult, error);
    }

    public static void invokeDismissView(LivenessCaptureController controller) {
        controller.dismissView();
    }

    public static void invokeOnStaticVideoAnalyzed(LivenessCaptureController controller, SaveBitmapAsync saveBitmapAsync, boolean isStaticVideo) {
        controller.onStaticVideoAnalyzed(saveBitmapAsync, isStaticVideo);
    }

    public static void invokeOnAdditionalMetadata(LivenessCaptureController controller, String imagePath, String imageName, List brightnessValue,
                                                  String txnId, HashMap additionalMetadata) {
        controller.onAdditionalMetadata(imagePath, imageName, brightnessValue, txnId, additionalMetadata);
    }

    public static void invokeFinishResponse(LivenessCaptureController controller, HVError error, HVResponse hvResponse) {
        // Calls completeCapture directly, without the main-thread hop of postCompletion. The
        // calling thread needs a Looper, since completeCapture may create a Handler on it.
        controller.completeCapture(error, hvResponse);
    }

    public static void invokeCollectAdditionalMetadata(LivenessCaptureController controller, HVGenericCallback callback) {
        controller.collectAdditionalMetadata(callback);
    }

    public static void invokeOnCprSessionChecked(LivenessCaptureController controller, String imagePath, String imageName, List brightnessValue,
                                                 String txnId, HVError error, HVResponse response) {
        controller.onCprSessionChecked(imagePath, imageName, brightnessValue, txnId, error, response);
    }

    public static HVFaceConfig invokeGetFaceConfig(LivenessCaptureController controller) {
        // Used by FaceSaveCallback. With no config set, this ends the session just as
        // getFaceConfig does.
        return controller.getFaceConfig();
    }

    public static void callHandleError(LivenessCaptureController controller, HVError error, HVResponse response) {
        controller.invokeHandleError(error, response);
    }

    public static String getLogTag(LivenessCaptureController controller) {
        return controller.logTag;
    }

    public static Long setSubmittedTimestamp(LivenessCaptureController controller, Long timestamp) {
        // Returns the value it stores, so the call can be used inline.
        controller.submittedTimestamp = timestamp;
        return timestamp;
    }

    public static FaceConstants.FaceDetectionState assignFaceDetectionState(LivenessCaptureController controller, FaceConstants.FaceDetectionState state) {
        controller.faceDetectionState = state;
        return state;
    }

    public static void invokeSaveCapturedImage(LivenessCaptureController controller, String savePath, String imageName, String faceImagePath,
                                               List brightnessValue, IPAddress iPAddress, ExifHelper exifHelper, String txnId) {
        // The entry point that FaceSaveCallback and GeoLookupResultListener use to continue the
        // save.
        controller.saveCapturedImage(savePath, imageName, faceImagePath, brightnessValue, iPAddress, exifHelper, txnId);
    }

}
