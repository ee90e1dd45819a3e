/*
 * Wraps an ML Kit face detector in a single shared instance and turns camera frames into
 * face-position feedback for a capture screen. setConfig must run before processFrame does
 * anything: it stores the face config and both listeners, resets the per-session analytics state,
 * and swaps in a detector whose options depend on whether tilt, active liveness or post-capture
 * analysis is requested. processFrame detects faces in a CameraX ImageProxy or a 480x360 NV21
 * buffer, then either hands them to active liveness or runs size, position and tilt checks that
 * report a state to the detection listener. Other entry points detect faces in still bitmaps,
 * check a post-capture crop against facial landmarks, and test whether the detector runs at all.
 * Failures set global ML Kit unavailable or missing flags.
 */
package co.belrabex.hypersnapsdk.helpers.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.ActiveLivenessChecker;
import co.belrabex.hypersnapsdk.CameraProperties;
import co.belrabex.hypersnapsdk.helpers.HVGenericCallback;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.utils.AppConstants;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;
import androidx.camera.core.ImageProxy;

import java.util.Objects;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.Checks;
import unnamed.StringUtils2;
import unnamed.CommonHelpers;

public class MLKitFaceHelper {

    /**
     * Replaced by setConfig and closed by destroy. Null means the detector was never built or has
     * been released, and isOperational reports false in that case.
     */
    private FaceDetector detector;

    private HVFaceConfig faceConfig;
    private FaceViewListener viewListener;
    private FaceDetectionListener detectionListener;
    /**
     * The frame currently being checked. The private size and position helpers read its view width
     * and height, and its ImageProxy rotation, so it must be set before checkFace runs.
     */
    private CameraProperties frame;
    /**
     * Re-entry guard for processFrame. Frames that arrive while it is true are dropped, so every
     * branch that finishes a frame has to clear it again.
     */
    private boolean processing = false;
    /**
     * Counts consecutive frames that passed the size and position checks. Any failed check resets
     * it to zero, and updateDetectionState needs it above 5 to report FACE_DETECTED.
     */
    private int stableFrameCount = 0;
    /**
     * Makes logAnalyticsOnce log at most once per setConfig.
     */
    private boolean analyticsLogged = false;
    /**
     * Set once the batch of 15 feedback messages has been sent. recordFeedback then ignores
     * further messages until setConfig clears it.
     */
    private boolean analyticsReported = false;
    private int messageCount = 0;
    private final List<String> messages = new ArrayList<>();
    /**
     * Created lazily by get and set back to null by destroy, so the next get builds a fresh helper
     * and detector.
     */
    private static MLKitFaceHelper instance;

    /**
     * Builds a detector with default options, so isOperational can work before any setConfig. A
     * NoClassDefFoundError is an Error rather than an Exception, which is why it needs its own
     * catch: it marks ML Kit as missing, while other failures mark it as unavailable.
     */
    private MLKitFaceHelper() {
        HVLogUtils.d("MLKitFaceHelper", "73368d38d8489aeb79902a8e4020713068ffcd670748f43c597340dc83d661cb");
        try {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder().build();
            detector = FaceDetection.getClient(options);
            processing = false;
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("66daa6412ee5e6995083015e51e94a58986791c93a7ed54a8f387ea27424642f"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            Utils.getErrorMessage(e);
            // Records the error text and sets the global unavailable flag, which
            // isOperational(callback) later checks.
            setMlKitdetectorUnavailable(Utils.getErrorMessage(e));
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                CommonHelpers.logError(e);
            }
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "66daa6412ee5e6995083015e51e94a58986791c93a7ed54a8f387ea27424642f"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
        }
    }

    /**
     * Lazy accessor with no locking. The first call builds the detector, and later calls return
     * the same helper until destroy clears it.
     */
    public static MLKitFaceHelper get() {
        if (instance == null) {
            instance = new MLKitFaceHelper();
        }
        return instance;
    }

    /**
     * Closes the detector and drops the shared instance. The instance is cleared only when a
     * detector existed, so after a failed construction the same helper, with a null detector,
     * keeps being returned.
     */
    public void destroy() {
        HVLogUtils.d("MLKitFaceHelper", "94ad66b38c505d2340be1fbf77e4880b526a27c7fcb1a768e1bca83e8c0a5053");
        try {
            if (detector != null) {
                detector.close();
                detector = null;
                instance = null;
            }
        } catch (Exception | NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "dfaba06b6460a3032da18486728f5427e16aa01c13551ed0a597a0a0cbab5f2d"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            Utils.getErrorMessage(e);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                HVLogUtils.e("MLKitFaceHelper", Utils.getErrorMessage(e), e);
            }
        }
    }

    /**
     * Blocks the caller until a detection on a blank bitmap completes. detectFace catches its own
     * failures and returns false, so future.get normally yields that value, and the catch here
     * covers interruption or an executor error. The finally block recycles the bitmap and shuts
     * down the one-off executor on every path.
     */
    public boolean isOperational() {
        HVLogUtils.d("MLKitFaceHelper", "7fae6fd733608f8325dbc547dd83b50e39fee51a66b89ed6399bc90cc0386597");

        if (detector == null) {
            return false;
        }

        // Runs a test detection on a blank bitmap off the calling thread and waits for it
        Bitmap dummyBitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> future = executor.submit(() -> detectFace(dummyBitmap));
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            HVLogUtils.e("MLKitFaceHelper",
                    "eacb18c4a65c5ff71f43ddb8dc394ffcf6df49d94b5d4fb797d5eb1399b6df28" + Utils.getErrorMessage(e)
                            + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            return false;
        } finally {
            dummyBitmap.recycle();
            executor.shutdown();
        }
    }

    /**
     * Non-blocking version of the check. The callback fires on the background executor thread, not
     * on the caller's thread, or at once with false when no detector exists or ML Kit was already
     * flagged unavailable.
     */
    public void isOperational(HVGenericCallback<Boolean> callback) {
        HVLogUtils.d("MLKitFaceHelper", "5c6c084a8a5242cdd9f31670ccc5b2daecc7a63adfeeb0ca37d518d7290f4ccb"
                + callback + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        if (detector == null || SDKInternalConfig.getInstance().isMLKitUnavailable()) {
            callback.accept(Boolean.FALSE);
            return;
        }

        Bitmap dummyBitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // runOperationalCheck takes ownership of the bitmap and executor and releases both in its
        // finally block, so this method must not touch them after submitting.
        executor.submit(() -> runOperationalCheck(dummyBitmap, callback, executor));
    }

    /**
     * Starts a new capture session: it stores the config and listeners and clears the analytics
     * counters, so logAnalyticsOnce and recordFeedback fire again for this session.
     */
    public void setConfig(HVFaceConfig config, FaceViewListener viewListener,
            FaceDetectionListener detectionListener) {
        HVLogUtils.d("MLKitFaceHelper", "260f08e142f30349be2c1ebd090ff4cc7713249f7520bdae56c67f2358f3dd64"
                + config + "d25b7368f41211bcb307dee26f6fc9ed4e919542bc02447fb40cd16ac830ccfb"
                + viewListener + "e71e8c3c9509cfb90c5d00603bd9db65eac7717b82e4669d34158f93de99b2a6"
                + detectionListener + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            this.faceConfig = config;
            this.viewListener = viewListener;
            this.detectionListener = detectionListener;

            analyticsLogged = false;
            analyticsReported = false;
            messageCount = 0;
            messages.clear();

            FaceDetectorOptions options = createBaseOptions();
            // Landmark mode ALL is needed whenever post-capture analysis may later call
            // checkFaceLayout, which rejects faces that lack landmarks. Tilt and liveness checks
            // also get the accurate mode.
            if (config.shouldCheckForFaceTilt() || config.isShouldCheckActiveLiveness()
                    || config.shouldDoPostCaptureAnalysis()) {
                options = createTiltOptions();
            }

            // If the options builder failed, it returned null after flagging ML Kit. A failure
            // here falls into the Exception catch below, which sets the unavailable flag.
            Checks.requireNonNull(options, "You must provide a valid FaceDetectorOptions.");
            // The new client is created before the old one is closed, so a failure while creating
            // it leaves the previous detector in place.
            FaceDetector previousDetector = detector;
            detector = FaceDetection.getClient(options);
            if (previousDetector != null) {
                previousDetector.close();
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("41ecb1ac5014dbc860a0848028ac8b168306997c8173f493437dba385ec37061"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            setMlKitdetectorUnavailable(Utils.getErrorMessage(e));
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "41ecb1ac5014dbc860a0848028ac8b168306997c8173f493437dba385ec37061"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
        }
    }

    /**
     * Main per-frame entry point. It does nothing until setConfig has supplied all three of
     * config, view listener and detection listener. Detection runs synchronously through
     * Tasks.await, so callers must stay off the main thread.
     */
    public void processFrame(CameraProperties frame) {
        if (processing || isConfigMissing()) {
            return;
        }

        // The flag is raised before detection. Each branch below, including the catch, lowers it
        // again, and forgetting to do so in a new branch would freeze processing for good.
        this.processing = true;
        this.frame = frame;
        try {
            ArrayList<Face> faces;
            // A frame carries either a CameraX ImageProxy or a raw NV21 byte array. The ImageProxy
            // path is used whenever one is present.
            if (frame.getImageProxy() != null) {
                faces = processCameraXFrame(frame.getImageProxy());
            } else {
                faces = processNv21Frame(frame.getData());
            }
            // With active liveness on, the faces go straight to the liveness checker and none of
            // the size, position or stability checks below run.
            if (faceConfig.isShouldCheckActiveLiveness()) {
                ActiveLivenessChecker.getInstance().processFaces(faces);
                this.processing = false;
                return;
            }

            if (faces.isEmpty()) {
                this.processing = false;
                stableFrameCount = 0;
                // No face breaks the stable streak, so the count starts again from zero.
                detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_NOT_DETECTED);
                return;
            }
            logAnalyticsOnce(faces);
            // With more than one face and the MULTIPLE_FACES quality check disabled, FACE_DETECTED
            // is reported at once, without the stable-frame count that a single face needs.
            if (hasMultipleFaces(faces)) {
                this.processing = false;
                if (faceConfig.isQualityCheckEnabled(HVFaceConfig.QualityChecks.MULTIPLE_FACES)) {
                    stableFrameCount = 0;
                    detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.MULTIPLE_FACES);
                } else {
                    detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_DETECTED);
                }
                return;
            }
            // Only the first face is checked. At this point the list holds exactly one face.
            checkFace(faces.get(0));
        } catch (Exception | NoClassDefFoundError e) {
            this.processing = false;
            HVLogUtils.e("MLKitFaceHelper", "f0d394e7a79d1d5392095b56e58a47fce544fed7482c7ceb36920d3c2cb6a88c"
                    + Utils.getErrorMessage(e)
                    + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            Utils.getErrorMessage(e);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                HVLogUtils.e("MLKitFaceHelper", Utils.getErrorMessage(e), e);
            }
        }
    }

    /**
     * Detects faces in an upright bitmap and returns the first face, or null when none is found or
     * detection fails. Any exception, including Tasks.await being called on the main thread, sets
     * the global ML Kit unavailable flag.
     */
    public Face processImage(Bitmap bitmap) {
        try {
            InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
            ArrayList<Face> faces = new ArrayList<>(
                    Tasks.await(detector.process(inputImage)));
            if (!faces.isEmpty()) {
                return faces.get(0);
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("c506e448c340e45317cb5e21494ceb1664e303dedabcc8523c8239b68bc19b3d"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            Utils.getErrorMessage(e);
            AppConstants.mlkitUnavailableError = Utils.getErrorMessage(e);
            SDKInternalConfig.getInstance().setMLKitUnavailable(true);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                CommonHelpers.logError(e);
            }
        }
        return null;
    }

    /**
     * Same as the single-argument version, but passes the given rotation in degrees to ML Kit so
     * the face coordinates refer to the rotated image.
     */
    public Face processImage(Bitmap bitmap, int degree) {
        try {
            InputImage inputImage = InputImage.fromBitmap(bitmap, degree);
            ArrayList<Face> faces = new ArrayList<>(
                    Tasks.await(detector.process(inputImage)));
            if (!faces.isEmpty()) {
                return faces.get(0);
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("c506e448c340e45317cb5e21494ceb1664e303dedabcc8523c8239b68bc19b3d"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            Utils.getErrorMessage(e);
            AppConstants.mlkitUnavailableError = Utils.getErrorMessage(e);
            SDKInternalConfig.getInstance().setMLKitUnavailable(true);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                CommonHelpers.logError(e);
            }
        }
        return null;
    }

    /**
     * Grows the detected crop box by the config's per-side padding fractions, clamps it to the
     * image, and passes the result to checkFaceLayout. For example, bounds [100,200,300,500] with
     * 0.1 padding on every side give width 200 and height 300, so the crop becomes left 80, top
     * 170, right 320 and bottom 530 (if the image is big enough), with height 360.
     */
    public boolean isPostCaptureCropValid(Face face, List<Integer> bounds, Bitmap image, HVFaceConfig config) {
        float threshold = SDKInternalConfig.getInstance().getRemoteConfig().getPostCaptureConfigs().getForeheadRatioThreshold();
        // bounds must hold at least four values in the order left, top, right, bottom.
        int keyLeft = bounds.get(0);
        int keyTop = bounds.get(1);
        int keyRight = bounds.get(2);
        int keyBottom = bounds.get(3);

        float objectWidth = (keyRight - keyLeft);
        float objectHeight = (keyBottom - keyTop);

        // A padding fraction of zero or less adds nothing, so negative config values never shrink
        // the box.
        float leftPadding = config.getLeftPadding() > 0 ? (objectWidth * config.getLeftPadding()) : 0;
        float topPadding = config.getTopPadding() > 0 ? (objectHeight * config.getTopPadding()) : 0;
        float rightPadding = config.getRightPadding() > 0 ? (objectWidth * config.getRightPadding()) : 0;
        float bottomPadding = config.getBottomPadding() > 0 ? (objectHeight * config.getBottomPadding()) : 0;

        float modifiedLeft = Math.max(0, keyLeft - leftPadding);
        float modifiedTop = Math.max(0, keyTop - topPadding);
        float modifiedRight = Math.min(image.getWidth(), keyRight + rightPadding);
        float modifiedBottom = Math.min(image.getHeight(), keyBottom + bottomPadding);
        // Only the height is passed on. The forehead ratio is measured against this padded,
        // clamped height.
        float modifiedHeight = modifiedBottom - modifiedTop;

        HVLogUtils.d("MLKitFaceHelper", "629896e4a4b96b66287dabde952349a0f084aeb1f3aaf45222ceca43548906df"
                + modifiedLeft + "8b3db03c95423901ba3d81b824890c575e89c23284be3c148d548bb6a010c83f"
                + modifiedTop + "56c5428824f28249ae3938b229c9779ea4a01889ac18d73376e173ec5c2e9bcf"
                + modifiedRight + "9da64f0a267baba71a0d1fee477af5f3e04f053a72f0a7d2bf4e1cd0f6cb032f"
                + modifiedHeight + "fd2061569c1e31d86f5f5144ea9e0ea7ae1c52fcbe187ebf38c040c10390e907"
                + threshold);

        return checkFaceLayout(face, modifiedLeft, modifiedTop, modifiedRight, modifiedHeight, threshold);
    }

    /**
     * Detects faces in a CameraX frame using its own rotation. An ImageProxy without a backing
     * Image yields an empty list, which processFrame handles as FACE_NOT_DETECTED.
     */
    public ArrayList<Face> processCameraXFrame(ImageProxy frame) throws Exception {
        if (frame.getImage() != null) {
            Image cameraXImage = frame.getImage();
            int cameraXImageWidth = cameraXImage.getWidth();
            int cameraXImageHeight = cameraXImage.getHeight();
            Rect cropRect = new Rect(0, 0, cameraXImageWidth, cameraXImageHeight);
            int imageRotation = frame.getImageInfo().getRotationDegrees();

            // Only right-angle rotations are accepted. Any other value throws, and processFrame's
            // catch handles it.
            if (imageRotation != 0 && imageRotation != 90 && imageRotation != 180 && imageRotation != 270) {
                throw new IllegalArgumentException(
                        "Rotation value "
                                + imageRotation
                                + " is not valid. Use only 0, 90, 180 or 270.");
            }

            // ML Kit checks the image size and the detector's state itself.
            InputImage inputImage = InputImage.fromMediaImage(cameraXImage, imageRotation);
            Task<List<Face>> task = detector.process(inputImage);
            Collection<Face> faces = Tasks.await(task);
            return new ArrayList<>(faces);
        }
        return new ArrayList<>();
    }

    /**
     * Reads the buffer as a 480x360 NV21 image with no rotation. The data must match those
     * dimensions, because ML Kit is given these fixed sizes regardless of the array length.
     */
    private ArrayList<Face> processNv21Frame(byte[] data) throws Exception {
        long previousTimestampMicros = SystemClock.elapsedRealtime();
        Checks.checkNotNull(data);
        ByteBuffer buffer = ByteBuffer.wrap(data);
        InputImage inputImage = InputImage.fromByteBuffer(buffer, 480, 360, 0, InputImage.IMAGE_FORMAT_NV21);

        return new ArrayList<>(
                Tasks.await(detector.process(inputImage)));
    }
    
    @NonNull
    private RectF getViewBounds() {
        float radius = viewListener.getViewRadius();
        return new RectF(0, 0, radius * 2, radius * 2);
    }

    /**
     * Maps the face box width from a 480-pixel-wide frame into view pixels. The arithmetic is int
     * until the return, so the division truncates: a view width of 1080 and a box width of 200
     * give 216000 / 480 = 450.
     */
    private float getFaceWidthRatio(Face face) {
        int viewRadius = frame.getViewWidth();
        return ((viewRadius * face.getBoundingBox().width()) / 480);
    }

    /**
     * Scales every edge by 2 × radius / frameDimension. With a radius of 400 and a frame dimension
     * of 480, the factor is about 1.667, so a face edge at 240 maps to 400.
     */
    private RectF scaleRectToView(RectF rect, int frameDimension) {
        float viewScale = (viewListener.getViewRadius() * 2.0f) / frameDimension;
        return new RectF(rect.left * viewScale,
                rect.top * viewScale,
                rect.right * viewScale,
                rect.bottom * viewScale);
    }

    private float toViewY(float y, int frameHeight) {
        return scaleToView(y, frameHeight);
    }

    /**
     * The cast applies to radius × 2 before the division, so the division is done in float and
     * keeps its fraction.
     */
    private float scaleToView(float value, int frameHeight) {
        return (float) (viewListener.getViewRadius() * 2) / frameHeight * value;
    }

    /**
     * Passes when the face's view-mapped width lies strictly between 30% (35% with the back
     * camera) and 60% of the view width, and, if the FACE_CENTER check is on, when the face centre
     * is close enough vertically to the view centre and its top sits more than 10 view pixels
     * down.
     */
    public boolean isSignificantPortionOfFaceInsideFrame(Face face) {
        boolean sizeCheck, positionCheck;
        int viewWidth = frame.getViewWidth();
        int viewHeight = frame.getViewHeight();
        float minFacePercentage = faceConfig.getShouldUseBackCamera() ? 0.35f : 0.3f;
        float maxFacePercentage = 0.6f;
        float faceWidth = getFaceWidthRatio(face);

        // Face Y values are scaled with viewHeight as the frame size, so 2 × radius / viewHeight
        // is the factor used here, not the one used for widths.
        float faceViewCenter = toViewY(face.getBoundingBox().exactCenterY(), viewHeight);
        float faceViewHalfHeight = scaleToView((face.getBoundingBox().height() / 2), viewHeight);
        float faceViewHeightTop = faceViewCenter - faceViewHalfHeight;
        float faceViewHeightBottom = faceViewCenter + faceViewHalfHeight;
        float verticalCenterOffset = viewHeightFromMid(faceViewHeightTop, faceViewHeightBottom);
        float faceViewTopHeight = viewHeightFromTop(faceViewHeightTop);
        // The allowed vertical offset is 30% of the view's Y centre. For a centre at 800, the face
        // centre may drift less than 240 pixels either way.
        double topLimit = viewListener.getViewYCenter() * 0.3;

        sizeCheck = faceWidth > minFacePercentage * viewWidth && faceWidth < maxFacePercentage * viewWidth;
        positionCheck = Math.abs(verticalCenterOffset) < topLimit && faceViewTopHeight > 10;
        if (!faceConfig.isQualityCheckEnabled(HVFaceConfig.QualityChecks.FACE_CENTER)) {
            positionCheck = true;
        }

        boolean faceBoundsValid = sizeCheck && positionCheck;

        HVLogUtils.d("MLKitFaceHelper", "18667ab935454076afcb8a49697978cb5af5b4dafbe6b42ce6d80dff6e44df05"
                + faceBoundsValid);

        return faceBoundsValid;
    }

    /**
     * Adds the view's Y origin to the face centre and returns the signed distance to the view's Y
     * centre. Only its absolute value is used by the caller.
     */
    private float viewHeightFromMid(float faceViewHeightTop, float faceViewHeightBottom) {
        float faceViewHeightCenter = (faceViewHeightTop + faceViewHeightBottom) / 2;
        float viewHeightCenter = viewListener.getViewY() + faceViewHeightCenter;
        return viewListener.getViewYCenter() - viewHeightCenter;
    }

    private float viewHeightFromTop(float faceViewHeightTop) {
        return faceViewHeightTop;
    }


    /**
     * Each of the three head Euler angles must be within ±tiltAngle, bounds included. With a limit
     * of 15, a yaw of 12 and a pitch of -16 fail because of the pitch.
     */
    private boolean isFaceTiltWithinLimit(Face face) {
        HVLogUtils.d("MLKitFaceHelper", "72e5c73a7d1edb85c71cf405107763ee3514359bfbd2f4735dad458e7175cfd4"
                + face + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        int tiltAngle = faceConfig.getFaceTiltAngle();
        boolean faceInBounds = Math.abs(face.getHeadEulerAngleY()) <= tiltAngle &&
                Math.abs(face.getHeadEulerAngleX()) <= tiltAngle &&
                Math.abs(face.getHeadEulerAngleZ()) <= tiltAngle;

        HVLogUtils.d("MLKitFaceHelper", "8e680e53c37540c2cbbeccfa49e92112854f875a46f0dc95186f664ca34d27db"
                + faceInBounds);

        return faceInBounds;
    }

    /**
     * The CameraX variant runs only when the frame has an ImageProxy and the remote config enables
     * it. NV21 frames always take the older checkFaceFrame path.
     */
    private void checkFace(Face face) {
        if (frame.getImageProxy() != null && SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck()) {
            checkCameraXFace(face);
        } else {
            checkFaceFrame(face);
        }
    }

    /**
     * Runs three checks in order (inside the view circle's square, not too close, not too far),
     * and stops at the first one that fails, resetting the stable count and sending feedback.
     */
    private void checkCameraXFace(Face face) {
        int cameraRotation = this.frame.getImageProxy().getImageInfo().getRotationDegrees();
        int frameWidth = this.frame.getWidth();
        int frameHeight = this.frame.getHeight();

        // For 90° or 270° rotation the sensor's width and height swap, so the frame height is the
        // dimension that lines up with the view's width.
        int rotatedFrameSize = (cameraRotation == 90 || cameraRotation == 270) ? frameHeight : frameWidth;

        RectF scaledFaceRect = scaleRectToView(new RectF(face.getBoundingBox()), rotatedFrameSize);
        RectF viewBounds = getViewBounds();

        // The face box is padded by 10% on the left, top and right sides and by 20% at the bottom
        // before the containment check, so a face sitting flush with the view edge still counts as
        // out of bounds.
        float leftExpansion = scaledFaceRect.width() * 0.1f;
        float topExpansion = scaledFaceRect.height() * 0.1f;
        float rightExpansion = scaledFaceRect.width() * 0.1f;
        float bottomExpansion = scaledFaceRect.height() * 0.2f;

        RectF expandedFaceRect = new RectF(
                scaledFaceRect.left - leftExpansion,
                scaledFaceRect.top - topExpansion,
                scaledFaceRect.right + rightExpansion,
                scaledFaceRect.bottom + bottomExpansion
        );

        if (!viewBounds.contains(expandedFaceRect)) {
            this.processing = false;
            this.stableFrameCount = 0;
            this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_NOT_DETECTED);
            recordFeedback("out_of_bounds");
            return;
        }

        float faceWidthRatio = getFaceWidthRatio(face);
        float maxFaceWidthRatio = 0.6f;
        float minFaceWidthRatio = faceConfig.getShouldUseBackCamera() ? 0.35f : 0.3f;

        // The ratio is already in view pixels, so it is compared against fractions of the view
        // width. With a view width of 1080, anything above 648 is too close.
        if (faceWidthRatio > frame.getViewWidth() * maxFaceWidthRatio) {
            this.processing = false;
            this.stableFrameCount = 0;
            this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_TOO_CLOSE);
            recordFeedback("face_too_close");
            return;
        }

        // Too far is reported as FACE_NOT_DETECTED, not as a state of its own, but the feedback
        // string tells the two cases apart.
        if (faceWidthRatio < minFaceWidthRatio * frame.getViewWidth()) {
            this.processing = false;
            this.stableFrameCount = 0;
            this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_NOT_DETECTED);
            recordFeedback("face_too_far");
            return;
        }

        updateDetectionState(face);
    }

    /**
     * Older check order: the too-close test comes first, then the combined size and position test,
     * so a face that is too small also shows up as out_of_bounds here.
     */
    private void checkFaceFrame(Face face) {
        if (getFaceWidthRatio(face) > frame.getViewWidth() * 0.6f) {
            this.processing = false;
            this.stableFrameCount = 0;
            this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_TOO_CLOSE);
            recordFeedback("face_too_close");
        } else if (!isSignificantPortionOfFaceInsideFrame(face)) {
            this.processing = false;
            this.stableFrameCount = 0;
            this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_NOT_DETECTED);
            recordFeedback("out_of_bounds");
        } else {
            updateDetectionState(face);
        }
    }

    /**
     * Called only after the size and position checks pass. The count goes up first, so the sixth
     * straight passing frame (count 6, which is greater than 5) is the first to report
     * FACE_DETECTED.
     */
    private void updateDetectionState(Face face) {
        stableFrameCount++;
        if (faceConfig.shouldCheckForFaceTilt()) {
            if (!isFaceTiltWithinLimit(face)) {
                this.processing = false;
                this.stableFrameCount = 0;
                this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_NOT_STRAIGHT);
                // A tilt failure resets the streak, so the face must then hold still and straight
                // for another six frames.
                return;
            }
            if (stableFrameCount > 5.0f) {
                this.processing = false;
                this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_DETECTED);
            } else {
                this.processing = false;
                // While the streak is still building and tilt is checked, FACE_STAY_STILL is
                // reported. Without tilt checks, nothing is sent until the count passes 5.
                this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_STAY_STILL);
            }
        } else {
            if (stableFrameCount > 5.0f) {
                this.processing = false;
                this.detectionListener.setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_DETECTED);
            } else {
                this.processing = false;
            }
        }
    }

    /**
     * Decides whether the face sits inside a padded crop. Landmark types 5 and 11 must fall inside
     * the left and right edges, and the y position taken from landmark types 4 and 10 must be at
     * least threshold × cropHeight below the crop top. A null face or any exception counts as
     * valid.
     */
    private boolean checkFaceLayout(Face face, float left, float top, float right, float cropHeight,
            float threshold) {
        try {
            if (face == null) {
                HVLogUtils.d("MLKitFaceHelper", "8162efeab0c05e1a566ba9cc7d9c97f6881f095bd31877faceb336dc10ff84f2");
                return true;
            }
            // All four landmark types 6, 5, 11 and 0 must be present, otherwise the crop is
            // rejected. This needs a detector built with landmark mode ALL.
            int[] landmarksType = new int[]{6, 5, 11, 0};
            for (int landmark : landmarksType) {
                if (face.getLandmark(landmark) == null) {
                    HVLogUtils.w("MLKitFaceHelper", "cd53ffac1aa0876ce8fb5901db9d632cf42539735d986e4d164b0ccbfb14d19f"
                            + landmark);
                    return false;
                }
            }

            float faceX1 = Objects.requireNonNull(face.getLandmark(5)).getPosition().x;
            float faceX2 = Objects.requireNonNull(face.getLandmark(11)).getPosition().x;
            HVLogUtils.d("MLKitFaceHelper", "54202dc3a4b6c9acc3591dccb4c15864030a1a7572593967a4edea3267c152b7"
                    + faceX1 + "2e3bded3e68d386b898f6512c06830e730ae5646fb85f0837c9ff8afd120e8a6"
                    + left + "061a875822fbe85e531b462f2050c499cd61701adfde646845e0a206676a2d21"
                    + faceX2 + "608d506737f097644bd6aceb6a453c35c9945ac6dfd26803f060102882157b52"
                    + right);

            if (faceX1 < left) {
                HVLogUtils.w("MLKitFaceHelper", "8d5f29638ec11db170b555df1ac0c263f848805be1402aaf4163fd063d694cf4"
                        + faceX1 + "0bfe8e882f34dc4c60f535825a6708a427b5ad1ccda16a56233f8920827e7720"
                        + left);
                return false;
            }

            if (faceX2 > right) {
                HVLogUtils.w("MLKitFaceHelper", "c1df8782a0065d3ab5a1fb37bffdff4f061a7f84fbef274736f2bd8da6c25e1e"
                        + faceX2 + "571645507ceb7d9164308f6eadc502c88a31299a72a051434b87214e63b0921c"
                        + right);
                return false;
            }

            FaceLandmark faceLandmark1 = face.getLandmark(4);
            FaceLandmark faceLandmark2 = face.getLandmark(10);
            float faceY1 = Float.NaN;
            float faceY2 = Float.NaN;
            if (faceLandmark1 != null) {
                faceY1 = faceLandmark1.getPosition().y;
            }

            if (faceLandmark2 != null) {
                faceY2 = faceLandmark2.getPosition().y;
            }

            float faceY;
            // With neither landmark type 4 nor 10 found, the result depends only on whether the
            // top edge was clamped to zero: a top of 0 is rejected, and any other top is accepted.
            if (Float.isNaN(faceY1) && Float.isNaN(faceY2)) {
                if (top == 0) {
                    HVLogUtils.w("MLKitFaceHelper", "11e5b678edf13c57c49521e4f6bd732327c6957b40d901825bfeffa3229447a5");
                    return false;
                } else {
                    HVLogUtils.d("MLKitFaceHelper", "eac560afcc164ecce149ce7ffbdeacee643556c5ee39df443f6d26f9b54325fd"
                            + top
                            + "0b3f7b80ace53cd6910ae0231054f3ff662144562b5f478f7095cb95653a916d");
                    return true;
                }
            } else {
                if (!Float.isNaN(faceY1) && !Float.isNaN(faceY2)) {
                    // The average is used when both y values exist, and the one present value
                    // otherwise. With faceY 260, top 170 and a crop height of 360, the ratio is
                    // 0.25, which fails a threshold of 0.3.
                    faceY = (faceY1 + faceY2) / 2;
                } else {
                    faceY = Float.isNaN(faceY1) ? faceY2 : faceY1;
                }

                float faceSpaceFromTop = (faceY - top) / cropHeight;
                HVLogUtils.d("MLKitFaceHelper", "0c7d3a9c85d0c46d13e14e17f929009c4fc209698cbd3049ef4ffe94db1f3422"
                        + faceY + "8b3db03c95423901ba3d81b824890c575e89c23284be3c148d548bb6a010c83f"
                        + top + "9da64f0a267baba71a0d1fee477af5f3e04f053a72f0a7d2bf4e1cd0f6cb032f"
                        + cropHeight + "3b42141d4633523b62e47c5d9b2f256a98d5c5b520611a4f378619ac59329607"
                        + faceSpaceFromTop + "fd2061569c1e31d86f5f5144ea9e0ea7ae1c52fcbe187ebf38c040c10390e907"
                        + threshold);
                if (faceSpaceFromTop < threshold) {
                    HVLogUtils.w("MLKitFaceHelper", "6056401fe2c1464f3a083ae2d555ce1b18f6b6628fb279eb89c1d7e439f6ddde"
                            + faceSpaceFromTop
                            + "8ef465b40df24e997ece4a47386f3e944dd4a55dabc793eb7f3c4a8059cbbb4a"
                            + threshold);
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("3c4c7c74fb80f4816a9fcdeee30ed5c8931fba3eb7107ff2424374b7f235425e"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            return true;
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "3b1330fcb7dfc3c06131dc0974aa396dda88a611d1489f5c247109b0127b9eb0"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
            return true;
        }
    }

    /**
     * Fast, landmark-free options used when no tilt, liveness or post-capture analysis is needed.
     * The minimum face size of 0.2 tells ML Kit to skip small faces. It returns null if building
     * fails, after setting a global flag.
     */
    private FaceDetectorOptions createBaseOptions() {
        HVLogUtils.d("MLKitFaceHelper", "1b5d5ac1b9f2137524eeddd3d484e8a8c75918f3465fa398bc7c336be365fc1e");
        try {
            return new FaceDetectorOptions.Builder()
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setMinFaceSize(0.2f)
                    .build();

        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("1e594ba854e5adb2866374cc69f79e8b8344018b93a133814c0218f24b5fa0df"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            setMlKitdetectorUnavailable(Utils.getErrorMessage(e));
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "1e594ba854e5adb2866374cc69f79e8b8344018b93a133814c0218f24b5fa0df"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
        }
        return null;
    }

    /**
     * Accurate options with every landmark enabled, needed by checkFaceLayout and used for tilt
     * and liveness sessions. It returns null if building fails, after setting a global flag.
     */
    private FaceDetectorOptions createTiltOptions() {
        HVLogUtils.d("MLKitFaceHelper", "54fc51e53a8b11c00d01999202fe8b20bb06f4d1431ab51048823c2ba1864908");
        try {
            return new FaceDetectorOptions.Builder()
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setMinFaceSize(0.2f)
                    .build();

        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("70763ed026bc4a123eb0bf5ae4180b068bbdfbb24c6e43026d35ac2966cc1c8c"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            setMlKitdetectorUnavailable(Utils.getErrorMessage(e));
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "70763ed026bc4a123eb0bf5ae4180b068bbdfbb24c6e43026d35ac2966cc1c8c"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
        }
        return null;
    }

    /**
     * The flag is set even when analytics is off or no tracker exists, so the first frame with
     * faces in a session is the only one ever considered for logging.
     */
    private void logAnalyticsOnce(@NonNull ArrayList<Face> faces) {
        if (!analyticsLogged && SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            // The v2 tag matches sessions that use the CameraX face check path, and v1 matches the
            // older one. recordFeedback uses the same tags.
            String analyticsVersion = SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck() ? "v2" : "v1";
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFrameFaces(faces.toString(), analyticsVersion);
        }
        analyticsLogged = true;
    }

    private boolean hasMultipleFaces(ArrayList<Face> faces) {
        HVLogUtils.d("MLKitFaceHelper", "e01ced643f851fa25a6515be7ed32da589c481731d716ef09611d440cef283bb"
                + faces + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        return faces.size() > 1;
    }

    private Boolean isConfigMissing() {
        return (faceConfig == null ||
                viewListener == null ||
                detectionListener == null);
    }

    /**
     * Returns true as soon as one detection completes, whether or not a face is found. Failures
     * are reported as false instead of being thrown, and a missing class also sets the missing
     * flag.
     */
    private Boolean detectFace(Bitmap bitmap) throws Exception {
        try {
            InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
            Tasks.await(detector.process(inputImage));
            return true;
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e,
                    new StringBuilder("eacb18c4a65c5ff71f43ddb8dc394ffcf6df49d94b5d4fb797d5eb1399b6df28"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", "MLKitFaceHelper", e);
            return false;
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "eacb18c4a65c5ff71f43ddb8dc394ffcf6df49d94b5d4fb797d5eb1399b6df28"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
            return false;
        }
    }

    /**
     * Background half of isOperational(callback). The callback gets exactly one value, and the
     * finally block releases the bitmap and executor whatever the outcome.
     */
    private void runOperationalCheck(Bitmap dummyBitmap, HVGenericCallback<Boolean> callback, ExecutorService executor) {
        try {
            InputImage inputImage = InputImage.fromBitmap(dummyBitmap, 0);
            Tasks.await(detector.process(inputImage));
            callback.accept(true);
        } catch (Exception e) {
            HVLogUtils.e("MLKitFaceHelper", "eacb18c4a65c5ff71f43ddb8dc394ffcf6df49d94b5d4fb797d5eb1399b6df28"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            callback.accept(false);
        } catch (NoClassDefFoundError e) {
            HVLogUtils.e("MLKitFaceHelper", "eacb18c4a65c5ff71f43ddb8dc394ffcf6df49d94b5d4fb797d5eb1399b6df28"
                    + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            setMlKitdetectorMissing(Utils.getErrorMessage(e));
            callback.accept(false);
        } finally {
            dummyBitmap.recycle();
            executor.shutdown();
        }
    }

    /**
     * Collects feedback strings during a session. The 15th message triggers a single comma-joined
     * report, and later messages are dropped until setConfig clears the flag.
     */
    private void recordFeedback(@NonNull String feedback) {
        if (analyticsReported) {
            return;
        }
        messages.add(feedback);
        messageCount++;
        // For example, after ten out_of_bounds and five face_too_close messages, the payload is
        // those fifteen strings in arrival order.
        if (messageCount >= 15) {
            analyticsReported = true;
            String analyticsVersion = SDKInternalConfig.getInstance().shouldUseCameraXFaceCheck() ? "v2" : "v1";
            String payload = TextUtils.join(",", messages);
            HVLogUtils.d("MLKitFaceHelper", "b5c89d55a79a1e67a87abbf54b3c1d13aaacd072c42d58e08e08698183d8201b"
                    + payload);
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                    && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceCheckMessages(payload, analyticsVersion);
            }
        }
    }

    /**
     * Stores the error text for other SDK code and raises the global unavailable flag. Nothing in
     * this class clears the flag again.
     */
    public void setMlKitdetectorUnavailable(String mlkitUnavailableError) {
        HVLogUtils.e("MLKitFaceHelper", "18b2e31e8a7e63bdc920ee18b0f92d9e50519bcdf6ba5a4e58825fea82f20cfa" + mlkitUnavailableError + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        AppConstants.mlkitUnavailableError = mlkitUnavailableError;
        SDKInternalConfig.getInstance().setMLKitUnavailable(true);
    }

    /**
     * Used when ML Kit classes cannot be loaded (NoClassDefFoundError). It sets a missing flag
     * separate from the unavailable one.
     */
    public void setMlKitdetectorMissing(String mlkitMissing) {
        HVLogUtils.e("MLKitFaceHelper", "27eb710407410897199b7f71ebbced7a3a795289442428c2ae79ac1141dd234b" + mlkitMissing + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        AppConstants.mlkitMissing = mlkitMissing;
        SDKInternalConfig.getInstance().setMLKitDetectorMissing(true);
    }
}
