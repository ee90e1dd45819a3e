/*
 * Suspends the caller until a probe analyzer or the bind step resumes it with frame bytes or null.
 * It registers a ProbeAnalyzer on the camera executor, sharing the frame counter, analyzing flag,
 * frame timeline queue, timestamp reference and finished flag with it. It then launches camera
 * binding on the main dispatcher. Both get the same continuation and finished flag, so either can
 * complete the wait.
 */
package co.belrabex.hypersnapsdk

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.yw5

internal class ToneProbeBytesCoroutine(
    private val camera: yw5,
    private val hyperCamera: HyperCameraX,
    private val frameCounter: AtomicLong,
    private val analyzing: AtomicBoolean,
    private val frames: ConcurrentLinkedQueue<FrameSyncData>,
    private val timestampRef: Ref.ObjectRef<Long?>,
    private val finished: AtomicBoolean,
) {

    suspend fun run(): ByteArray? = suspendCancellableCoroutine { cont ->
        val getCameraExecutor = hyperCamera.getCameraExecutor()
        val analyzer = ProbeAnalyzer(
            frameCounter, analyzing, frames, timestampRef, hyperCamera, cont, finished, camera
        )
        // The analyzer is registered before the binding coroutine is launched.
        camera.K(getCameraExecutor, analyzer)

        // Binding runs in the camera's own coroutine scope, not the caller's, so it is not a child
        // of the suspended caller.
        hyperCamera.getCoroutineScopeOf().launch(Dispatchers.Main) {
            CameraBindCoroutine(
                hyperCamera, camera, cont, finished
            ).run()
        }
    }
}
