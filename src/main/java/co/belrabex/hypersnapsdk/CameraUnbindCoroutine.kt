/*
 * Calls c on the camera provider with the probe and catches any throw, which is logged and
 * recorded as a probe event. The Result is returned so the caller decides how to handle a failure.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import unnamed.yw5

internal suspend fun HyperCameraX.cameraUnbindCoroutine(probe: yw5): Result<Unit?> {
    val result =
        runCatching {
            // A null provider gives a successful Result holding null.
            cameraProvider?.c(probe)
        }

    result.exceptionOrNull()?.let { e ->
        HVLogUtils.e(
            HyperCameraX.TAG,
            "5225ccdb2b26716c06c2f9749be29ef9c8b7710e57476ddd64c2914af2d23006" + e.message,
            e
        )
        CameraProbeUtils.trackProbeEvent(
            coroutineScope,
            "camera unbinding2 failed",
            mapOf("errorMessage" to e.message)
        )
    }

    return result
}
