/*
 * View contract for the face capture screen, bound to a FacePresenter through BaseView. It exposes
 * camera and loader control, retake and retry dialogs, Lottie animation display, instruction and
 * progress updates, and state queries such as paused or phone straightness. It also holds the ways
 * to end the flow: finishWithResult, sendResult, dismiss and onSessionEnd.
 */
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

public interface FaceView extends BaseView<FacePresenter> {
    void stopCamera();

    void dismissRetake();

    /**
     * Both getAppContext and getContext are declared; each implementation decides which context
     * each one returns.
     */
    Context getAppContext();

    long getCaptureMetrics();

    FaceViewListener getFaceOverlay();

    @NonNull
    HVVideoRecordingData getRecordingData();

    String getResourceString(int resId);

    String getStaticVideoMessage();

    String getFaceNotPresentMessage();

    void resetGestureView();

    void hideLoader();

    Context getContext();

    boolean isReadyToFinish();

    boolean isPaused();

    boolean isInstructionFlow();

    void showNetworkRetryDialog();

    void dismiss();

    void onSessionEnd();

    void showLottie(boolean play, String animationName, String message, HVLottieHelper.State state, HVLottieHelper.Listener listener);

    void resetCapture();

    void setFaceDetectionState(FaceConstants.FaceDetectionState faceDetectionState);

    void finishWithResult(int resultCode);

    void setInstructions(Spanned instructions);

    void enableControls(boolean enabled);

    void setProgress(int progress);

    boolean isPhoneStraight();

    void onCaptureFailed(boolean cancelPendingCapture);

    /**
     * An error and a response are returned through the same method; which of them may be null is
     * left to implementations.
     */
    void sendResult(HVError error, HVResponse response);

    void updateImagePath(String path);

    void toggleLoader(boolean visible, String message);

    void showRetakeButton();

    void onActiveLivenessPassed();

    void onBackPress();
}
