/*
 * Drives the lifecycle of a LegacyCameraView and a HyperCameraX together, and either of them may
 * be null. Each of start, stop, pause and resume calls the matching operation on whichever cameras
 * are present, legacy first, inside one try block. An exception from the legacy camera therefore
 * skips the HyperCameraX call. Exceptions are caught, logged with the caller's tag and never
 * rethrown, so callers get no sign of failure.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.Utils
import unnamed.CameraFeatures
import unnamed.CommonHelpers
import unnamed.LegacyCameraView

class CameraController(
    private val hvCamera: LegacyCameraView?,
    private val hyperCameraX: HyperCameraX?
) {

    /**
     * Only Exception is caught, so an Error thrown by either camera still propagates to the
     * caller.
     */
    fun start(tag: String) {
        try {
            hvCamera?.start()
            hyperCameraX?.startCamera()
        } catch (e: Exception) {
            CommonHelpers.logErrorWithMessage(
                e,
                StringBuilder("4a246378d84a5bc78cfe340a4a784e3e357307728c27d101e615d2be84c82294"),
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                tag,
                e
            )
            Utils.getErrorMessage(e)
        }
    }

    fun stop(tag: String) {
        try {
            hvCamera?.stop()
            hyperCameraX?.stopCamera()
        } catch (e: Exception) {
            CommonHelpers.logErrorWithMessage(
                e,
                StringBuilder("c4453017bd9c35e4213edccb988a1f203fcdddc50fcb9b839f30aaa906c727e2"),
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                tag,
                e
            )
            Utils.getErrorMessage(e)
        }
    }

    fun pause(tag: String) {
        try {
            // The legacy camera is stopped rather than paused here, so resume has to set it up and
            // start it again.
            hvCamera?.stop()
            hyperCameraX?.pause()
        } catch (e: Exception) {
            CommonHelpers.logErrorWithMessage(
                e,
                StringBuilder("73afe423f15408f7662c6ea5e18e905c7bf805bd2363088e6ed5e597da69d6c6"),
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                tag,
                e
            )
            Utils.getErrorMessage(e)
        }
    }

    fun resume(tag: String) {
        try {
            // Sets the legacy camera up again before starting it, as start does.
            hvCamera?.setup()
            hvCamera?.start()
            hyperCameraX?.resume()
        } catch (e: Exception) {
            CommonHelpers.logErrorWithMessage(
                e,
                StringBuilder("80d853e2734deee0b7da93574e3afc132919d40d06a7aa0840240c25defd5135"),
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff",
                tag,
                e
            )
            Utils.getErrorMessage(e)
        }
    }

    /**
     * With no legacy camera this reports ready at once. With one, readiness comes from a check
     * made on CameraFeatures rather than on hvCamera itself.
     */
    val isReady: Boolean
        get() = if (hvCamera != null) {
            CameraFeatures.isCameraOpen()
        } else {
            true
        }

    companion object
}
