/*
 * Passes the app context, lens facing and an analyzer to the camera provider's b call and stores
 * the result with setCamera, in two forms: an extension suspend function and a class run directly.
 * If that call throws, each form logs the error, records a probe event and releases the waiting
 * caller. On success neither form resumes anything.
 */
package co.belrabex.hypersnapsdk

import androidx.lifecycle.LifecycleOwner
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActiveContinuation
import unnamed.ProbeProvider
import unnamed.ar1
import unnamed.e17
import unnamed.yw5

internal suspend fun HyperCameraX.cameraBindCoroutine(
    probe: yw5,
    completion: ar1
) {
    val result =
        runCatching {
            // If cameraProvider is null, the safe call yields null and that null is passed to
            // setCamera, so the failure branch does not run.
            setCamera(cameraProvider?.b(appContext as e17, lensFacing, probe))
        }

    result.exceptionOrNull()?.let { e ->
        HVLogUtils.e(HyperCameraX.TAG, "bba9c296b832910fa878f1e033bafba72b47156af77e2ee71c7c8ae96f7cd4ca", e)
        CameraProbeUtils.trackProbeEvent(
            coroutineScope,
            "camera binding2 failed",
            mapOf("errorMessage" to e.message)
        )
        // Completion is resumed only on failure here, so a failed bind does not leave the caller
        // waiting.
        CaptureScalerProbeCoroutine.resumeCompletion(completion)
    }
}

class CameraBindCoroutine (
    private val camera : HyperCameraX,
    private val provider: ProbeProvider,
    private val continuation: ActiveContinuation<Any?>,
    private val flag : AtomicBoolean
){

    fun run(){
        runCatching {
            val m= camera.getCameraProvider()?.b(
                lifecycleOwner = camera.getAppContext() as LifecycleOwner,
                cameraSelector = camera.getLensFacing(),
                analyzer = provider,
            )
            camera.setCamera(m)
        }.onFailure { e->
            HVLogUtils.e(HyperCameraX.TAG, "d63e5db950dd94129d20283991a0411e916796443380da72a3ece8ae0c1597bc" + e.message, e)
            CameraProbeUtils.trackProbeEvent(
                camera.getCoroutineScopeOf(),
                "camera binding1 failed",
                mapOf("errorMessage" to e.message)
            )
            // Only when continuation.b() returns true is flag set and the continuation resumed
            // with a null success, so a failed bind ends the wait without passing on the
            // exception.
            if (continuation.b()) {
                flag.set(true)
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
