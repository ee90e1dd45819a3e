/*
 * Suspends the caller until a camera probe resumes it, by first registering a frame analyzer on
 * the probe provider and then starting camera binding in its own coroutine. The atomics, queue and
 * Ref holders given to the constructor go straight to the analyzer, so it and the caller work on
 * the same objects. resumeCompletion lets other code end the wait with Unit.
 */
package co.belrabex.hypersnapsdk

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ActiveContinuation
import unnamed.IoDispatchers
import unnamed.ProbeProvider

class CaptureScalerProbeCoroutine (
    private val provider : ProbeProvider,
    private val camera : HyperCameraX,
    private val timestampCounter: AtomicLong,
    private val frameGate: AtomicBoolean,
    private val frameQueue: ConcurrentLinkedQueue<FrameSyncData>,
    private val lastTimestampRef: Ref.ObjectRef<Long>,
    private val bytesRef: Ref.ObjectRef<ByteArray?>,
    private val minTimestampRef: Ref.ObjectRef<Long?>,
    private val frameResultRef: Ref.a
){

    suspend fun run(){
        // The continuation ar goes to both the analyzer and the bind coroutine, so either of them
        // can end the suspension. run discards the resumed value and returns Unit.
        suspendCancellableCoroutine { ar->
            provider.K(
                camera.getCameraExecutor(),
                FrameAnalyzer(
                    timestampCounter,
                    frameGate,
                    frameQueue,
                    lastTimestampRef,
                    camera,
                    bytesRef,
                    minTimestampRef,
                    frameResultRef,
                    provider,
                    ar,
                ),
            )
            // Binding starts only after the analyzer is handed to K, and it runs on the camera's
            // scope rather than inside this block. The bind coroutine gets a fresh AtomicBoolean,
            // not one shared with the analyzer.
            camera.getCoroutineScopeOf().launch(IoDispatchers.a) {
                CameraBindCoroutine(
                    camera = camera,
                    provider = provider,
                    continuation = ar,
                    flag = AtomicBoolean()
                ).run()
            }
        }
    }

    companion object {
        // Completes the probe once, if the continuation is still waiting.
        fun resumeCompletion(ar: ActiveContinuation<Any?>) {
            if (ar.b()) {
                ar.resumeWith(Result.success(Unit))
            }
        }
    }
}
