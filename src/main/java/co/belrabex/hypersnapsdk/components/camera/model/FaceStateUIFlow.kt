/*
 * A closed set of face-camera UI states. Only FaceCapture carries data: two image URIs, either of
 * which may be null.
 */
package co.belrabex.hypersnapsdk.components.camera.model

sealed class FaceStateUIFlow {
    object Detected : FaceStateUIFlow()
    object NotDetected : FaceStateUIFlow()
    object CameraClosed : FaceStateUIFlow()
    data class FaceCapture(
        val fullImageUri: String?,
        val cropImageUri: String?
    ) : FaceStateUIFlow()
}
