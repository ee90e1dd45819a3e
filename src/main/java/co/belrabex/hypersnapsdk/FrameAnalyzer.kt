/*
 * Image analyzer that picks the first frame at or after the sensor timestamp stored by
 * CropRegionCaptureCallback. For that frame, a coroutine may convert it to JPEG, then runs ML Kit
 * face detection and writes the results into the shared refs. Every frame adds a FrameSyncData
 * sample. The frame is then closed, probe.G() is called and completion is resumed.
 */
package co.belrabex.hypersnapsdk

import android.graphics.Matrix
import co.belrabex.hypersnapsdk.helpers.face.MLKitFaceHelper
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ar1
import unnamed.e83
import unnamed.lz5
import unnamed.uw5
import unnamed.vk3
import unnamed.yw5

internal class FrameAnalyzer(
    private val sensorTimestamp: AtomicLong,
    private val captured: AtomicBoolean,
    private val samples: ConcurrentLinkedQueue<FrameSyncData>,
    private val timestampRef: Ref.ObjectRef<Long?>,
    private val hyperCameraX: HyperCameraX,
    private val frameBytesRef: Ref.ObjectRef<ByteArray?>,
    private val elapsedRef: Ref.ObjectRef<Long>,
    private val faceDetectedRef: Ref.BooleanRef,
    private val probe: yw5,
    private val completion: ar1
) : uw5 {
    /**
     * Claimed by compareAndSet in analyze, so at most one frame is ever processed.
     */
    private val processed = AtomicBoolean(false)

    fun updateTransform(matrix: Matrix?) = Unit

    override fun getDefaultTargetResolution() = null

    fun getTargetCoordinateSystem() = 0

    override fun analyze(frame: lz5) {
        val frameTs = frame.o0().f()
        val targetTs = sensorTimestamp.get()
        // Only the first frame at or after the zoomed capture's sensor timestamp is processed
        val captureReady = captured.get() && targetTs > 0L && frameTs >= targetTs &&
            processed.compareAndSet(false, true)
        // Samples are queued for chosen and skipped frames alike.
        samples.add(FrameSyncData(targetTs, captureReady, frameTs))
        if (!captureReady) {
            // Skipped frames close here, but the chosen frame stays open until the coroutine
            // finishes with it.
            frame.close()
            return
        }
        timestampRef.element = frameTs

        hyperCameraX.coroutineScope.launch(vk3.a) {
            runCatching {
                // A failed JPEG conversion leaves frameBytesRef null and does not stop face
                // detection.
                if (hyperCameraX.features.isEnabled()) {
                    frameBytesRef.element =
                        runCatching {
                            withContext(e83.c) {
                                CameraProbeUtils.convertYuvToJpeg(frame)
                            }
                        }.getOrNull()
                }
                val currentTimeMillis = System.currentTimeMillis()
                val faces = MLKitFaceHelper.get().processCameraXFrame(frame)
                faceDetectedRef.element = !faces.isNullOrEmpty()
                // Holds only the face detection time in milliseconds.
                elapsedRef.element = System.currentTimeMillis() - currentTimeMillis
            }.onFailure { e ->
                HVLogUtils.e(HyperCameraX.TAG, "983762ecdb4338c185fc65295a53e56ce67d92445cbab36462d321610832e06a", e)
                CameraProbeUtils.trackProbeEvent(
                    hyperCameraX.coroutineScope,
                    "binding2 MLKit error",
                    mapOf("errorMessage" to e.message)
                )
            }
            // These steps run after both success and failure, so completion is resumed even when
            // detection throws.
            frame.close()
            probe.G()
            CaptureScalerProbeCoroutine.resumeCompletion(completion)
        }
    }
}
