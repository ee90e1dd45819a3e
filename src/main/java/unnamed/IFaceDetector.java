/*
 * Binder interface whose single method takes face image data and detector options and returns an
 * IAidlService.
 */
package unnamed;

import android.os.IInterface;

public interface IFaceDetector extends IInterface {
    IAidlService newFaceDetector(FaceImageData faceImageData, FaceDetectorOptions faceDetectorOptions);
}
