package co.belrabex.hypersnapsdk.helpers.face;

/** Hears what the face detector sees in the current frame (no face, several faces, a good face...). */
public interface FaceDetectionListener {
    void setFaceDetectionState(FaceConstants.FaceDetectionState state);
}
