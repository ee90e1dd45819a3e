/*
 * Handles each camera frame during a probe. A frame counts only once frameGate is open and its
 * timestamp is at or after the timestamp that TonemapCaptureCallback stores in timestampCounter.
 * Every frame, valid or not, is logged to frameQueue. A valid frame is converted to JPEG off the
 * analyzer thread, and the continuation is resumed with the bytes, or with null if conversion
 * fails. It is then closed and provider.G() is called.
 */
package co.belrabex.hypersnapsdk

import android.graphics.Matrix
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActiveContinuation
import unnamed.BlockingDispatchers
import unnamed.DispatcherHolder
import unnamed.ProbeProvider

class ProbeAnalyzer(
    private val timestampCounter: AtomicLong,
    private val frameGate: AtomicBoolean,
    private val frameQueue: ConcurrentLinkedQueue<FrameSyncData>,
    private val minTimestampRef: Ref.ObjectRef<Long?>,
    private val camera: HyperCameraX,
    private val continuation: ActiveContinuation<Any?>,
    private val flag: AtomicBoolean,
    private val provider: ProbeProvider,
) : ImageAnalysis.Analyzer{

    override fun analyze(image: ImageProxy) {
        val frameTs = image.getImageInfo().getTimestamp()
        val minTs = timestampCounter.get()
// timestamp sync
        val isValid =
            frameGate.get() &&
                    minTs > 0 &&
                    frameTs >= minTs

        // The cameraTimestamp field holds the threshold minTs, not the capture time. For example,
        // minTs 1000 and frameTs 990 give an invalid entry, while frameTs 1005 gives a valid one.
        frameQueue.add(
            FrameSyncData(
                cameraTimestamp = minTs,
                isValid = isValid,
                frameTimestamp = frameTs
            )
        )

        // Invalid frames are closed at once, so the next frame can be delivered.
        if (!isValid) {
            image.close()
            return
        }

        // The last valid frame's timestamp is stored for the caller.
        minTimestampRef.element = frameTs

        // Each valid frame launches its own conversion. The image stays open until that work
        // finishes, which is why it is closed here rather than before analyze returns.
        camera.getCoroutineScopeOf().launch(DispatcherHolder.a) {
            runCatching {
                val bytes = withContext(BlockingDispatchers.c) {
                    CameraProbeUtils.convertYuvToJpeg(image)
                }
                // Several valid frames may be converting at once, and only the first that finds
                // b() true resumes the continuation and sets flag.
                if (continuation.b()){
                    flag.set(true)
                    continuation.resumeWith(Result.success(bytes))
                }
            }.onFailure { e ->
                HVLogUtils.e(
                    HyperCameraX.TAG,
                    "d5b916da29da1383415a62f42d32741d28ae747e46bc2e684cf4d4ae76c883a3" + e.message,
                    e
                )
                CameraProbeUtils.trackProbeEvent(
                    camera.getCoroutineScopeOf(),
                    "imageProxyToBytes failed",
                    mapOf("errorMessage" to e.message)
                )
                // A failed conversion still completes the probe, with null in place of the bytes.
                if (continuation.b()) {
                    flag.set(true)
                    continuation.resumeWith(Result.success(null))
                }
            }
            // This runs after both success and failure, so the image is always released.
            image.close()
            provider.G()
        }
    }

    /**
     * Zero is ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, so no transform is requested and
     * updateTransform can be empty.
     */
    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    override fun getDefaultTargetResolution(): Size? {
        return null
    }

    override fun updateTransform(matrix: Matrix?) {

    }
}
