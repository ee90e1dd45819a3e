package co.belrabex.hypersnapsdk

import co.belrabex.hypersnapsdk.utils.HVLogUtils
import unnamed.ar1
import unnamed.e17
import unnamed.yw5

internal suspend fun HyperCameraX.cameraBindCoroutine(
    probe: yw5,
    completion: ar1
) {
    val result =
        runCatching {
            setCamera(cameraProvider?.b(appContext as e17, lensFacing, probe))
        }

    // On failure the completion is resumed here so its waiter does not hang. On success, or with a
    // null cameraProvider, it is not resumed here.
    result.exceptionOrNull()?.let { e ->
        HVLogUtils.e(HyperCameraX.TAG, "bba9c296b832910fa878f1e033bafba72b47156af77e2ee71c7c8ae96f7cd4ca", e)
        CameraProbeUtils.trackProbeEvent(
            coroutineScope,
            "camera binding2 failed",
            mapOf("errorMessage" to e.message)
        )
        CaptureScalerProbeCoroutine.resumeCompletion(completion)
    }
}
