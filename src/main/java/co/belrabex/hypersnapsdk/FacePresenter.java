package co.belrabex.hypersnapsdk;

import android.graphics.Bitmap;

import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFrameRecorderData;
import co.belrabex.hypersnapsdk.utils.BasePresenter;

/**
 * Logic side of the face-capture screen. FaceView implementations forward lifecycle and frame
 * events here.
 */
public interface FacePresenter extends BasePresenter {
    void finishSession();

    FaceConstants.FaceDetectionState getFaceDetectionState();

    boolean isDetecting();

    boolean isFaceInFrame();

    /**
     * Boxed Boolean, so callers must check for null before unboxing.
     */
    Boolean isLivenessPassed();

    void onError(HVError error);

    void onFaceDetectionStateChanged(FaceConstants.FaceDetectionState faceDetectionState);

    void onFrameCaptured(byte[] frameData, byte[] previewData, Bitmap bitmap, Integer rotation, String firstText, String secondText, String thirdText, String fourthText, HVFrameRecorderData frameRecorderData);

    void onStart();

    void onStop();

    void pause();

    void resetDetection();

    void resume();

    void retryDetection();

    void setCaptureEnabled(boolean enabled);

    void setEventListener(CameraProperties cameraProperties);

    void showStatus(boolean visible, String message);

    void startCapture();
}
