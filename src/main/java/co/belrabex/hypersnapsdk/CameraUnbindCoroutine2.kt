/*
 * Calls c on the camera's provider with the probe provider inside runCatching; a failure is logged
 * and tracked as a probe event, then returned as a failed Result.
 */
package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import unnamed.ProbeProvider

 class CameraUnbindCoroutine2(
    private val camera : HyperCameraX,
    private val provider: ProbeProvider
){

    /**
     * If getCameraProvider() returns null, the call is skipped and the result is success(null).
     */
    fun run():Result<Unit?> = runCatching {
        camera.getCameraProvider()?.c(provider)
    }.onFailure { e ->
        HVLogUtils.e(HyperCameraX.TAG, "64a8ac525eb2e16068d53af75599cd891bf630d7011044276edf9b7f94c4ba02" + e.message, e)
        CameraProbeUtils.trackProbeEvent(
            camera.getCoroutineScopeOf(),
            "camera unbinding1 failed",
            mapOf("errorMessage" to e.message)
        )
    }
}
