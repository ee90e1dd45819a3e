/*
 * Result holding the active camera and its token, printed as Success.
 */
package unnamed

data class ActiveCameraSuccess(
    val activeCamera: Camera2,
    val token: CameraToken
) : CameraResult {
    override fun toString(): String = "Success(activeCamera=$activeCamera, token=$token)"
}
