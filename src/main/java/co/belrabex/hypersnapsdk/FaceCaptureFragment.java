/*
 * Runs the selfie capture screen. It builds a circular camera preview and guides the user with
 * status text that follows the face-detection states reported by the presenter. A capture is
 * started by a button tap, by an auto-capture countdown, or by a presenter request. Video can be
 * recorded during the session, either by a shared frame recorder that grabs window frames every
 * 125 ms or by a backend recorder, and recording is stopped as soon as a capture starts. Camera
 * events come back through a CaptureCallback built with this fragment, which reaches private state
 * through the static accessors at the end. onCreateView wires views, onActivityCreated starts
 * timers, onStart starts recording, onResume rebuilds the camera views, and onPause pauses
 * everything.
 */
package co.belrabex.hypersnapsdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.belrabex.hypersnapsdk.activities.HVFaceActivity;
import co.belrabex.hypersnapsdk.helpers.HVLottieHelper;
import co.belrabex.hypersnapsdk.helpers.LanguageHelper;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.TimingUtils;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.helpers.face.FaceViewListener;
import co.belrabex.hypersnapsdk.model.HVJSONObject;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVFrameRecorderData;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.objects.HVVideoRecordingData;
import co.belrabex.hypersnapsdk.objects.VideoRecordingMode;
import co.belrabex.hypersnapsdk.utils.AccessibilityUtils;
import co.belrabex.hypersnapsdk.utils.AppConstants;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.HyperSnapUIConfigUtil;
import co.belrabex.hypersnapsdk.utils.TextConfigUtils;
import co.belrabex.hypersnapsdk.utils.UIUtils;
import co.belrabex.hypersnapsdk.utils.Utils;
import co.belrabex.hypersnapsdk.utils.threading.MainUIThread;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import unnamed.AppDialogBuilder;
import unnamed.AppDialog;
import unnamed.DialogParams;
import unnamed.AsyncLogger;
import unnamed.CommonHelpers;
import unnamed.FrameVideoRecorder;
import unnamed.GeneralUtils;
import unnamed.LogDispatcher;
import unnamed.FileLogLevel;
import androidx.core.content.res.ResourcesCompat;

/**
 * Captures and Processes the face
 */
public class FaceCaptureFragment extends Fragment implements FaceView, FaceViewListener {

    /**
     * Log tag passed to every HVLogUtils call in this class.
     */
    private static final String TAG = "TextureFragment";

    /**
     * Status line under the circle. Its text is replaced by detection-state messages, auto-capture
     * prompts and presenter instructions, so whichever setter runs last wins.
     */
    TextView statusTextView;
    private float touchDownY;
    TextView titleTextView;
    /**
     * Optional overlay image drawn over the preview with a 32 dp margin on every side. It is
     * re-added on top of the container and hidden again after the configured duration.
     */
    ShapeableImageView faceOverlayView;
    ProgressDialog progressDialog;
    /**
     * Supplied through setPresenter. It decides whether a capture is allowed (canCapture) and
     * receives the cancel, error, timeout and liveness events raised here.
     */
    FacePresenter presenter;
    FaceCaptureProgressView circularProgressView;
    FaceBoxView borderView;
    FacePreviewView previewView;
    /**
     * Custom text table used by most TextConfigUtils lookups. It is copied from the face config in
     * setupAllViews, which runs on every resume, so it stays null until the first onResume.
     */
    HVJSONObject customUiStrings;
    /**
     * Set through setFaceConfig before the view is built. Always read it through getFaceConfig(),
     * which never returns null.
     */
    HVFaceConfig faceConfig;
    ProgressDialog waitDialog;
    /**
     * Recreated by createCameraPreview on every resume and null before the first one. Each use
     * therefore checks it for null and logs instead of throwing.
     */
    private HyperCameraManager cameraController;
    /**
     * Written by the capture callback through setCaptureStartTime and handed out by
     * getCaptureMetrics.
     */
    private long captureStartTime;
    /**
     * Either "semiplanar" or "planar", set from the recorder's color-format callback.
     * getRecordingData reports "NA" while it is still null.
     */
    private String colorFormat;
    /**
     * Path of the finished local recording, set by processVideoFile. resetRecordingState sets it
     * to an empty string.
     */
    private String videoUri;
    /**
     * Most recent capture failure. It is written by startCapture's catch block or by the callback
     * through setLastError, and read back through getLastError.
     */
    private HVError lastError;
    /**
     * Set when the local video file cannot be created or encoded. getRecordingData copies its
     * message into the recording data it returns.
     */
    private HVError videoError;
    /**
     * The shared FrameVideoRecorder instance. It is non-null only after startVideoRecording took
     * the local-recording branch.
     */
    private FrameVideoRecorder videoRecorder;
    /**
     * Created only in BACKEND recording mode. While it exists, onResume keeps the capture button
     * disabled until the recorder reports its stop result.
     */
    private BackendVideoRecorder backendRecorder;
    /**
     * Result of the backend recorder, delivered to processFrameRecording and read by the callback
     * through accessors.
     */
    private String frameVideoUri;
    private HVFrameRecorderData frameRecorderData;
    /**
     * Captured image data held here so CaptureCallback can share it through the static accessors.
     */
    private byte[] capturedImageBytes;
    private Bitmap capturedBitmap;
    private Integer pendingInteger;

    // region Timers
    private CountDownTimer autoCaptureTimer;
    /**
     * Five-second countdown started by startProgressAnimation. Every path that changes
     * instructions or ends a session cancels it and sets it to null, so at most one runs.
     */
    private CountDownTimer waitTimer;
    /**
     * Overall deadline for taking a capture. Each tick stores the time left in
     * remainingCaptureTimeMs, so onResume can restart it from there after a pause.
     */
    private CountDownTimer captureTimeoutTimer;
    /**
     * Fallback timer. When it finishes without a detected face, onFaceDetected forces the detected
     * state so the user can still capture.
     */
    private CountDownTimer faceDetectorTimer;
    // endregion

    private AppDialog timeoutDialog;
    /**
     * Width of the circle, the same as its diameter. It is used to map tap coordinates for focus
     * and to size the back-camera preview.
     */
    private int viewWidth;
    private int viewHeight;
    private LottieAnimationView faceLoaderAnimation;
    private TextView alertTextView;
    /**
     * Loader panel shown while a capture is processed. showLoaderText and hideFaceLoader toggle
     * it.
     */
    private View faceProgressView;
    /**
     * Circular container that holds the camera view, the preview view and the border view. It is
     * rebuilt on every resume.
     */
    FaceCircleView faceCircleView;
    private ImageView loadingIcon;
    /**
     * Created in onCreateView. It posts captureRunnable and the delayed liveness restart onto the
     * thread that created it.
     */
    Handler mainHandler;
    private TextView loadingText;
    FrameLayout parentContainer;
    /**
     * Dimming layer shown while loading. updateLoaderVisibility does nothing until
     * setupRecordingOverlay has created it.
     */
    private CircleOverlayView overlayView;
    ImageView cameraButton;
    private ConstraintLayout faceLoaderLayout;
    ImageView flipButton;
    /**
     * Pitch-based orientation flag. It is set to true once when tilt is allowed; otherwise the
     * tilt sensor updates it.
     */
    private boolean isPhoneStraight;
    ImageView backButton;
    /**
     * Created only when phone tilt is not allowed. onPause stops it and onResume restarts it.
     */
    private OrientationSensors phoneTiltSensor;
    ImageView closeButton;
    /**
     * Stored with touchDownY on ACTION_DOWN so ACTION_UP can tell a tap from a drag.
     */
    private float touchDownX;

    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * frameTimer measures the time from view creation, or from resetTimers, to a capture click for
     * analytics. sessionTimer is reset when a capture starts and gives the duration logged when
     * that capture fails.
     */
    private final TimingUtils sessionTimer = new TimingUtils(),
            frameTimer = new TimingUtils();
    private final int defaultWidthDp = 50;
    private final int defaultHeightDp = 50;
    /**
     * Largest movement in pixels, per axis, that still counts as a tap. Down at (100,200) and up
     * at (115,190) moves 15 and 10, so it is a tap; up at (125,200) moves 25 and is ignored.
     */
    private final int touchSlop = 20;
    /**
     * Custom-string keys passed as the first key to TextConfigUtils.getText. Each lookup also
     * takes a second key and a default text.
     */
    private final String
            moveCloserKey = "moveCloser",
            multipleFacesKey = "faceCaptureMultipleFaces",
            captureActivityKey = "faceCaptureActivity",
            faceFoundKey = "faceCaptureFaceFound",
            faceNotFoundKey = "faceCaptureFaceNotFound",
            moveAwayKey = "faceCaptureMoveAway",
            lookStraightKey = "faceCaptureLookStraight",
            autoCaptureWaitKey = "faceCaptureAutoCaptureWait",
            autoCaptureActionKey = "faceCaptureAutoCaptureAction",
            phoneStraightKey = "faceCapturePhoneStraightTag",
            stayStillKey = "faceCaptureStayStill",
            notPresentInCapturedImageKey = "faceCaptureFaceNotPresentInCapturedImage",
            staticVideoDetectedKey = "faceCaptureStaticVideoDetected";

    /**
     * Gates both the button touch listener and startCapture. startCapture, onPause and a visible
     * loader clear it. onCreateView, resetCapture and onResume set it again, onResume only when
     * the presenter allows capture.
     */
    boolean isCaptureEnabled = true;
    /**
     * Set when a capture session starts and cleared when the image path arrives. The callback
     * reads it through two accessors, isCaptureStartPending and isRecordingStarted.
     */
    private boolean recordingStarted = false;
    /**
     * Lifecycle flag: true from onPause until onResume. It is not the same thing as isPaused(),
     * which reports attachment.
     */
    private boolean paused = false;
    /**
     * Started when a capture begins recording stop. It gives the elapsed time logged with a video
     * recording failure.
     */
    private final TimingUtils videoTimer = new TimingUtils();
    /**
     * videoSaved means the recorder has called back. videoFileReady means a usable file or backend
     * result came with that call.
     */
    private boolean videoSaved = false;
    private boolean videoFileReady = false;
    /**
     * While true, enableCaptureButton returns early. handleLowerCaptureFlag clears it once the
     * backend recorder reports its stop.
     */
    private boolean backendRecordingActive = false;
    /**
     * Marked volatile because the callback can change these from other threads. onResume resets
     * both flags.
     */
    private volatile boolean frameSaving = false;
    private volatile boolean backendStopRequested = false;
    /**
     * Derived from the config each time the camera is built, and updated by the callback through
     * setFrontCamera.
     */
    private boolean useFrontCamera = true;
    /**
     * Keeps repeated "face allowed" updates from restarting the auto-capture countdown.
     * cancelAutoCapture clears it.
     */
    private boolean autoCaptureRunning = false;
    private boolean waitingForFrame = false;
    /**
     * Set when the capture timeout fires, and read or changed by the callback through accessors.
     */
    private boolean captureFinished = false;
    /**
     * Time left on the capture timeout, refreshed every 500 ms. startCapture sets it to 0, so a
     * later onResume does not restart the timeout.
     */
    private long remainingCaptureTimeMs = 0L;
    /**
     * While false, setupAllViews shows the loader with its text hidden. The callback updates it
     * through setLoaderShown.
     */
    private boolean loaderShown = false;
    /**
     * Makes reportErrorInternal deliver a result only once. Later errors are logged and dropped.
     */
    private boolean errorHandled = false;

    /**
     * Pressing shrinks the button to 80% in 150 ms. Releasing grows it back and starts the capture
     * when that animation ends. Returning false leaves the events for the view's own click
     * handling too; once one startCapture call has begun a capture, isCaptureEnabled is cleared
     * and any second call does nothing.
     */
    View.OnTouchListener captureTouchListener = new View.OnTouchListener() {

        // Scales around the centre (pivot 0.5, 0.5). Because fillAfter is true, the button stays
        // at 80% until scaleUp replaces the animation.
        private void scaleDown() {
            View view = cameraButton;
            view.clearAnimation();
            view.clearAnimation();
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1f, 0.8f, 1f, 0.8f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
            cameraButton.startAnimation(scaleAnimation);
        }

        // Capture starts from onAnimationEnd, so it fires about 150 ms after release, once the
        // button is back to full size.
        private void scaleUp() {
            View view = cameraButton;
            view.clearAnimation();
            cameraButton.clearAnimation();
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startCapture();
                }
            });
            cameraButton.startAnimation(scaleAnimation);
            view.startAnimation(scaleAnimation);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // When capture is disabled the touch is neither animated nor consumed.
            if (!isCaptureEnabled) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scaleDown();
                    break;
                case MotionEvent.ACTION_UP:
                    scaleUp();
                    break;
            }
            // Always false, so the press animation never swallows the gesture.
            return false;
        }
    };

    /**
     * Receives camera results and also supplies the photo directory and video file name. It is
     * built at field initialisation, so it exists before any view.
     */
    private final HyperCameraManagerHost cameraHost = new CaptureCallback(this);

    /**
     * A single shared instance, so setProgress and onCaptureFailed can remove a pending post of it
     * before posting again.
     */
    Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            startCapture();
        }
    };

    /**
     * Returns false when detached. Otherwise it reads the launching intent's
     * "shouldShowConsentOnBackPress" extra, which defaults to false.
     */
    @Override
    public boolean isInstructionFlow() {
        if (!isPaused()) return false;
        return requireActivity()
                .getIntent()
                .getBooleanExtra("shouldShowConsentOnBackPress", false);
    }

    @Override
    public Context getAppContext() {
        return getActivity();
    }

    /**
     * Sets a 32 dp margin on all four sides, then asks the camera view to lay out again.
     * setLayoutParams is skipped while the overlay is mid-layout; the margins are still written
     * into the same params object and take effect on the next pass.
     */
    private void applyOverlayMargins() {
        HVLogUtils.d(TAG, "067716cca262cfee1df2b922277e69220ce3c74196604add0b8ce76f92642952");
        if (faceOverlayView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) faceOverlayView.getLayoutParams();
            // Without a context the margins stay as they were, but the params are still reapplied
            // below.
            if (getContext() != null) {
                layoutParams.setMargins(UIUtils.dpToPx(getContext(), 32f),
                        UIUtils.dpToPx(getContext(), 32f),
                        UIUtils.dpToPx(getContext(), 32f),
                        UIUtils.dpToPx(getContext(), 32f));
            }
            if (!faceOverlayView.isInLayout()) faceOverlayView.setLayoutParams(layoutParams);
            View view = null;
            if (cameraController != null) {
                view = cameraController.getCameraView();
            }
            if (view != null) {
                if (!view.isInLayout()) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * Same pattern as applyOverlayMargins, but with only the left and right 32 dp margins; top and
     * bottom are set to 0.
     */
    private void applyFaceProgressMargins() {
        HVLogUtils.d(TAG, "ade8d74984f15a6caccb4077864af1819966141184d8870323dff911666c7809");
        if (faceProgressView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) faceProgressView.getLayoutParams();
            if (getContext() != null) {
                layoutParams.setMargins(UIUtils.dpToPx(getContext(), 32f),
                        0,
                        UIUtils.dpToPx(getContext(), 32f),
                        0);
            }
            if (!faceProgressView.isInLayout()) faceProgressView.setLayoutParams(layoutParams);
            View view = null;
            if (cameraController != null) {
                view = cameraController.getCameraView();
            }
            if (view != null) {
                if (!view.isInLayout()) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * True only while attached and the activity is not finishing. Dialogs are shown only in that
     * case.
     */
    private boolean canUpdateUi() {
        return isPaused() && !requireActivity().isFinishing();
    }

    /**
     * Title and description from the config take precedence; otherwise custom strings and then
     * string resources are used. The dialog cannot be cancelled, so the user must press the
     * button, which calls presenter.onCaptureTimeout. Any exception is logged, not rethrown.
     */
    private void showCaptureTimeoutDialog() {
        HVLogUtils.d(TAG, "7b9ba9106d03803c319b7df694196a05462615e3ef9318292312e453ea44db35");
        try {
            String title = getFaceConfig().getCaptureTimeoutDialogTitle();
            String description = getFaceConfig().getCaptureTimeoutDialogDesc();
            if (title == null)
                title = TextConfigUtils.getText(customUiStrings, "", "faceCaptureTimeout_title", getString(R.string.hv_capture_timeout_title)).toString();
            if (description == null)
                description = TextConfigUtils.getText(customUiStrings, "", "faceCaptureTimeout_desc", getString(R.string.hv_capture_timeout_desc)).toString();
            String confirm = TextConfigUtils.getText(customUiStrings, "", "faceCaptureTimeoutButtonText", getString(R.string.hv_capture_timeout_positive_action)).toString();
            if (canUpdateUi()) {
                AppDialogBuilder builder = new AppDialogBuilder(requireActivity()).setTitle(title);
                DialogParams params = builder.params;
                params.message = description;
                params.cancelable = false;
                DialogInterface.OnClickListener positiveListener = (di, index) -> onDialogConfirm(di, index);
                params.positiveButtonText = confirm;
                params.positiveButtonListener = positiveListener;
                AppDialog dialog = builder.create();
                dialog.show();
                // Kept so onPause can dismiss it.
                timeoutDialog = dialog;
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("dcccde80411acce9cd1b50f9612b12b9bb9f2352f07d17d820656602c97f030e7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Positive-button handler for the timeout dialog. The dialog and button index are ignored.
     */
    private void onDialogConfirm(DialogInterface dialog, int index) {
        presenter.onCaptureTimeout();
    }

    /**
     * Passed as the backend recorder's stop callback in requestVideoStop. It unboxes both values
     * for handleLowerCaptureFlag and returns Unit to satisfy the Kotlin function type.
     */
    private Unit onTimerTick(Boolean jvalue, Long counter) {
        handleLowerCaptureFlag(jvalue.booleanValue(), counter.longValue());
        return Unit.INSTANCE;
    }

    /**
     * Stop callback of the local recorder. videoSaved is set first, so the callback sees that the
     * recorder finished even when it failed. A null file counts as an encoding failure: it is
     * logged with the recording time since the capture began.
     */
    private void processVideoFile(File file) {
        videoSaved = true;
        if (file == null) {
            videoFileReady = false;
            videoError = new HVError(2, "Video encoding unsuccessful - file is null");
            videoError.getErrorMessage();
            long videoDuration = videoTimer.getTimeDifferenceAndUpdateLong();
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() &&
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logVideoRecordingFailed(videoError, videoDuration);
            }
            return;
        }
        videoFileReady = true;
        // The path is stored as a string with no scheme added.
        videoUri = Uri.parse(file.toString()).toString();
    }

    /**
     * Result callback of the backend recorder. It marks the video as ready even when the file is
     * null; in that case frameVideoUri keeps its earlier value.
     */
    private Unit processFrameRecording(File file, HVFrameRecorderData recorderData) {
        HVLogUtils.d(TAG, "aaa434fe688f0ac15f17f52f398131a11d18442fb53c81d255b69c0fc6f9f8d6");
        videoSaved = true;
        videoFileReady = true;
        if (file != null) {
            frameVideoUri = Uri.parse(file.toString()).toString();
        }
        this.frameRecorderData = recorderData;
        return Unit.INSTANCE;
    }

    /**
     * Target of the 20 ms retry that reportErrorInternal posts while the camera is still held.
     */
    private void handleError(HVError error) {
        reportErrorInternal(error);
    }

    /**
     * The phone counts as straight when pitch is below the configured threshold. With a threshold
     * of 30, a pitch of 12 is straight and 45 is not.
     */
    private void updatePhoneTilt(SensorData sensorData) {
        isPhoneStraight = sensorData.getPitch() < getFaceConfig().getPhoneTiltThreshold();
    }

    /**
     * Adds a new FacePreviewView to the circle container. The container's touch listener turns
     * taps into focus requests.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addPreviewView(final FrameLayout view) {
        HVLogUtils.d(TAG, "626fee9a5281e824bc3aa751e342f997e18f9b3950bf545931e6c997190d2e40" + view + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        previewView = new FacePreviewView(getActivity());
        view.removeView(previewView);
        view.addView(previewView);
        view.setOnTouchListener((v, event) -> handleCameraTouch(v, event));
    }

    /**
     * Returns true on every event so the container keeps receiving the gesture. Without consuming
     * ACTION_DOWN, the ACTION_UP needed for tap-to-focus would never arrive.
     */
    private boolean handleCameraTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap needs both axis movements under touchSlop.
                if (Math.abs(event.getX() - touchDownX) < touchSlop && Math.abs(event.getY() - touchDownY) < touchSlop) {
                    // The focus ring is drawn at the tap point. The camera then maps the point
                    // using the circle size stored in viewWidth and viewHeight.
                    previewView.showFocusIndicator(event.getX(), event.getY(), false);
                    if (cameraController != null) {
                        cameraController.handleTouch(event, viewWidth, viewHeight);
                    } else {
                        HVLogUtils.e(TAG, "4306c2745ea1d7d55b3b92f8c42ffe11f9c22d7667109bf5ca87984bcd980872");
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Starts only when the configured timeout is above 0. The argument is the full timeout at
     * start, or the time left on resume. For example, a 30000 ms timeout paused after 12000 ms
     * restarts with about 18000 ms.
     */
    private void startCaptureTimer(long captureTimeoutMillis) {
        HVLogUtils.d(TAG, "0d48effbb6a8533747c6e720724af8992c1c7e7647cf03549504be1337364df0" + captureTimeoutMillis + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (getFaceConfig().getCaptureTimeout() > 0) {
            captureTimeoutTimer = new CountDownTimer(captureTimeoutMillis, 500) {
                @Override
                public void onFinish() {
                    // On expiry the flag is set, the button is disabled, detection resumes through
                    // dismissRetake, and the timeout is logged before the dialog is shown.
                    captureFinished = true;
                    disableCaptureButton();
                    dismissRetake();
                    onCaptureTimeoutStart();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    remainingCaptureTimeMs = millisUntilFinished;
                }
            }.start();
        }
    }

    @Override
    public FaceViewListener getFaceOverlay() {
        return this;
    }

    /**
     * Removing the touch listener stops the press animation and touch-started capture.
     * setEnabled(false) also keeps the view's click listener from firing. The tint is cleared so
     * the disabled drawable keeps its own colours.
     */
    public void disableCaptureButton() {
        HVLogUtils.d(TAG, "ea578c03d7b24a316c975b78a829f0e32307e6931158739d09f4024e4d603147");
        cameraButton.setOnTouchListener(null);
        cameraButton.setClickable(false);
        cameraButton.setEnabled(false);
        cameraButton.setImageResource(R.drawable.hv_camera_button_disabled);
        HyperSnapUIConfigUtil.getInstance().customiseCaptureButton(cameraButton);
        cameraButton.setImageTintList(null);
        this.updateCaptureButtonAccessibility(false);
    }

    /**
     * Does nothing while a backend recording result is pending. It also restores flip-button
     * clicks, which startCapture turned off.
     */
    public void enableCaptureButton() {
        if (backendRecordingActive) {
            HVLogUtils.d(TAG, "eb48ef48094f6fe88cba237c39bcf496c6caff9d7f736dfc652992ea60a62c73");
            return;
        }
        HVLogUtils.d(TAG, "7c096994baf43088052761c570d1dcb5b930a0350b920accb83d1a2e9308021b");
        cameraButton.setOnTouchListener(this.captureTouchListener);
        cameraButton.setClickable(true);
        flipButton.setClickable(true);
        cameraButton.setEnabled(true);
        cameraButton.setImageResource(R.drawable.ic_camera_button_svg);
        HyperSnapUIConfigUtil.getInstance().customiseCaptureButton(cameraButton);
        this.updateCaptureButtonAccessibility(true);
    }

    @Override
    public FacePresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Restarts both timers, so click-time and failure-time analytics are measured from now.
     */
    public void resetTimers() {
        HVLogUtils.d(TAG, "1455e297a0e6576f40e78272850114d5ab8759b9c2f61b4d9b213fc5660b911a");
        this.frameTimer.init();
        this.sessionTimer.init();
    }

    /**
     * Logs the click when analytics are on, then hands the event to the activity's back handling.
     */
    private void onBackClicked(View view) {
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logBackButtonClicked();
        }
        requireActivity().onBackPressed();
    }

    /**
     * Main reaction to a detection result. When capture is allowed it sets the success colour
     * (another colour when face detection is off), starts the auto-capture countdown once, shows
     * the stay-still prompt only if capture is enabled and the phone is straight, and enables the
     * button. Otherwise it sets the failure colour, cancels auto-capture and disables the button.
     */
    private void applyStatusState(boolean isFaceCaptureAllowed, Spanned message) {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "e902f08122f198d31529fc9007fdd45c90b0ca2304e517416e9893f156e91488" + isFaceCaptureAllowed + "ae8c250884cfedf1f152aa7e771a9489f60805eb9d2eb05f7c025a6ebc147755" + message + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (isFaceCaptureAllowed) {
            int color = SDKInternalConfig.getInstance().isFaceDetectionOn() ?
                    R.color.face_capture_circle_success :
                    R.color.hv_face_detection_turned_off;
            FaceCaptureProgressView progressView = circularProgressView;
            if (progressView != null) {
                progressView.setProgressColor(getResources().getColor(color));
            }
            if (getFaceConfig().isShouldAutoCapture()) {
                // The running flag keeps every later allowed frame from restarting the countdown.
                // It also does nothing once the timer has been set to null.
                if (!autoCaptureRunning && autoCaptureTimer != null) {
                    autoCaptureRunning = true;
                    autoCaptureTimer.start();
                }
                if (isCaptureEnabled && isPhoneStraight) {
                    updateTextKeys(autoCaptureWaitKey, "faceAutoCapture_stayStill", LanguageHelper.AUTO_CAPTURE_WAIT);
                }
            }
            enableCaptureButton();
        } else {
            FaceCaptureProgressView progressView = circularProgressView;
            if (progressView != null) {
                progressView.setProgressColor(getResources().getColor(R.color.face_capture_circle_failure));
            }
            if (getFaceConfig().isShouldAutoCapture()) {
                cancelAutoCapture();
            }
            disableCaptureButton();
        }
        // The message goes last, so it replaces the auto-capture prompt written just above when
        // both apply.
        if (statusTextView != null && message != null) {
            statusTextView.setText(message);
        }
    }

    /**
     * Called by the local recorder once recording has started.
     */
    private void onPresenterStarted() {
        presenter.onViewEvent();
    }

    /**
     * Runs when the face-detector timeout expires. If no face was detected by then, it forces the
     * detected state, turns off face detection in the config and enables capture.
     * faceDetectorTimer is non-null here because only that timer calls this method.
     */
    private void onFaceDetected() {
        HVLogUtils.d(TAG, "e3817900b6ac4cdfaf71a1e1b2c98b6d0edc62dee2725d000747e52bbb1ca53a" + presenter.isFaceDetected());
        if (!presenter.isFaceDetected()) {
            presenter.forceFaceDetected();
            getFaceConfig().setDisableFaceDetection(true);
            enableCaptureButton();
            setFaceDetectionState(FaceConstants.FaceDetectionState.FACE_DETECTED);
            faceDetectorTimer.cancel();
            if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceDetectorTimeout();
            }
        }
    }

    /**
     * On HVFaceActivity the activity shows the retry options. On any other host the liveness call
     * is retried at once.
     */
    @Override
    public void showNetworkRetryDialog() {
        HVLogUtils.d(TAG, "5c418bcd666cbc625ba701a48ecd91f9bf2ce30e2b687199e96f86de8cf4dc51");
        FragmentActivity activity = getActivity();
        if (activity instanceof HVFaceActivity) {
            HVLogUtils.d(TAG, "0271bc510407e348d952fee2055f6ab3b119210acca9d374b7ea18798b0962ef");
            ((HVFaceActivity) activity).displayNetworkRetryOptions();
        } else {
            HVLogUtils.e(TAG, "c4f5f720196f6c4938658144c9cb772ddc589a712d95525c15283cb9c82d85a6");
            if (presenter != null) {
                presenter.retryLivenessCall();
            }
        }
    }

    /**
     * Hides the Lottie loader layout and resets its animation.
     */
    @Override
    public void dismiss() {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "c436d07ded9c5fbf483187e763b61a529e696d982b9b4a7a8f8971f6abd75b0b");
        faceLoaderLayout.setVisibility(View.GONE);
        HVLottieHelper.reset(faceLoaderAnimation);
    }

    /**
     * Uses the language default when the lookup returns null, so callers always get a string.
     */
    @Override
    public String getFaceNotPresentMessage() {
        HVLogUtils.d(TAG, "52159eff2d0644ef9bb0e309cad924851337fb7d109296b90629ad250afe3e8e");
        Spanned title = TextConfigUtils.getText(
                customUiStrings,
                notPresentInCapturedImageKey,
                "faceCapture_faceNotPresentInCapturedImage",
                LanguageHelper.FACE_NOT_PRESENT_IN_CAPTURED_IMAGE
        );
        return title != null ? title.toString() : LanguageHelper.FACE_NOT_PRESENT_IN_CAPTURED_IMAGE;
    }

    @Override
    public String getStaticVideoMessage() {
        HVLogUtils.d(TAG, "0e3584d592f5ee9fe0595243e714ef6079c13610c335834a2e9d4be7b5871537");
        Spanned subtitle = TextConfigUtils.getText(
                customUiStrings,
                staticVideoDetectedKey,
                "faceCapture_staticVideoDetected",
                LanguageHelper.STATIC_VIDEO_DETECTED
        );
        return subtitle != null ? subtitle.toString() : LanguageHelper.STATIC_VIDEO_DETECTED;
    }

    /**
     * Half the circle diameter, using integer division: a diameter of 301 gives 150. Returns 0
     * when detached.
     */
    @Override
    public int getViewRadius() {
        if (!isPaused()) {
            return 0;
        }
        HVLogUtils.d(TAG, "4f36901a384932837b42571f52a8043d078ec3d5643d88cd9fdb0b48023b535e");
        return faceCircleView.getDiameter() / 2;
    }

    /**
     * X position of the circle's top-left corner on screen. Returns 0 when detached or before the
     * circle exists.
     */
    @Override
    public float getViewX() {
        if (!isPaused()) {
            return 0;
        }
        if (faceCircleView == null) {
            return 0;
        }
        int[] location = new int[2];
        faceCircleView.getLocationOnScreen(location);
        return location[0];
    }

    @Override
    public float getViewY() {
        if (!isPaused()) {
            return 0;
        }
        if (faceCircleView == null) {
            return 0;
        }
        int[] location = new int[2];
        faceCircleView.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Top of the circle plus half its height, with integer division. A top of 200 and a height of
     * 301 give 350.
     */
    @Override
    public float getViewYCenter() {
        if (!isPaused()) {
            return 0;
        }
        return getViewY() + faceCircleView.getHeight() / 2;
    }

    /**
     * Never returns null. A missing config is reported as an error, which may finish the activity,
     * and the caller continues with a default config. That default is not stored, so each call
     * reports again; errorHandled limits delivery to the first report.
     */
    private HVFaceConfig getFaceConfig() {
        HVFaceConfig config = faceConfig;
        if (config != null) return config;
        reportErrorInternal(new HVError(2, "HVFaceConfig should not be null"));
        return new HVFaceConfig();
    }

    /**
     * Replaces any auto-capture countdown with a fixed 2-second one that captures when it ends,
     * whatever the auto-capture setting is. It also shows the success colour and a "Look Straight"
     * prompt. Exceptions are logged.
     */
    @Override
    public void onSessionEnd() {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "7dd95ed5043d0e5272b4242fa3cc386af481e73bac162adc8b142eed2dca73bb");
        try {
            if (waitTimer != null) {
                waitTimer.cancel();
                waitTimer = null;
            }
            if (autoCaptureTimer != null) {
                autoCaptureTimer.cancel();
            }

            autoCaptureTimer = new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    updateTextKeys(autoCaptureActionKey, "faceAutoCapture_labelChange", LanguageHelper.AUTO_CAPTURE_ACTION);
                    startCapture();
                }
            };
            circularProgressView.setProgressColor(getResources().getColor(R.color.face_capture_circle_success));
            Spanned text = TextConfigUtils.getText(customUiStrings, "faceGestureStraight", "faceGesture_lookStraight", "Look Straight");
            statusTextView.setText(text);
            autoCaptureTimer.start();
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("4417faf3b5342b40e611a15387cac540059a7e629e0453177b1065fb707ab5ba7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Logs the timeout when analytics are on, then shows the dialog.
     */
    private void onCaptureTimeoutStart() {
        HVLogUtils.d(TAG, "d5c76ab4a79ab39863ff27c88776548bc924c01795486f4bd312bace8b022b4b");
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCaptureTimeout();
        }
        showCaptureTimeoutDialog();
    }

    /**
     * Clears the running flag, so the next allowed state starts a fresh countdown from its full
     * duration.
     */
    private void cancelAutoCapture() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "57b4c464cde08e9b6eb8c0a9a88a569956ff79f78cc1a43eb8a66a1940a7b423");
            autoCaptureRunning = false;
            if (autoCaptureTimer != null) {
                autoCaptureTimer.cancel();
            }
        }
    }

    /**
     * Returns the value the callback stored through setCaptureStartTime.
     */
    @Override
    public long getCaptureMetrics() {
        return this.captureStartTime;
    }

    /**
     * Cancels and drops the five-second wait countdown.
     */
    @Override
    public void resetGestureView() {
        HVLogUtils.d(TAG, "7370e07159a393b5bc67974b649ad44c7a428779fff2346681bac3f4f8dd385b");
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    /**
     * Only recolours the progress ring green.
     */
    @Override
    public void showRetakeButton() {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "0402db3d11bdf5e2d65b929965ec311ac0cc4ce4cc18df74b2cf7fc7dfb11d73");
        circularProgressView.setProgressColor(getResources().getColor(R.color.progress_green));
    }

    /**
     * Clears the local recording path and both readiness flags. It does not touch the backend
     * results or videoError.
     */
    public void resetRecordingState() {
        HVLogUtils.d(TAG, "c489102b1a74d85f739d06bca7d51676d9332b52fa2a179dca42ca25725f1509");
        this.videoUri = "";
        this.videoFileReady = false;
        this.videoSaved = false;
    }

    /**
     * Resumes detection after a result. With active liveness configured, it also treats liveness
     * as passed, which stops it and drops the pending timers.
     */
    @Override
    public void dismissRetake() {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "864d41930536e3bcc941ee9b31a8ec8ceafee896307371a73606be6d691cc3f3");
        try {
            if (cameraController != null) {
                cameraController.resumeDetection();
            } else {
                HVLogUtils.e(TAG, "c0d388d0cee42ff3638320cd599acecb8d4659234faa9b8bf2927ab8f8627868");
            }
            if (getFaceConfig().isShouldCheckActiveLiveness()) {
                this.onActiveLivenessPassed();
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("111d2c06a2c8c7053ca99c1c31d281b954c99f78950483bb5f07ff06d65e63437a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Stops active liveness and cancels both timers. autoCaptureTimer is set to null, so
     * applyStatusState cannot start auto-capture again until onSessionEnd builds a new timer.
     */
    @Override
    public void onActiveLivenessPassed() {
        try {
            presenter.stopActiveLiveness();
            if (waitTimer != null) {
                waitTimer.cancel();
                waitTimer = null;
            }
            if (autoCaptureTimer != null) {
                autoCaptureTimer.cancel();
                autoCaptureTimer = null;
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("bf394c8eca46d070d466e5b5be48563f872b764e946d78f37f17edf4222257037a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Returns true while the fragment is attached and has an activity. Every "if (!isPaused())
     * return" guard in this class means "skip when detached".
     */
    @Override
    public boolean isPaused() {
        return isAdded() && getActivity() != null;
    }

    /**
     * Runs at most once per active backend recording: the flag is cleared first, which lets
     * enableCaptureButton work again. The inverted flag is logged as the failure value. The
     * presenter's current detection state is then reapplied, so the button and text match the face
     * again.
     */
    private void handleLowerCaptureFlag(boolean recordingFinished, long captureTimeMs) {
        if (!backendRecordingActive) {
            return;
        }
        backendRecordingActive = false;
        HVLogUtils.d(TAG, "305262909fe107983bc58824abcb8796dc064a2d1e199152cfbe8565e0b1195f"
                + recordingFinished + "2f5932e02f1b63185b988c1a2993cbcca0696d7bf94ec2ec3aceffce7f800686" + captureTimeMs);
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logBackendRecordingResult(!recordingFinished, captureTimeMs);
        }
        if (isPaused()) {
            FacePresenter presenter = this.presenter;
            if (presenter != null) {
                setFaceDetectionState(presenter.getFaceDetectionState());
            }
        }
    }

    /**
     * Chooses the CameraX API. The SDK-wide flag must be on, and a non-null config value can then
     * override it. SDK off gives false; SDK on with a null config value gives true; SDK on with
     * config false gives false.
     */
    private boolean backendRecordingActive() {
        boolean isCameraXEnabled = SDKInternalConfig.getInstance().shouldUseCameraX();
        if (isCameraXEnabled && getFaceConfig().shouldUseCameraX() != null) {
            return getFaceConfig().shouldUseCameraX();
        }
        return isCameraXEnabled;
    }

    /**
     * Always returns a new object. It reports "NA" before any color-format callback and includes
     * the video error message when there is one.
     */
    @Override
    @NonNull
    public HVVideoRecordingData getRecordingData() {
        HVLogUtils.d(TAG, "820c7f93f3133b02b0d17cb91c1d97651fc65f09dc63b622d8e544ce3b8efe8c");
        HVVideoRecordingData vd = new HVVideoRecordingData(this.getFaceConfig().isShouldRecordVideo());
        vd.setColorFormat(colorFormat == null ? "NA" : colorFormat);
        if (this.videoError != null) {
            vd.setError(this.videoError.getErrorMessage());
        }
        HVLogUtils.d(TAG, "d9c89ec8628e7c8075620fc8dd889eb57ff1eb1e5641814636ad153e5479a3be" + vd);
        return vd;
    }

    /**
     * Restarts the preview and re-enables capture after a retake.
     */
    @Override
    public void resetCapture() {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "ff4d1b140c8a87be200ffaa2cd8975c108c1c0b0348db0e716d7dd18fb82446d");
        if (cameraController != null) {
            cameraController.restartPreview();
        } else {
            HVLogUtils.e(TAG, "2821eb393f2dd269b458835c906492b3cbc3aaf29861e0c5e7b2559c2992eb63");
        }
        isCaptureEnabled = true;
    }

    /**
     * Code 21 maps to "semiplanar"; any other value maps to "planar".
     */
    private void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat == 21 ? "semiplanar" : "planar";
    }

    /**
     * Starts the presenter, which onCreateView also starts, and then the face-detector and
     * capture-timeout timers. Exceptions are logged, so a failure here leaves the timers unset.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HVLogUtils.d(TAG, "122a52b01dcd043422d80b2b9f9f923a57ee8d6b2815d911057814da077805e3" + savedInstanceState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            if (presenter != null) presenter.start();
            startFaceDetectorTimer();
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("2dc17a60040fbfba7a420d1138b17dd5e684397d1314f2e3cfdd72744c1afaef").append(savedInstanceState).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Creates an empty "hv_dummy_video.mp4" in the photo directory. createNewFile returns false
     * without error if the file exists. The path is returned even when creation failed.
     */
    private String createDummyVideoPath() {
        HVLogUtils.d(TAG, "5540c65f772e53dfff777cf3d3c8fe7d01b2142c4d580af592aafc657d12f9f3");
        File dummyRecording = new File(new StringBuilder().append(cameraHost.getPhotoDirectory()).append(File.separator).append("hv_dummy_video.mp4").toString());
        try {
            dummyRecording.createNewFile();
        } catch (IOException e) {
            HVLogUtils.e(TAG, "ce136f5eb17a5d9b20fde8b7c813d562c9a4fcd0d8b9ed0c82a97624476a8e677a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa" + Utils.getErrorMessage(e) + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", e);
            Utils.getErrorMessage(e);
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                SDKInternalConfig.getInstance().getErrorMonitoringService().logException(e);
            }
        }
        return dummyRecording.getAbsolutePath();
    }

    /**
     * With recording on and a local recorder, it waits for the recorder to stop, and the callback
     * then resets state and cancels. With a backend recorder it cancels that recorder, resets
     * state and cancels at once. Without recording it just cancels the presenter.
     */
    @Override
    public void onBackPress() {
        HVLogUtils.d(TAG, "2ceb2cde419e18ccdc77eb2a3402cf89c6a931772c68c5dc594b0034efdf8dc1");
        if (presenter != null) {
            if (this.getFaceConfig().isShouldRecordVideo()) {
                if (videoRecorder != null) {
                    videoRecorder.stop(file -> {
                        onVideoStored(file);
                        return Unit.INSTANCE;
                    });
                    return;
                }
                if (backendRecorder != null) {
                    backendRecorder.cancel();
                    resetRecordingState();
                    presenter.onCancel();
                }
            } else {
                presenter.onCancel();
            }
        }
    }

    /**
     * frameTimer starts here, so manual and auto capture analytics count from view creation. With
     * face detection on, the button first shows its disabled image until a face is allowed.
     * Exceptions are logged and the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        HVLogUtils.d(TAG, "962efaaafa0ee639e1843efdc32f26afc24ba90474e367d4b7414ffd9847b64e" + inflater + "f876b4d087a180e9e9f1f0aca1c2b5612769ee12d4f7eea9b066f603f9bc4f62" + parent + "597eaac8600db05341fba2e9448169d2baddce7ca2ca2d7cef16cd2ee6206ded" + savedInstanceState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        frameTimer.init();
        final View view = inflater.inflate(R.layout.hv_fragment_texture_view, parent, false);
        mainHandler = new Handler();
        initViews(view);
        try {
            final boolean isFaceDetectionOn = SDKInternalConfig.getInstance().isFaceDetectionOn();
            cameraButton.setImageResource(isFaceDetectionOn ? R.drawable.hv_camera_button_disabled : R.drawable.ic_camera_button_svg);
            setupBranding(view);
            isCaptureEnabled = true;
            if (presenter != null) presenter.start();
        } catch (Exception e) {
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
        return view;
    }

    /**
     * Runs when an activity launched from here returns, such as the custom loader with request 87.
     * It resets timers, overlay, loader and recording state. Result 18 passes the "hvError" extra
     * to presenter.onError; result 20 cancels; any other code stops after the reset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HVLogUtils.d(TAG, "7be6fb828bf220cbe44786caa01da080111d975babc2fc8ba5d978b7de842d95" + requestCode + "7f8339fc5781f97750098c5870207e66a48b0c94fa4a28976c454a00bd72d7d8" + resultCode + "f98e7c84ffd4796bd5cf5adcdcff87b1a2b7702f3eb6c03edf173c7e37a40fcc" + data + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        resetTimers();
        showFaceOverlay();
        updateLoaderVisibility(false, (String) null);
        if (getFaceConfig() != null && this.getFaceConfig().isShouldRecordVideo()) {
            resetRecordingState();
        }
        if (resultCode != 18) {
            if (resultCode != 20) {
                return;
            }
            if (presenter != null) presenter.onCancel();
        } else {
            HVError error = (HVError) data.getSerializableExtra("hvError");
            if (presenter != null) presenter.onError(error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HVLogUtils.d(TAG, "53c4eb50693c301e5f33e115b37e72d5b53910905196d0f225234f45e4aeca79");
    }

    /**
     * Sets the paused flag first, so setFaceDetectionState ignores updates from then on. It pauses
     * the camera and blocks capture, then closes dialogs, cancels the timeout
     * (remainingCaptureTimeMs keeps its value for onResume), and stops liveness and the tilt
     * sensor.
     */
    @Override
    public void onPause() {
        super.onPause();
        HVLogUtils.d(TAG, "5b14376d01cb5f0a8a7a87cd973dd1266a04298e3d33011145b248a78d8e7703");
        paused = true;
        try {
            if (cameraController != null) {
                cameraController.pauseCamera();
            } else {
                HVLogUtils.e(TAG, "5c0fa95d1b8700010fa60531d6840ed2aa0041b22ed4f6805028759d036e66af");
            }
            isCaptureEnabled = false;
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("1f95ec848ea53da5b79285cb01e864cfac6837d19e12cfc5c8e17200e5f1c0027a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
        if (captureTimeoutTimer != null) {
            captureTimeoutTimer.cancel();
        }
        if (presenter != null) presenter.stopActiveLiveness();
        if (phoneTiltSensor != null) phoneTiltSensor.stop();
    }

    /**
     * Clears paused before setupAllViews because showOverlayView returns early while paused. It
     * then rebuilds the camera views, sets brightness to 255 and resets the backend flags. An
     * existing backend recorder keeps the button disabled until its stop result arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        HVLogUtils.d(TAG, "7fbcdbf47444a978e7c8ccc8a1fad762c65b70959da686c26cd02087ebf00c3e");
        if (presenter != null) presenter.restartActiveLiveness();
        paused = false;
        setupAllViews();
        updateProgressStyle();
        UIUtils.setScreenBrightness(getActivity(), 255);
        frameSaving = false;
        backendStopRequested = false;
        backendRecordingActive = backendRecorder != null;
        if (backendRecordingActive) disableCaptureButton();
        if (isAdded()) {
            try {
                setFaceDetectionState(presenter.getFaceDetectionState());
                // Restarts only a timer that existed before and still had time left.
                if (captureTimeoutTimer != null && remainingCaptureTimeMs > 0) {
                    startCaptureTimer(remainingCaptureTimeMs);
                }
                // The camera resumes and capture is re-enabled only when the presenter allows it.
                if (presenter.canCapture()) {
                    if (cameraController != null) {
                        cameraController.resumeCamera();
                    } else {
                        HVLogUtils.e(TAG, "d2c3ef53b7269cbb35c3a055c56f303664fe5814df92398de44cdbd1e6907279");
                    }
                    isCaptureEnabled = true;
                }
            } catch (Exception e) {
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
        if (phoneTiltSensor != null) phoneTiltSensor.restart();
    }

    /**
     * Runs on every start. The shared local recorder ignores a repeat start while its started flag
     * is set.
     */
    @Override
    public void onStart() {
        super.onStart();
        HVLogUtils.d(TAG, "c61d3f8351ff991af686259ab8fe7d81b1433eca55ee600b07ba0f4af279fae5");
        startVideoRecording();
    }

    /**
     * Back-press path after the local recorder stops: the file is ignored, state is reset and the
     * flow is cancelled.
     */
    private void onVideoStored(File videoFile) {
        resetRecordingState();
        presenter.onCancel();
    }

    /**
     * BACKEND mode caps the probe time at 40 seconds: frames / fps / 0.125, capped at 40. 60
     * frames at 15 fps gives 4 / 0.125 = 32; 100 frames at 10 fps gives 80, which is capped to 40.
     * Otherwise it records locally into the photo directory.
     */
    private void startVideoRecording() {
        HVLogUtils.d(TAG, "77b935fcef8a54f424686026b4b27138c626337401359dbb816b9d16f2568899");
        if (getFaceConfig().isShouldRecordVideo()) {
            if (getFaceConfig().getVideoRecordingMode() == VideoRecordingMode.BACKEND) {
                int maxProbeSec = Math.min((int) (getFaceConfig().getNumberOfFrames() / getFaceConfig().getFps() / 0.125), 40);
                ProbeFrameRequest request = new ProbeFrameRequest(requireActivity().getFilesDir(), maxProbeSec);
                backendRecorder = new BackendVideoRecorder(request, requireContext());
                backendRecorder.start(this::processFrameRecording);
                return;
            }
            File videoFile = createVideoFile();
            // No photo directory means no file. The failure is recorded in videoError and logged,
            // and no recorder starts.
            if (videoFile == null) {
                videoError = new HVError(2, "Could not create media video file");
                videoError.getErrorMessage();
                long videoDuration = videoTimer.getTimeDifferenceAndUpdateLong();
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                        && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService().logVideoRecordingFailed(videoError, videoDuration);
                }
            } else {
                // One recorder is shared across fragments and created lazily.
                if (FrameVideoRecorder.instance == null) {
                    FrameVideoRecorder.instance = new FrameVideoRecorder();
                }
                FrameVideoRecorder recorder = FrameVideoRecorder.instance;
                videoRecorder = recorder;
                Context context = requireContext();
                Window window = requireActivity().getWindow();
                boolean isAutoColorFormatEnabled = SDKInternalConfig.getInstance().isVideoRecordingAutoColorFormatEnabled();
                // Color-format and recording-started callbacks are handed to the recorder. The
                // second one notifies the presenter through onPresenterStarted.
                Function1<Integer, Unit> colorFormatCallback = format -> {
                    setColorFormat(format);
                    return Unit.INSTANCE;
                };
                Function0<Unit> recordingStartedCallback = () -> {
                    onPresenterStarted();
                    return Unit.INSTANCE;
                };
                FileLogLevel level = FileLogLevel.DEBUG;
                String defaultTag = AsyncLogger.TAG;
                AsyncLogger logger = LogDispatcher.getLogger();
                StringBuilder builder = new StringBuilder();
                // The log tag is the caller's simple class name with trailing "$N" suffixes
                // removed, cut to 23 characters below API 26 (Android O). For example,
                // "a.b.Foo$1$2" becomes "Foo$1$2" and then "Foo".
                StackTraceElement element = (StackTraceElement) GeneralUtils.getCallerFrame();
                String className;
                String tag;
                if (element != null && (className = element.getClassName()) != null) {
                    tag = StringsKt.substringAfterLast(className, '.', className);
                } else {
                    tag = FrameVideoRecorder.class.getCanonicalName();
                    if (tag == null) {
                        tag = "N/A";
                    }
                }
                Pattern suffixPattern = Pattern.compile("(\\$\\d+)+$");
                Matcher matcher = suffixPattern.matcher(tag);
                if (matcher.find()) {
                    tag = matcher.replaceAll("");
                }
                logger.logMessage(level, builder.append(tag.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? tag.substring(0, 23) : tag)
                        .append(" - ").append("start() called with: window = " + window + ", videoFile = " + videoFile)
                        .append(" ").toString());
                // Setup happens only for a recorder not yet started. A repeat call just logs, and
                // the current session continues.
                if (!recorder.started) {
                    recorder.window = window;
                    Object windowTag = window.getDecorView().getRootView().getTag();
                    // The root view's tag is stored as a string, or null when there is none.
                    recorder.windowTag = windowTag != null ? windowTag.toString() : null;
                    recorder.videoFile = videoFile;
                    recorder.autoColorFormatEnabled = isAutoColorFormatEnabled;
                    recorder.setCallbacks(recordingStartedCallback, colorFormatCallback, context);
                    recorder.started = true;
                    AsyncLogger logger1 = LogDispatcher.getLogger();
                    StringBuilder builder1 = new StringBuilder();
                    StackTraceElement element1 = (StackTraceElement) GeneralUtils.getCallerFrame();
                    String className1;
                    String tag1;
                    if (element1 != null && (className1 = element1.getClassName()) != null) {
                        tag1 = StringsKt.substringAfterLast(className1, '.', className1);
                    } else {
                        tag1 = FrameVideoRecorder.class.getCanonicalName();
                        if (tag1 == null) {
                            tag1 = "N/A";
                        }
                    }
                    Matcher matcher1 = suffixPattern.matcher(tag1);
                    if (matcher1.find()) {
                        tag1 = matcher1.replaceAll("");
                    }
                    logger1.logMessage(level,
                            builder1.append(tag1.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? tag1.substring(0, 23) : tag1)
                                    .append(" - start() HyperVideo started ").toString());
                    AsyncLogger logger2 = LogDispatcher.getLogger();
                    StringBuilder builder2 = new StringBuilder();
                    StackTraceElement element2 = (StackTraceElement) GeneralUtils.getCallerFrame();
                    String className2;
                    String tag2;
                    if (element2 != null && (className2 = element2.getClassName()) != null) {
                        tag2 = StringsKt.substringAfterLast(className2, '.', className2);
                    } else {
                        tag2 = FrameVideoRecorder.class.getCanonicalName();
                        if (tag2 == null) {
                            tag2 = "N/A";
                        }
                    }
                    Matcher matcher2 = suffixPattern.matcher(tag2);
                    if (matcher2.find()) {
                        tag2 = matcher2.replaceAll("");
                    }
                    logger2.logMessage(level,
                            builder2.append(tag2.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? tag2.substring(0, 23) : tag2)
                                    .append(" - createBitmaps() called ").toString());
                    // The old timer is cancelled first so two frame tasks never run together.
                    Timer oldTimer = recorder.timer;
                    if (oldTimer != null) {
                        oldTimer.cancel();
                    }
                    // frames are grabbed every 125 ms
                    Timer timer = new Timer("timer", false);
                    // Fixed-rate schedule with no initial delay: one frame task every 125 ms,
                    // about eight per second. The timer thread is not a daemon.
                    timer.scheduleAtFixedRate(recorder.newFrameTask(), 0L, 125L);
                    recorder.timer = timer;
                }
            }
        }
    }

    /**
     * Does nothing until overlayView exists. true shows the loader with the given text; false
     * hides it.
     */
    private void updateLoaderVisibility(boolean jvalue, String counter) {
        HVLogUtils.d(TAG, "3c6e9d32eaf15ea0fbc2f7563a82dfbc471c8061a2f91d0c4d90be4180675741" + jvalue + "df61783fcabae7ab46da2fd9fa19d01466567c81f7fce1c9a12d5fccf023b2e1" + counter + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (overlayView != null) {
            if (jvalue) {
                showLoaderText(counter);
                return;
            }
            hideFaceLoader();
        }
    }

    /**
     * Only builds the path from the photo directory and file name; the file itself is not created
     * here. Returns null when there is no directory.
     */
    private File createVideoFile() {
        HVLogUtils.d(TAG, "4771dcd34433fae416b65c6b7b28d51a733351c0f9098d59ddf4764c6319d7df");
        File mediaDir = cameraHost.getPhotoDirectory();
        return (mediaDir == null) ? null
                : new File(mediaDir.getPath() + File.separator + cameraHost.getVideoFilename());
    }

    /**
     * Needs the face config already set, since nearly every step reads it. Active liveness or
     * auto-capture hides the capture button and builds a countdown that captures when it ends;
     * otherwise taps start a capture. The tilt sensor starts only when phone tilt is not allowed.
     */
    private void initViews(final View rootLayout) {
        HVLogUtils.d(TAG, "b665db3d881d40c0c2043f87bef3f06cdaf320665fb49388be6a0149ea1e9725" + rootLayout + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        parentContainer = rootLayout.findViewById(R.id.parent_container);
        statusTextView = rootLayout.findViewById(R.id.tvStatus);
        faceOverlayView = rootLayout.findViewById(R.id.faceOverlayImageView);
        cameraButton = rootLayout.findViewById(R.id.camera_icon);
        titleTextView = rootLayout.findViewById(R.id.tvTitle);
        flipButton = rootLayout.findViewById(R.id.ivFlashFlip);
        flipButton.setImageResource(R.drawable.ic_flip_camera_24);
        Spanned flipLabel = TextConfigUtils.getText(getFaceConfig().getCustomUIStrings(), "a11yFlipCamera", "a11y_flipCamera",
                LanguageHelper.A11Y_FLIP_CAMERA);
        if (flipLabel != null) {
            flipButton.setContentDescription(flipLabel);
        }
        backButton = rootLayout.findViewById(R.id.ivBack);
        AccessibilityUtils.applyBackLabel(backButton, getFaceConfig().getCustomUIStrings());
        faceLoaderLayout = rootLayout.findViewById(R.id.layoutFaceLoader);
        faceLoaderAnimation = faceLoaderLayout.findViewById(R.id.lavFaceLoader);
        alertTextView = rootLayout.findViewById(R.id.hv_face_capture_alert_text_view);
        alertTextView.setMovementMethod(LinkMovementMethod.getInstance());
        faceProgressView = rootLayout.findViewById(R.id.faceProgressDialogView);
        loadingIcon = rootLayout.findViewById(R.id.hv_loading_icon);
        loadingText = rootLayout.findViewById(R.id.hv_loading_text);

        HyperSnapUIConfigUtil.getInstance().customiseBackButtonIcon(backButton, true);
        HyperSnapUIConfigUtil.getInstance().customiseClientLogo((ImageView) rootLayout.findViewById(R.id.clientLogo), true);
        rootLayout.findViewById(R.id.hvBackgroundContainer).setBackgroundColor(Color.parseColor(HyperSnapUIConfigUtil.getInstance().getSdkBackgroundColor()));
        HyperSnapUIConfigUtil.getInstance().customiseBackgroundImage(rootLayout.findViewById(R.id.hvBackgroundContainer));
        closeButton = rootLayout.findViewById(R.id.ivClose);
        if (closeButton != null) {
            updateCloseButtonVisibility(closeButton);
            closeButton.setOnClickListener(v -> onCloseButtonPressed(v));
            AccessibilityUtils.applyCloseLabel(closeButton, getFaceConfig().getCustomUIStrings());
        }
        AccessibilityUtils.applyMinTouchTargets(rootLayout);
        // The back button hides only when both the module back button and the instruction page are
        // turned off.
        if (!getFaceConfig().shouldShowModuleBackButton() && !getFaceConfig().isShouldShowInstructionPage()) {
            backButton.setVisibility(View.INVISIBLE);
        }
        if (getAppContext() != null && getFaceConfig().isShowAlertTextBox()) {
            alertTextView.setVisibility(View.VISIBLE);
            HyperSnapUIConfigUtil.getInstance().customiseAlertBoxTextView(alertTextView);
        }
        applyTitleTypeface();
        updateTexts();
        HyperSnapUIConfigUtil.getInstance().customiseTitleTextView(titleTextView, true);
        titleTextView.setVisibility(View.INVISIBLE);
        HyperSnapUIConfigUtil.getInstance().customiseStatusTextView(statusTextView, true);
        // updateTexts runs again after the text views are customised.
        updateTexts();

        if (!getFaceConfig().isShouldAutoCapture() && !getFaceConfig().isShouldCheckActiveLiveness()) {
            cameraButton.setOnClickListener(v -> captureWithAnalytics(v));
        } else {
            cameraButton.setVisibility(View.INVISIBLE);
            // The countdown lasts the configured auto-capture duration and uses 1-second ticks
            // that do nothing. It starts from applyStatusState when a face is allowed.
            autoCaptureTimer = new CountDownTimer(getFaceConfig().getAutoCaptureDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    updateTextKeys(autoCaptureActionKey, "faceAutoCapture_labelChange", LanguageHelper.AUTO_CAPTURE_ACTION);
                    if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                        // The logged time counts from frameTimer's last init, the same measure a
                        // manual click logs.
                        long autoCaptureTime = frameTimer.getTimeDifferenceLong();
                        SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCaptureButtonClicked(autoCaptureTime);
                    }
                    if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics() && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null) {
                        SDKInternalConfig.getInstance().getHvSensorBiometrics().recordEvent(System.currentTimeMillis(), "selfieCaptureClicked");
                    }
                    startCapture();
                }
            };
        }
        flipButton.setOnClickListener(v -> onSwitchCameraClicked(v));
        backButton.setOnClickListener(v -> onBackClicked(v));

        // Refreshes branding 100 ms later, but only once remote config has been fetched and the
        // activity allows the loader to close.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SDKInternalConfig.getInstance().isRemoteConfigFetchDone()
                        && Utils.canDismissLoader(getActivity())) {
                    setupBranding(rootLayout);
                }
            }
        }, 100);
        if (!getFaceConfig().isShouldAllowPhoneTilt()) {
            phoneTiltSensor = new OrientationSensors(getAppContext(), sensorData -> {
                updatePhoneTilt(sensorData);
            });
            phoneTiltSensor.start();
            return;
        }
        // Tilt allowed: the phone counts as straight for good and no sensor is created.
        isPhoneStraight = true;
    }

    /**
     * A resource id above 0 means a font was configured. It is applied to the status text.
     */
    private void applyTitleTypeface() {
        HVLogUtils.d(TAG, "d256a9ff895417c1d8ce872e95d2ea9c6aa110d5f1ffe188d6174393336126ef");
        try {
            getFaceConfig().getTitleTypeface();
            if (getFaceConfig().getTitleTypeface() > 0) {
                this.statusTextView.setTypeface(ResourcesCompat.getFont(this.requireActivity().getApplicationContext(), this.getFaceConfig().getTitleTypeface()));
            }
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("de8ac4118fae560d15e924042244ad071fe6f8fc622c13e882ba2e8e17ee7e4b7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Looks up the custom key, then the second key, with tutorialText as the default. It skips
     * when detached, when the status view is missing, or when the lookup returns null.
     */
    private void updateTextKeys(String key1, String key2, String tutorialText) {
        if (isPaused()) {
            HVLogUtils.d(TAG, "20fe369dad5a53136b503026ef5ab32c45ffe2e3f0f8c89ab65d55ab20360ec1" + key1 + "2ae10da7ae8147cafc84b7451635980e58fcd81ad537a1fc44c9f1ea3c2828b6" + key2 + "1ebb5ac504f78ac5a74763b2a88e493ab4359c4b1db1b9c647d02aae2762478e" + tutorialText + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
            if (statusTextView != null && isAdded()) {
                Spanned text = TextConfigUtils.getText(customUiStrings, key1, key2, tutorialText);
                if (text != null) {
                    statusTextView.setText(text);
                }
            }
        }
    }

    /**
     * Removing and re-adding puts the overlay last in the container, so it draws above earlier
     * children. Integer.MAX_VALUE as the duration keeps it visible; any other duration hides it
     * when the countdown ends. That timer is not stored and is not cancelled.
     */
    private void showFaceOverlay() {
        HVLogUtils.d(TAG, "1ed3290be18ad26ade976c64874f13113ae93c6b741b07df64ba2f876f737b29");

        if (getFaceConfig().getFaceCaptureOverlay() != null) {
            faceOverlayView.setImageBitmap(getFaceConfig().getFaceCaptureOverlay());
        }
        parentContainer.removeView(faceOverlayView);
        parentContainer.addView(faceOverlayView);
        showOverlayView(faceOverlayView);
        applyOverlayMargins();
        if (getFaceConfig().getFaceCaptureOverlayDuration() != Integer.MAX_VALUE) {
            new CountDownTimer(getFaceConfig().getFaceCaptureOverlayDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    faceOverlayView.setVisibility(View.INVISIBLE);
                }
            }.start();
        }
    }

    /**
     * Shows the overlay only while not paused and when the overlay is enabled in the config.
     */
    private void showOverlayView(ShapeableImageView view) {
        HVLogUtils.d(TAG, "eca74c54bc5a5ff693a61f021aac2e01468c5cf08f92df1648fc9295bea7a6af" + view + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (paused) {
            return;
        }
        if (view != null && this.getFaceConfig().isOverlayEnabled()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a custom loader class, showing launches that activity with request code 87 and hiding
     * finishes it; an unknown class is logged and nothing is shown. Otherwise capture is blocked
     * while the loader is visible. The listener's onEnd is called right after the visibility
     * change.
     */
    private void showLoader(boolean jvalue, HVLottieHelper.Listener counter) {
        if (!isPaused())
            return;

        if (getFaceConfig().getCustomLoaderClass() != null) {
            if (jvalue) {
                try {
                    Class customLoaderClass = Class.forName(getFaceConfig().getCustomLoaderClass());
                    Intent intent = new Intent(requireContext(), customLoaderClass);
                    requireActivity().startActivityForResult(intent, 87);
                } catch (ClassNotFoundException e) {
                    if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                        SDKInternalConfig.getInstance().getErrorMonitoringService().logException(e);
                    }
                }
                return;
            }
            requireActivity().finishActivity(87);
            return;
        }
        isCaptureEnabled = !jvalue;

        Spanned text = TextConfigUtils.getText(
                customUiStrings,
                "faceLoaderDesc",
                "faceLoader_desc",
                getResourceString(R.string.hv_face_loader_subtitle)
        );
        updateLoaderVisibility(jvalue, text != null ? text.toString() : null);

        if (counter != null) {
            counter.onEnd();
        }
    }

    /**
     * Requires the host activity to be HVFaceActivity, since the cast fails otherwise. It tells
     * the activity whether closing is allowed.
     */
    @Override
    public void enableControls(boolean jvalue) {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "16228098867dd09f712787cd7df15c70eb88ddbf81bbb70c3da0f38496e8f3bf" + jvalue + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        ((HVFaceActivity) this.requireActivity()).setShouldAllowActivityClose(jvalue);
    }

    /**
     * Shows the dimming layer, spins the icon, sets the text when given, shows the progress panel
     * and hides the face overlay image.
     */
    private void showLoaderText(String counter) {
        if (isPaused()) {
            HVLogUtils.d(TAG, "02bde738dd13c0310d983850afd0fe6c19eed786cc48a9949d9a7962dda1bcc0" + counter + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
            if (overlayView != null) {
                overlayView.setVisibility(View.VISIBLE);
            }
            if (loadingIcon != null) {
                loadingIcon.startAnimation(UIUtils.getInfiniteRotationAnimation());
            }
            if (counter != null) {
                loadingText.setText(counter);
            }
            if (faceProgressView != null) {
                faceProgressView.setVisibility(View.VISIBLE);
            }
            if (faceOverlayView != null) {
                faceOverlayView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the loader pieces and stops the spin. It does not bring the face overlay image back.
     */
    private void hideFaceLoader() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "c76b40954507de3d84dfd07d82311efb9b355dfcd3a6bbbffa24e32c1adba374");
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            if (loadingIcon != null) {
                loadingIcon.clearAnimation();
            }
            if (faceProgressView != null) {
                faceProgressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads custom strings straight from the config through a local variable, so it works before
     * setupAllViews fills the field. Every view update is skipped when its lookup returns null.
     */
    private void updateTexts() {
        HVLogUtils.d(TAG, "70cb03778c1f7700fcf8697f43203f577a370bc9f33543a63addc46530215673");
        HVJSONObject customUiStrings = getFaceConfig().getCustomUIStrings();

        Spanned faceCaptureTitle = TextConfigUtils.getText(customUiStrings, "faceCaptureTitle", "faceCapture_title");
        if (faceCaptureTitle != null) this.titleTextView.setText(faceCaptureTitle);

        Spanned faceCaptureText = TextConfigUtils.getText(customUiStrings, "faceCaptureText", "faceCapture_alertText");
        if (faceCaptureText != null) this.alertTextView.setText(faceCaptureText);
        Spanned a11yCaptureSelfie = TextConfigUtils.getText(
                customUiStrings,
                "a11yCaptureSelfie",
                "a11y_captureSelfie",
                LanguageHelper.A11Y_CAPTURE_SELFIE
        );
        if (a11yCaptureSelfie != null && cameraButton != null) {
            cameraButton.setContentDescription(a11yCaptureSelfie);
        }
    }

    /**
     * Builds a new dimming layer on each resume, sized to its own diameter and placed at the top
     * centre. The background is opaque with default zoom and transparent otherwise. It starts
     * hidden.
     */
    private void setupRecordingOverlay() {
        if (!isPaused()) return;
        HVLogUtils.d(TAG, "119cd158ff3a4bdbc7a7f8b4c4c7063e4ac26d86e2189fb87b6d07a8efc5eb3a");
        try {
            overlayView = new CircleOverlayView(requireActivity());
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(overlayView.getDiameter(), overlayView.getDiameter());
            parentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            overlayView.setLayoutParams(parentParams);
            if (getFaceConfig().isShouldUseDefaultZoom()) {
                overlayView.setOverlayBackground(getResources().getColor(R.color.black_opaque));
            } else {
                overlayView.setOverlayBackground(getResources().getColor(R.color.black_transparent));
            }
            parentContainer.removeView(overlayView);
            parentContainer.addView(overlayView);
            overlayView.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("b16415bddc5217d6b6fcc5ee64f7b181894d84994234610a7dfd5f4cce457f437a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Sizes the progress panel to the circle diameter and re-adds it, so it sits above the circle.
     * It must run after createCameraPreview has built faceCircleView.
     */
    private void setupFaceOverlay() {
        HVLogUtils.d(TAG, "0078f4a9d02a9e7263917ac2394be098c0df56c67a515d0ca6c712c790136752");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(faceCircleView.getDiameter(), faceCircleView.getDiameter());
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        faceProgressView.setLayoutParams(params);
        parentContainer.removeView(faceProgressView);
        parentContainer.addView(faceProgressView);
    }

    /**
     * Only for the back camera. The preview gets the circle's size and the camera view's position,
     * then both views lay out again.
     */
    private void layoutCameraPreview() {
        HVLogUtils.d(TAG, "a7fe01febb7db3db76591ab8bb388954e4461a1721c99e428b6276a46b856ccd");
        if (!getFaceConfig().getShouldUseBackCamera()) return;
        if (previewView.getParent() != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewView.getLayoutParams();
            params.height = viewHeight;
            params.width = viewWidth;
            View cameraControllerView = null;
            if (cameraController != null) {
                cameraControllerView = cameraController.getCameraView();
            }
            if (cameraControllerView != null) {
                previewView.setX(cameraControllerView.getX());
                previewView.setY(cameraControllerView.getY());
            }
            previewView.requestLayout();
        }
        faceCircleView.requestLayout();
    }

    /**
     * Reapplies the overlay's own params to trigger a new layout, then asks the camera view to lay
     * out when it is not mid-layout.
     */
    private void layoutOverlayView() {
        HVLogUtils.d(TAG, "7f56df1728116ebbcd39ec7b127a59dbb847876f544198212425390185b7626a");
        if (overlayView != null) {
            FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) overlayView.getLayoutParams();
            if (!overlayView.isInLayout()) overlayView.setLayoutParams(overlayParams);
            View cameraViewParams = null;
            if (cameraController != null) {
                cameraViewParams = cameraController.getCameraView();
            }
            if (cameraViewParams != null && !cameraViewParams.isInLayout()) {
                cameraViewParams.requestLayout();
            }
        }
    }

    /**
     * Order matters: the circle and camera come first, because the progress ring and overlays are
     * sized from or placed over them. The first run shows the loader with its text hidden. Custom
     * strings are copied last, so lookups during this method still see the previous value.
     */
    private void setupAllViews() {
        HVLogUtils.d(TAG, "a698f90667467ac7ddc6241ce332d43604e7f95b2e393ff85fee10f797a17adf");
        try {
            createCameraPreview();
            setupCircularProgress();
            setupRecordingOverlay();
            setupFaceOverlay();
            showFaceOverlay();
            hideFaceLoader();
            if (!loaderShown) {
                toggleLoader(true, (String) null);
                loadingText.setVisibility(View.GONE);
            }
            // The flip button is shown only when flipping is enabled and the close icon is not
            // shown.
            flipButton.setVisibility(getFaceConfig().isShouldUseFlip() && !getFaceConfig().shouldShowCloseIcon() ? View.VISIBLE : View.GONE);
            customUiStrings = getFaceConfig().getCustomUIStrings();
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("1f877bc884dd398f8a644178144e2b79a341815aab7ee112cdb1c2df1ddd4a3f7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Replaces the old circle and builds a new camera manager: the CameraX or legacy API, the lens
     * from the config, a zoom factor for each lens, and the preview options. The camera view is
     * sized to the circle; the preview and border views are added after it, so they draw on top.
     * The preview view is shown only for the back camera.
     */
    private void createCameraPreview() {
        HVLogUtils.d(TAG, "264692a39ae0bf093b45108bcbf19282bd4f518ae68ffc71c7a9dbfce7f3662f");
        try {
            if (faceCircleView != null) {
                parentContainer.removeView(faceCircleView);
            }
            faceCircleView = new FaceCircleView(requireActivity());
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(faceCircleView.getDiameter(), faceCircleView.getDiameter());
            parentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            faceCircleView.setLayoutParams(parentParams);
            parentContainer.addView(faceCircleView);
            borderView = new FaceBoxView(getActivity());
            viewWidth = faceCircleView.getDiameter();
            viewHeight = faceCircleView.getDiameter();
            useFrontCamera = !getFaceConfig().getShouldUseBackCamera();
            cameraController = new HyperCameraManager(
                    requireContext(),
                    requireActivity(),
                    new HyperCameraManagerConfig(
                            backendRecordingActive() ? CameraApiType.CAMERAX : CameraApiType.LEGACY,
                            useFrontCamera ? CameraLensFacing.FRONT : CameraLensFacing.BACK,
                            new HyperDefaultZoomConfig(
                                    getFaceConfig().isShouldUseDefaultZoom(),
                                    useFrontCamera ? AppConstants.ZOOM_FACTOR_FRONT_CAM : AppConstants.ZOOM_FACTOR_BACK_CAM
                            ),
                            new HyperPreviewConfig(SDKInternalConfig.getInstance().isFaceDetectionOn(),
                                    false,
                                    getFaceConfig().isShouldUseEnhancedCameraFeatures(),
                                    SDKInternalConfig.getInstance().shouldRandomizeResolution()
                            ),
                            SDKInternalConfig.getInstance().getCameraProbeConfig()
                    ),
                    cameraHost);
            View currentView = cameraController.getCameraView();
            if (currentView != null) {
                faceCircleView.removeView(currentView);
            }
            View view = cameraController.createView();
            faceCircleView.addView(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(faceCircleView.getDiameter(), faceCircleView.getDiameter());
            view.setLayoutParams(params);
            addPreviewView(faceCircleView);
            layoutCameraPreview();
            applyOverlayMargins();
            layoutOverlayView();
            applyFaceProgressMargins();
            if (previewView != null) {
                int visibility = !getFaceConfig().getShouldUseBackCamera() ? View.GONE : View.VISIBLE;
                previewView.setVisibility(visibility);
            }
            faceCircleView.removeView(borderView);
            faceCircleView.addView(borderView);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("e6893e281324022615c58c43cb3c2e0b7c9c2c9a3c76651b84b12899226dbbfb"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Close-button path: it stops the preview, then reports error 44 with the close-error text.
     */
    private void onCloseError() {
        HVLogUtils.d(TAG, "00a2f2ad1660cd4436d90cfaf3e3348711db6313600e2769c2c8136dc861c65f");
        stopCamera();
        reportErrorInternal(new HVError(44, getResources().getString(R.string.sdk_close_error)));
    }

    /**
     * Acts only when a face capture handler is registered, and delivers a result once. If the
     * camera is released, or was never built, it sends the error and finishes with result -1
     * (Activity.RESULT_OK). Otherwise it retries every 20 ms until the camera is released.
     */
    private void reportErrorInternal(HVError error) {
        HVLogUtils.d(TAG, "bc625507dc01db2b1f006915289a36482f134563349fd4cb75e7e2b3143ba6c5" + error + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        if (CallbackRegistry.getInstance().getFaceCaptureHandler() != null) {

            if (errorHandled) {
                HVLogUtils.d(TAG, "dddd4bfb203c999b23eb248865cca26da990b5816dd3e66c0cbfd31afa17eece");
                return;
            }

            if (isReadyToFinish()) {
                errorHandled = true;
                try {
                    sendResult(error, null);
                    finishWithResult(-1);
                } catch (Exception e) {
                    if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                        CommonHelpers.logError(e);
                    }
                }
                return;
            }
            // the camera is not released yet, try again shortly
            HVLogUtils.d(TAG, "17505f56d25ea38ecb3c291155f85f66ef330d5db791cf0b87f7a0b9291c3bf6");
            new Handler().postDelayed(() -> handleError(error), 20);
        }
    }

    /**
     * Must be called before the lifecycle methods that call the presenter without a null check.
     */
    @Override
    public void setPresenter(FacePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only sets the progress ring to the success colour.
     */
    @Override
    public void hideLoader() {
        if (!isPaused()) {
            return;
        }
        try {
            HVLogUtils.d(TAG, "9cccda6c4359685e9ae2bfddf0b74b13d79ca42a8c91e44617134ca4d01cc4d0");
            this.circularProgressView.setProgressColor(this.getResources().getColor(R.color.face_capture_circle_success));
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("0151bff76f41e05203609a9681bc4f1c0abbcc8660a059e5bd3ea729f1ba7e197a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Logs the result when analytics are on, then passes it to HVFaceActivity's completion
     * handler. When detached, it logs and sends nothing.
     */
    @Override
    public void sendResult(HVError error, HVResponse response) {
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceCaptureResult(error, response);
        }
        HVFaceActivity currentActivity = (HVFaceActivity) getActivity();
        if (null != currentActivity) {
            currentActivity.callCompletionHandler(error, response);
        } else {
            HVLogUtils.e(TAG, "2ac42a82795891688dcb70e111dfa1cebaf6027708c166316e1d7c96222ecbf3");
        }
    }

    /**
     * Exceptions from the visibility change are logged, not thrown.
     */
    @Override
    public void toggleLoader(boolean jvalue, String counter) {
        HVLogUtils.d(TAG, "825aca96277d7b612a5400b404f4ccf732729357bb2c3342c52f617203883c3f" + jvalue + "df61783fcabae7ab46da2fd9fa19d01466567c81f7fce1c9a12d5fccf023b2e1" + counter + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            updateLoaderVisibility(jvalue, counter);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("13fc9c5690eb88b648f06c58c0913730e14e51ce955ff61614ed61cdaea9667d").append(jvalue).append("df61783fcabae7ab46da2fd9fa19d01466567c81f7fce1c9a12d5fccf023b2e1").append(counter).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * True when there is no camera or the camera has been released. reportErrorInternal polls this
     * before finishing.
     */
    @Override
    public boolean isReadyToFinish() {
        if (cameraController == null) {
            HVLogUtils.e(TAG, "505dde7d99062abd0d3e277e3a7f3ed5397738c0d0f8392ba52334e9e846a341");
            return true;
        }
        return cameraController.isReleased();
    }

    /**
     * Ignored when detached or paused. FACE_DETECTED is the only state that allows capture.
     * FACE_TOO_FAR reuses the face-not-found message. SAVE_UPLOAD shows the processing loader with
     * the loader title and blocks capture.
     */
    @Override
    public void setFaceDetectionState(FaceConstants.FaceDetectionState faceDetectionState) {
        if (!isPaused() || paused) {
            return;
        }
        HVLogUtils.d(TAG, "c5e37080c9d095ad39392ca0f66a3ef63e092dc96806e1d20805cd45515712a1" + faceDetectionState + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        switch (faceDetectionState) {
            case FACE_DETECTED:
                Spanned text = TextConfigUtils.getText(
                        customUiStrings,
                        faceFoundKey,
                        "faceCapture_faceFound",
                        LanguageHelper.CAPTURE_PIC
                );
                showFaceMessage(true, text);
                break;
            case FACE_NOT_DETECTED:
                Spanned text1 = TextConfigUtils.getText(
                        customUiStrings,
                        faceNotFoundKey,
                        "faceCapture_faceNotFound",
                        LanguageHelper.PLACE_FACE
                );
                showFaceMessage(false, text1);
                break;
            case FACE_TOO_CLOSE:
                Spanned text2 = TextConfigUtils.getText(
                        customUiStrings,
                        moveAwayKey,
                        "faceCapture_moveAway",
                        LanguageHelper.MOVE_AWAY
                );
                showFaceMessage(false, text2);
                break;
            case FACE_TOO_FAR:
                Spanned text3 = TextConfigUtils.getText(
                        customUiStrings,
                        faceNotFoundKey,
                        "faceCapture_faceNotFound",
                        LanguageHelper.PLACE_FACE
                );
                showFaceMessage(false, text3);
                break;
            case MULTIPLE_FACES:
                Spanned text4 = TextConfigUtils.getText(
                        customUiStrings,
                        multipleFacesKey,
                        "faceCapture_multipleFaces",
                        LanguageHelper.MULTIPLE_FACES
                );
                showFaceMessage(false, text4);
                break;
            case FACE_NOT_STRAIGHT:
                Spanned text5 = TextConfigUtils.getText(
                        customUiStrings,
                        lookStraightKey,
                        "faceCapture_lookStraight",
                        LanguageHelper.LOOK_STRAIGHT
                );
                showFaceMessage(false, text5);
                break;
            case FACE_STAY_STILL:
                Spanned text6 = TextConfigUtils.getText(
                        customUiStrings,
                        stayStillKey,
                        "faceCapture_stayStill",
                        LanguageHelper.STAY_STILL
                );
                showFaceMessage(false, text6);
                break;
            case PHONE_NOT_STRAIGHT:
                Spanned text7 = TextConfigUtils.getText(
                        customUiStrings,
                        phoneStraightKey,
                        "faceCapture_deviceWrongOrientation",
                        LanguageHelper.PHONE_STRAIGHT
                );
                showFaceMessage(false, text7);
                break;
            case SAVE_UPLOAD:
                // Passes the Lottie name and start state through showLottie, which posts
                // showLoader without a listener.
                showLottie(true, "", "face_processing.lottie", HVLottieHelper.State.START, null);
                showFaceMessage(false, TextConfigUtils.getText(
                        customUiStrings,
                        "faceLoaderTitle",
                        "faceLoader_title",
                        getResourceString(R.string.hv_face_loader_title)
                ));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the recording-started flag. When a path is given, the picture is passed to the camera
     * host as a saved file.
     */
    @Override
    public void updateImagePath(String path) {
        HVLogUtils.d(TAG, "26fb9427b3ec6a6f7539123ee51fbae58f8d5a9a32d2510e908f463e8e4f30bf" + path + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        this.recordingStarted = false;
        if (path != null) {
            cameraHost.onPictureSaved(new File(path));
        }
    }

    /**
     * Posts to MainUIThread, so applyStatusState runs later rather than inside the caller.
     */
    private void showFaceMessage(boolean newFlag, Spanned message) {
        HVLogUtils.d(TAG, "98cc84cf632825d8a77be1bf8140aa292273dc038cb443511a7124fa513a7744" + newFlag + "ae8c250884cfedf1f152aa7e771a9489f60805eb9d2eb05f7c025a6ebc147755" + message + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        MainUIThread.getInstance().post(() -> setStatusTextFlag(newFlag, message));
    }

    private void setStatusTextFlag(boolean recording, Spanned facescann) {
        applyStatusState(recording, facescann);
    }

    @Override
    public void showLottie(boolean enter, String needConsent, String actionText, HVLottieHelper.State messageKey, HVLottieHelper.Listener faceMessage) {
        if (!isPaused()) return;
        HVLogUtils.d(TAG, "1debebfe5ce01f3a99273410f06bbeca82da7c6213f7367b4b3a267c9bf30f3b" + enter + "df61783fcabae7ab46da2fd9fa19d01466567c81f7fce1c9a12d5fccf023b2e1" + needConsent + "1ca03f5edecf5e6f63ca3ebada0f34a338d29278abc65748774b90ad2d3b4228" + actionText + "c8a26875ffabeab7f002a9057ee9abc261c52e73cc0701bb5e484c1a3f503f19" + messageKey + "8a9dbd2693f3edf6898c5071034bf8f481f4b4c90bbe3448f776007237b3739d" + faceMessage + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // showLoader also runs later through MainUIThread. needConsent and actionText are only
        // logged.
        MainUIThread.getInstance().post(() -> showLoader(enter, faceMessage));
    }

    /**
     * Stops the preview only while attached. Failures are logged.
     */
    @Override
    public void stopCamera() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "e713ee211fc8426e04a89bfe2aa06445214b76db8eab7ae65970d24e7dbf3bc3");
            try {
                if (cameraController != null) {
                    cameraController.stopPreview();
                } else {
                    HVLogUtils.e(TAG, "2eaed9238a1f5688642b4240e64ad188af6b232f101ca4603e8cfbd71cd606ff");
                }
            } catch (Exception e) {
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    /**
     * The argument is only logged. Removing any pending post before posting again keeps at most
     * one capture queued.
     */
    @Override
    public void setProgress(int progression) {
        HVLogUtils.d(TAG, "c80a520abcbc0942b31e73a298078dc2399a478e6da45ef08c84083ee9de2d9a" + progression + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            mainHandler.removeCallbacks(captureRunnable);
            mainHandler.post(captureRunnable);
        } catch (Exception e) {
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Each new instruction restarts the five-second wait countdown before the text changes.
     */
    @Override
    public void setInstructions(Spanned instructions) {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "d2cb558c6cb3901795fb30c193ff63cd4bd5dd10249024b6099118fd19534a16" + instructions + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        try {
            if (waitTimer != null) {
                waitTimer.cancel();
                waitTimer = null;
            }
            startProgressAnimation();
            this.statusTextView.setText(instructions);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("210d53a8d94a15d362895985818a29a1ca72f5e1a7aeb79bf8a5f16445c6d4f7").append((Object) instructions).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * Shows a green ring and starts a CaptureCountdownTimer of 5000 ms with 100 ms ticks, stored
     * in waitTimer.
     */
    private void startProgressAnimation() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "a01f4ad18d8b2df2f0f871c743ab1aea88f05475f6d3ef56a165838082a76c1b");
            try {
                circularProgressView.setProgressColor(getResources().getColor(R.color.progress_green));
                circularProgressView.setVisibility(View.VISIBLE);
                waitTimer = new CaptureCountdownTimer(this, 5000, 100);
                waitTimer.start();
            } catch (Exception e) {
                CommonHelpers.logErrorWithMessage(e, new StringBuilder("2d2a4d6ff774763d0d401bd115285081afc9be3ebf04cbaa0669215aa7d410127a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    /**
     * The argument is passed to setResult as the activity result code. The camera is released
     * before the activity finishes.
     */
    @Override
    public void finishWithResult(int secondsLeft) {
        if (!isPaused()) {
            return;
        }
        HVLogUtils.d(TAG, "8dcf3ee6518788f0e4187d55062552a5e3c306876c84e87593deb6cfa3421e0b" + secondsLeft + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        if (getActivity() != null) {
            if (cameraController != null) {
                cameraController.release();
            } else {
                HVLogUtils.e(TAG, "80b893a453e9374fa8cc28d31933b1a2bb427bcb26e5220d5c4037322479de0e");
            }
            getActivity().setResult(secondsLeft);
            getActivity().finish();
        }
    }

    /**
     * Turns the ring red and may drop a queued capture. It restarts liveness 50 ms later through
     * mainHandler.
     */
    @Override
    public void onCaptureFailed(boolean cancelPendingCapture) {
        if (isPaused()) {
            HVLogUtils.d(TAG, "bf8f979d84227774f78a5f537f0c9fbdc88d6e67d309038af82e21c3f75f7c73" + cancelPendingCapture + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
            try {
                circularProgressView.setProgressColor(getResources().getColor(R.color.progress_red));
                if (cancelPendingCapture) {
                    mainHandler.removeCallbacks(captureRunnable);
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.restartActiveLiveness();
                    }
                }, 50L);
            } catch (Exception e) {
                CommonHelpers.logErrorWithMessage(e, new StringBuilder("84ac557fbe26a7e70397c483e4558ee68485caeb669c023693c823b2e3c40b61").append(cancelPendingCapture).append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    @Override
    public boolean isPhoneStraight() {
        return isPhoneStraight;
    }

    /**
     * Returns "" when detached, so callers building default texts still get a string.
     */
    @Override
    public String getResourceString(int resId) {
        if (!isPaused()) {
            return "";
        }
        HVLogUtils.d(TAG, "113e9b7bc42803150ae00beecf9d0262983408ad2cbe6777b6dcdd3c6320a9c6" + resId + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        return getResources().getString(resId);
    }

    private void updateCaptureButtonAccessibility(boolean enabled) {
        AccessibilityUtils.setCaptureButtonAccessibilityState(cameraButton, getFaceConfig().getCustomUIStrings(), enabled);
    }

    /**
     * Branding text follows the branding flag. The hyphen and version number both follow the
     * show-version flag.
     */
    private void setupBranding(View view) {
        HVLogUtils.d(TAG, "7c0f349c5755751a17e016b6e3ddc8278ff8a4c5e1013956199c92396aeac6e7" + view + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        View includeBranding = view.findViewById(R.id.includeFaceBranding);
        TextView tvBranding = includeBranding.findViewById(R.id.tvBranding);
        TextView tvBrandingHyphen = includeBranding.findViewById(R.id.tvBrandingHyphen);
        TextView sdkVersionNumber = includeBranding.findViewById(R.id.sdkVersionNumber);
        sdkVersionNumber.setText("v7.11.0");
        HyperSnapUIConfigUtil.getInstance().customiseBrandingColor(tvBranding);
        boolean showBranding = SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldUseBranding();
        boolean showVersion = SDKInternalConfig.getInstance() != null && SDKInternalConfig.getInstance().isShouldShowSDKVersion();
        tvBranding.setVisibility(showBranding ? View.VISIBLE : View.GONE);
        tvBrandingHyphen.setVisibility(showVersion ? View.VISIBLE : View.GONE);
        sdkVersionNumber.setVisibility(showVersion ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws a full ring (100 of 100) in the failure colour on grey. With face detection off, the
     * stroke is set to 10.
     */
    private void updateProgressStyle() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "94a7bfe2e369abcfcc2677fe52cc91f0e928111bc430fc2a7c0064d5b863f5a5");
            try {
                this.circularProgressView.setBackgroundColor(getResources().getColor(R.color.progress_grey));
                this.circularProgressView.setProgressColor(getResources().getColor(R.color.face_capture_circle_failure));
                this.circularProgressView.setMaxProgress(100);
                this.circularProgressView.setProgress(100);
                if (!SDKInternalConfig.getInstance().isFaceDetectionOn()) {
                    this.circularProgressView.setmStrokeWidth(10);
                }
            } catch (Exception e) {
                CommonHelpers.logErrorWithMessage(e, new StringBuilder("256b49f2ae5e902a43ea9372de90b60c21eb72c7adb83d19845374a0cd58a0057a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
                if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    /**
     * Builds a new progress ring on each resume with a fixed id, placed at the top centre.
     */
    private void setupCircularProgress() {
        HVLogUtils.d(TAG, "b4803b7ab687891489937f669cc43560e573942e114942c5684d9073906a4185");
        try {
            circularProgressView = new FaceCaptureProgressView(getActivity());
            circularProgressView.setId(R.id.hv_circular_bar);
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(circularProgressView.getDiameter(), circularProgressView.getDiameter());
            parentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            circularProgressView.setLayoutParams(parentParams);
            parentContainer.removeView(circularProgressView);
            parentContainer.addView(circularProgressView);
        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("004838f191a980235bc41afe8af81a760f1ec7b2b408c73df785251420a3726a7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    private void onSwitchCameraClicked(View view) {
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFlipCameraClicked();
        }
        switchCamera();
    }

    private void onCloseButtonPressed(View view) {
        onCloseError();
    }

    /**
     * Click path for manual capture. It logs the time since frameTimer's last init, records a
     * sensor event when sensor biometrics are on, and starts the capture.
     */
    private void captureWithAnalytics(View view) {
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            long frameTimeDifference = frameTimer.getTimeDifferenceLong();
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logCaptureButtonClicked(frameTimeDifference);
        }
        if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics()
                && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null) {
            SDKInternalConfig.getInstance().getHvSensorBiometrics().recordEvent(System.currentTimeMillis(), "selfieCaptureClicked");
        }
        startCapture();
    }

    /**
     * A showing wait dialog makes repeated taps return early. The config lens flag flips before
     * flipCamera, so later rebuilds in createCameraPreview use the new lens. The dialog is created
     * once and reused.
     */
    private void switchCamera() {
        if (!isPaused()) return;
        HVLogUtils.d(TAG, "b04261cfd9fd5b3d9e035707e74ed33a0b2431be4e798e505e70be6fd2dedb48");
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                return;
            }
            if (waitDialog == null) {
                waitDialog = new ProgressDialog(getActivity());
            }
            getFaceConfig().setShouldUseBackCamera(!getFaceConfig().getShouldUseBackCamera());

            waitDialog.setCancelable(false);
            waitDialog.setMessage(requireActivity().getString(R.string.hv_please_wait));
            if (canUpdateUi()) {
                waitDialog.show();
            }
            if (cameraController != null) {
                cameraController.flipCamera();
            } else {
                HVLogUtils.e(TAG, "1c5762e137ba73e7b42d8571af8ee447321a43da16294182175a438bfc11c7e8");
            }

        } catch (Exception e) {
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("ee7af9b51db67dc5c2a2fbb12f4a4dd82cc001d6332c8888feb0a70b39a382c37a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }
    }

    /**
     * The detector timer starts only for a positive timeout. The capture timer is always asked to
     * start, but it checks its own timeout.
     */
    private void startFaceDetectorTimer() {
        HVLogUtils.d(TAG, "cb080e22df9f45450bbd819a8e7459df6454dbb5cc30bbd58810ba75b5478466");
        if (getFaceConfig().getFaceDetectorTimeout() > 0) {
            faceDetectorTimer = new CountDownTimer(getFaceConfig().getFaceDetectorTimeout(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    onFaceDetected();
                }
            }.start();
        }
        // Starts with the full configured timeout.
        startCaptureTimer(getFaceConfig().getCaptureTimeout());
    }

    /**
     * The local recorder has priority; otherwise the backend recorder is stopped and its result
     * goes to onTimerTick.
     */
    private void requestVideoStop() {
        HVLogUtils.d(TAG, "eb2cdb0cf9838b05a2ab72a825128796246a8a063c2c98f87ad774739fc012a4");
        if (videoRecorder != null) {
            videoRecorder.stop(file -> {
                processVideoFile(file);
                return Unit.INSTANCE;
            });
        } else if (backendRecorder != null) {
            backendRecorder.stop(this::onTimerTick);
        }
    }

    /**
     * Runs once per resume, since onResume resets the flag, and only in BACKEND recording mode. It
     * records and logs that a backend stop was asked for.
     */
    private void markBackendStopRequested() {
        if (backendStopRequested
                || !getFaceConfig().isShouldRecordVideo()
                || getFaceConfig().getVideoRecordingMode() != VideoRecordingMode.BACKEND) {
            return;
        }
        backendStopRequested = true;
        HVLogUtils.e(TAG, "a1c97aae85c948f54daa24cb7b4cf7817a2b6ffc72e58e1177013056cd887c6b");
        if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
            SDKInternalConfig.getInstance().getAnalyticsTrackerService().logBackendRecordingStop();
        }
    }

    /**
     * The buttons are disabled even when no capture follows. The capture runs only if the
     * presenter allows it and capture is enabled; it then cancels the timeout and sets up the
     * session before the camera is asked to capture.
     */
    void startCapture() {
        if (isPaused()) {
            HVLogUtils.d(TAG, "9164fce4dc92a54b41fd2449a96180ee57e471ed62306ab8cf192870f2ae8330");
            try {
                disableCaptureButton();
                flipButton.setClickable(false);
                if (presenter != null && presenter.canCapture() && isCaptureEnabled) {
                    sessionTimer.init();
                    if (captureTimeoutTimer != null) {
                        captureTimeoutTimer.cancel();
                        remainingCaptureTimeMs = 0;
                    }
                    // Blocks any second capture until resetCapture or onResume sets the flag
                    // back to true.
                    isCaptureEnabled = false;
                    startCaptureSession();
                    if (cameraController != null) {
                        cameraController.capture();
                    } else {
                        HVLogUtils.e(TAG, "cde5aea9339846702254795fc8569a6b1db6363864e423c8175b54c2621d7d58");
                    }
                }
            } catch (Exception e) {
                CommonHelpers.logErrorWithMessage(e, new StringBuilder("490a1df8b1e499bb0c88aba8e3dc6f267c723288fc9157d336b4fb17a1aa5b12"), "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
                Utils.getErrorMessage(e);
                // A failure is kept as lastError and logged with the time since sessionTimer was
                // reset.
                lastError = new HVError(2, Utils.getErrorMessage(e));

                long sessionDuration = sessionTimer.getTimeDifferenceLong();
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser() && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService().logFaceCaptureFailed(lastError, getFaceConfig(), sessionDuration);
                }
                if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                    CommonHelpers.logError(e);
                }
            }
        }
    }

    /**
     * Recording is stopped when the capture starts, so the video ends at the shutter. The loader
     * is shown through the presenter, and with default zoom the zoom is reset before the photo.
     */
    private void startCaptureSession() {
        this.recordingStarted = true;
        if (this.getFaceConfig().isShouldRecordVideo()) {
            this.videoTimer.init();
            requestVideoStop();
        }
        this.presenter.showLoader(true, "");

        if (this.getFaceConfig().isShouldUseDefaultZoom()) {
            if (cameraController != null) {
                cameraController.resetZoom2();
            } else {
                HVLogUtils.e(TAG, "6f7155fc637167330e93e66b6729c4f6f3b3eb7210987a0bb1db990c4b9edb87");
            }
        }
    }

    /**
     * The close button shows only when the config asks for it. The icon is customised only when it
     * is visible.
     */
    private void updateCloseButtonVisibility(ImageView closeButton) {
        HVFaceConfig hvFaceConfig = getFaceConfig();
        boolean showCloseIcon = hvFaceConfig != null && getFaceConfig().shouldShowCloseIcon();
        closeButton.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
        if (showCloseIcon) {
            HyperSnapUIConfigUtil.getInstance().customiseCloseButtonIcon(closeButton);
        }
    }

    /**
     * Must run before onCreateView, since view setup reads the config throughout.
     */
    public void setFaceConfig(HVFaceConfig hvFaceConfig) {
        faceConfig = hvFaceConfig;
    }

    // Accessors for CaptureCallback, which reaches the fragment's private state through them.
    static Bitmap getCapturedBitmap(FaceCaptureFragment f) { return f.capturedBitmap; }
    static void setCapturedBitmap(FaceCaptureFragment f, Bitmap bitmap) { f.capturedBitmap = bitmap; }
    static byte[] getCapturedImageBytes(FaceCaptureFragment f) { return f.capturedImageBytes; }
    static void setCapturedImageBytes(FaceCaptureFragment f, byte[] bytes) { f.capturedImageBytes = bytes; }
    static Integer getPendingInteger(FaceCaptureFragment f) { return f.pendingInteger; }
    static void setPendingInteger(FaceCaptureFragment f, Integer value) { f.pendingInteger = value; }
    static HyperCameraManager getCameraController(FaceCaptureFragment f) { return f.cameraController; }
    static BackendVideoRecorder getBackendRecorder(FaceCaptureFragment f) { return f.backendRecorder; }
    static TimingUtils getSessionTimer(FaceCaptureFragment f) { return f.sessionTimer; }
    static HVFaceConfig getFaceConfig(FaceCaptureFragment f) { return f.getFaceConfig(); }
    /**
     * Creates the empty dummy file as a side effect on each call.
     */
    static String getDummyVideoPath(FaceCaptureFragment f) { return f.createDummyVideoPath(); }
    static String getFrameVideoUri(FaceCaptureFragment f) { return f.frameVideoUri; }
    static HVFrameRecorderData getFrameRecorderData(FaceCaptureFragment f) { return f.frameRecorderData; }
    static HVError getLastError(FaceCaptureFragment f) { return f.lastError; }
    static void setLastError(FaceCaptureFragment f, HVError error) { f.lastError = error; }
    static TextView getLoadingText(FaceCaptureFragment f) { return f.loadingText; }
    // Accessors for DelayedSaveTask.
    static boolean isVideoSaved(FaceCaptureFragment f) { return f.videoSaved; }
    /**
     * Reads recordingStarted, the same field that isRecordingStarted returns.
     */
    static boolean isCaptureStartPending(FaceCaptureFragment f) { return f.recordingStarted; }
    static TimingUtils getVideoTimer(FaceCaptureFragment f) { return f.videoTimer; }
    static String getVideoUri(FaceCaptureFragment f) { return f.videoUri; }
    static void setCaptureStartTime(FaceCaptureFragment f, long time) { f.captureStartTime = time; }
    static boolean isLoaderVisible(FaceCaptureFragment f) { return f.loaderShown; }
    static void setLoaderShown(FaceCaptureFragment f, boolean shown) { f.loaderShown = shown; }
    /** The onPause/onResume flag, not the instance isPaused() (which tells whether the fragment is attached). */
    static boolean isPaused(FaceCaptureFragment f) { return f.paused; }
    static boolean isRecordingStarted(FaceCaptureFragment f) { return f.recordingStarted; }
    static void setRecordingStarted(FaceCaptureFragment f, boolean started) { f.recordingStarted = started; }
    static boolean isCaptureFinished(FaceCaptureFragment f) { return f.captureFinished; }
    static void setCaptureFinished(FaceCaptureFragment f, boolean finished) { f.captureFinished = finished; }
    static boolean isUsingFrontCamera(FaceCaptureFragment f) { return f.useFrontCamera; }
    static void setFrontCamera(FaceCaptureFragment f, boolean front) { f.useFrontCamera = front; }
    static boolean isWaitingForFrame(FaceCaptureFragment f) { return f.waitingForFrame; }
    static void setWaitingForFrame(FaceCaptureFragment f, boolean waiting) { f.waitingForFrame = waiting; }
    static int getViewWidth(FaceCaptureFragment f) { return f.viewWidth; }
    static void setViewWidth(FaceCaptureFragment f, int width) { f.viewWidth = width; }
    static int getViewHeight(FaceCaptureFragment f) { return f.viewHeight; }
    static void setViewHeight(FaceCaptureFragment f, int height) { f.viewHeight = height; }
    /**
     * Layout helpers the callback runs again after it updates viewWidth or viewHeight.
     */
    static void relayoutCamera(FaceCaptureFragment f) { f.layoutCameraPreview(); }
    static void relayoutOverlayMargins(FaceCaptureFragment f) { f.applyOverlayMargins(); }
    static void relayoutOverlay(FaceCaptureFragment f) { f.layoutOverlayView(); }
    static void relayoutFaceProgress(FaceCaptureFragment f) { f.applyFaceProgressMargins(); }
    /**
     * Goes through the same once-only, retry-until-released error path as the fragment's own
     * errors.
     */
    static void reportError(FaceCaptureFragment f, HVError error) { f.reportErrorInternal(error); }
    static void requestBackendStop(FaceCaptureFragment f) { f.markBackendStopRequested(); }
}
