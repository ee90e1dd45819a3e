/*
 * Takes the result of the background image save and feeds it back into LivenessCaptureController.
 * It records the saved crop path and the full image path on the controller. It then does one of
 * two things. If no crop came back and active liveness or tilt checking is on, it drops the
 * capture. Otherwise it adds watermarks and continues to saveCapturedImage, after an IP
 * geolocation lookup through GeoLookupResultListener when the remote config enables one.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.helpers.ExifHelper;
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.helpers.SaveBitmapAsync;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.util.List;

class FaceSaveCallback implements SaveBitmapAsync.SaveCallBack {

    final LivenessCaptureController controller;
    final String directory;
    final String fileName;
    final ExifHelper exifHelper;
    final String transactionId;

    public FaceSaveCallback(LivenessCaptureController controller, String directory,
                            String fileName, ExifHelper exifHelper, String transactionId) {
        this.controller = controller;
        this.directory = directory;
        this.fileName = fileName;
        this.exifHelper = exifHelper;
        this.transactionId = transactionId;
    }

    @Override
    public void onImageSaved(String path, List<Integer> brightnessValue, boolean isStaticVideo) {
        HVLogUtils.d(LivenessCaptureController.getLogTag(controller), "79c800450dddf1aa6895cbc34d2827f7d620ec42108b8e7799705206a47a2c92" + path + "de7cad17460e53714cae705372f21125bb7aac75e06731f800fb165030fce246" + brightnessValue + "a957a9671c194c4631b0200265347d2f694ca27882542d8f4146ff9034553477" + isStaticVideo + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        LivenessCaptureController.setSubmittedTimestamp(controller, Long.valueOf(System.currentTimeMillis()));
        controller.view.updateImagePath(path);
        controller.capturedImagePath = path;
        // The full image path is rebuilt from the save arguments, so "/data/x" and "face.jpg" give
        // "/data/x/face.jpg". It is set even when path is null.
        controller.fullImagePath = directory + "/" + fileName;
        // When a static video got through, the full frame stands in for the crop. On that path
        // capturedImagePath is never null, and later steps treat the full image as the captured
        // one.
        if (isStaticVideo)
            controller.capturedImagePath = controller.fullImagePath;

        // A null path means the save produced no face crop. The capture is dropped here only when
        // active liveness or tilt checking is on. Otherwise saveCapturedImage handles the null
        // crop through its face-not-present retries.
        if (controller.capturedImagePath == null && (LivenessCaptureController.invokeGetFaceConfig(controller).isShouldCheckActiveLiveness() || LivenessCaptureController.invokeGetFaceConfig(controller).shouldCheckForFaceTilt())) {
            // busy is cleared here because saveCapturedImage, which normally clears it, is not
            // reached on this branch.
            controller.busy = false;
            controller.view.resetCapture();
            if (LivenessCaptureController.invokeGetFaceConfig(controller).shouldCheckForFaceTilt())
                controller.handleLivenessError(controller.createError(24, "Tilted face captured. Hold phone straight and face straight to the camera"), null);
            else {
                if (controller.activeLivenessChecker != null)
                    LivenessCaptureController.assignFaceDetectionState(controller, controller.activeLivenessChecker.isFaceDetected() ? FaceConstants.FaceDetectionState.FACE_DETECTED : FaceConstants.FaceDetectionState.FACE_NOT_DETECTED);
            }
        } else {
            controller.addWaterMarks();
            if (SDKInternalConfig.getInstance().getRemoteConfig().isUseIpToGeo()) {
                new IpGeoLocator().locate(new GeoLookupResultListener(this, path, brightnessValue));
            } else
                LivenessCaptureController.invokeSaveCapturedImage(controller, directory, fileName, path, brightnessValue, null, exifHelper, transactionId);
        }
    }
}
