package co.belrabex.hypersnapsdk.helpers.face;

/** The face capture's states. */
public final class FaceConstants {
    private FaceConstants() {
    }

    /** What the face detection sees (or that the capture is being saved and uploaded). */
    public enum FaceDetectionState {
        FACE_NOT_DETECTED,
        FACE_DETECTED,
        FACE_TOO_CLOSE,
        FACE_TOO_FAR,
        MULTIPLE_FACES,
        FACE_NOT_STRAIGHT,
        FACE_STAY_STILL,
        PHONE_NOT_STRAIGHT,
        SAVE_UPLOAD
    }
}
