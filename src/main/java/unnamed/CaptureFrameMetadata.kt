package unnamed

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import kotlin.reflect.KClass

class CaptureFrameMetadata(
    private val captureResult: CaptureResult,
    private val cameraId: String,
) : FrameMetadata, Unwrappable {
    /**
     * Always EmptyHeaders, whatever the camera.
     */
    override val cameraInfo: CameraInfo = EmptyHeaders

    fun getValue(key: CaptureResult.Key<*>): Any? {
        return this.captureResult.get(key)
    }

    override fun getAs(type: KClass<*>): Any? {
        // CaptureResult returns the wrapped result; TotalCaptureResult returns it only when it is total. Any other type gives null.
        return when {
            type == CaptureResult::class -> captureResult
            type == TotalCaptureResult::class -> captureResult as? TotalCaptureResult
            else -> null
        }
    }

    /**
     * Only the camera and frame number are shown, not the capture keys.
     */
    override fun toString(): String =
        "FrameMetadata(" +
        "camera: ${cameraId.withPrefix()}, " +
        "frameNumber: ${captureResult.frameNumber})"
}
