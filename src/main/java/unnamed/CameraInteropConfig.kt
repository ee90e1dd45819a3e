/*
 * Bundles three optional camera interop settings, with equality, hashing and string form written
 * out by hand; two configs are equal when all three fields are equal.
 */
package unnamed

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.pipe.CameraInterop
import androidx.camera.camera2.pipe.core.DurationNs

class CameraInteropConfig(
    val cameraDeviceStateCallback: CameraDevice.StateCallback?,
    val cameraCaptureSessionListener: CameraInterop.CaptureSessionListener?,
    val cameraOpenRetryMaxTimeoutNs: DurationNs?,
) {
    /**
     * Fields are compared with !=, so the callback and listener match only through their own
     * equals, which is identity for objects that don't override it.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CameraInteropConfig -> false
            cameraDeviceStateCallback != other.cameraDeviceStateCallback -> false
            cameraCaptureSessionListener != other.cameraCaptureSessionListener -> false
            cameraOpenRetryMaxTimeoutNs != other.cameraOpenRetryMaxTimeoutNs -> false

            else -> true
        }
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, because Kotlin's hashCode on a nullable receiver returns 0 for
        // null; the elvis on the timeout gives the same result.
        var result = cameraDeviceStateCallback.hashCode()
        result = 31 * result + cameraCaptureSessionListener.hashCode()
        result = 31 * result + (cameraOpenRetryMaxTimeoutNs?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "CameraInteropConfig(cameraDeviceStateCallback=$cameraDeviceStateCallback, " +
            "cameraCaptureSessionListener=$cameraCaptureSessionListener, " +
            "cameraOpenRetryMaxTimeoutNs=$cameraOpenRetryMaxTimeoutNs)"
    }
}
