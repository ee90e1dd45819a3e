package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.text.Spanned;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.helpers.HVLottieHelper;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.helpers.face.FaceViewListener;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.objects.HVVideoRecordingData;
import co.belrabex.hypersnapsdk.utils.BaseView;

/**
 * Passive face-capture screen driven by a FacePresenter.
 */
public interface FaceView extends BaseView<FacePresenter> {
    void clearMessage();

    void dismissRetake();

    Context getAppContext();

    long getElapsedTime();

    FaceViewListener getFaceListener();

    /**
     * Implementations must never return null.
     */
    @NonNull
    HVVideoRecordingData getRecordingData();

    /**
     * Resolves a string resource through the view's own context.
     */
    String getResourceString(int resId);

    String getSubtitle();

    String getTitle();

    void hideFaceOutline();

    void hideLoader();

    boolean isCaptureActive();

    boolean isFaceDetectionRunning();

    boolean isPaused();

    boolean isSdkReady();

    void onCameraStarted();

    void onCameraStopped();

    void onSessionEnd();

    void playAnimation(boolean play, String animationName, String message, HVLottieHelper.State state, HVLottieHelper.Listener listener);

    void resetRecording();

    void setFaceDetectionState(FaceConstants.FaceDetectionState faceDetectionState);

    void setCountdown(int seconds);

    /**
     * Spanned lets the instructions carry styled text.
     */
    void setInstructions(Spanned instructions);

    void setLoading(boolean loading);

    void setProgress(int progress);

    void setRecordingIndicator(boolean visible);

    void showError(HVError error, HVResponse response);

    void showMessage(String message);

    void showPrompt(boolean visible, String message);

    void showRetakeButton();

    void showSuccess();
}
