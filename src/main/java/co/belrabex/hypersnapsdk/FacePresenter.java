/*
 * Presenter contract for the face capture screen, which FaceView is typed against through
 * BaseView. It covers cancel and error paths, face detection state queries and updates, frame
 * processing and capture callbacks, active liveness control, loader display, and timeout and
 * network failures.
 */
package co.belrabex.hypersnapsdk;

import android.graphics.Bitmap;

import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFrameRecorderData;
import co.belrabex.hypersnapsdk.utils.BasePresenter;

public interface FacePresenter extends BasePresenter {
    void onCancel();

    FaceConstants.FaceDetectionState getFaceDetectionState();

    boolean isFaceDetected();

    boolean wasFaceDetected();

    /**
     * This is a boxed Boolean, so a null return would throw if a caller unboxed it.
     */
    Boolean canCapture();

    void onError(HVError error);

    void updateFaceDetectionState(FaceConstants.FaceDetectionState faceDetectionState);

    /**
     * Delivers a captured frame in one call: raw bytes, preview bytes, a bitmap, a boxed rotation,
     * four strings and recorder data.
     */
    void onFrameCaptured(byte[] frameData, byte[] previewData, Bitmap bitmap, Integer rotation, String firstText, String secondText, String thirdText, String fourthText, HVFrameRecorderData frameRecorderData);

    void onViewEvent();

    void onStorageError();

    void stopActiveLiveness();

    void forceFaceDetected();

    void restartActiveLiveness();

    void retryLivenessCall();

    void setActiveLivenessState(boolean enabled);

    void processFrame(CameraProperties cameraProperties);

    void showLoader(boolean visible, String message);

    void onCaptureTimeout();

    void onNetworkError();
}
