/*
 * Finishes the IP geolocation step started by FaceSaveCallback. On success it passes the looked-up
 * IPAddress to saveCapturedImage, and on error it passes null. Either way it forwards the
 * directory, file name, EXIF helper and transaction id read from the originating callback, so a
 * failed lookup only leaves out the IP data and the capture still continues.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.objects.IPAddress;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.util.List;

class GeoLookupResultListener implements GeoLocator.GeoCallback {

    final FaceSaveCallback callback;
    final String imagePath;
    /**
     * The brightness value list from onImageSaved, passed on unchanged.
     */
    final List indices;

    public GeoLookupResultListener(FaceSaveCallback callback, String imagePath,
                                   List indices) {
        this.callback = callback;
        this.imagePath = imagePath;
        this.indices = indices;
    }

    @Override
    public void onSuccess(IPAddress iPAddress) {
        HVLogUtils.d(LivenessCaptureController.getLogTag(callback.controller), "ca4f2e50cc6b9b3ab334bd52cea65b0f08508619729499994f5bec1e01db1ed2" + iPAddress + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        LivenessCaptureController.invokeSaveCapturedImage(callback.controller, callback.directory, callback.fileName, imagePath, indices, iPAddress, callback.exifHelper, callback.transactionId);
    }

    @Override
    public void onError() {
        HVLogUtils.d(LivenessCaptureController.getLogTag(callback.controller), "4a0fb862bd99ce793f632ce93b2aa73d93856fc80c722b7bcd2bccb5cefff179");
        LivenessCaptureController.invokeSaveCapturedImage(callback.controller, callback.directory, callback.fileName, imagePath, indices, null, callback.exifHelper, callback.transactionId);
    }
}
