/*
 * Builds a set of capture options, setting SCALER_CROP_REGION to the sensor active array when the
 * camera exposes one, and submits it through the camera's control. Any failure is caught, then
 * logged and sent as an event with its message instead of propagating.
 */
package co.belrabex.hypersnapsdk

import android.hardware.camera2.CaptureRequest
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import unnamed.hcf
import unnamed.ht8
import unnamed.l5c
import unnamed.v38

internal class ScalerCropRestoreCoroutine(private val hyperCamera: HyperCameraX) {

    fun run() {
        runCatching {
            val builder = v38.b()
            // With no sensor array, the options are still built and submitted, just without a crop
            // entry.
            hyperCamera.getSensorActiveArray()?.let { sensorArray ->
                builder.e(hcf.a(CaptureRequest.SCALER_CROP_REGION), sensorArray)
            }
            // The submit is skipped silently when no control is available.
            hyperCamera.getCamera2Control()?.a(l5c(ht8.a(builder)))
        }.onFailure { t ->
            HVLogUtils.e(HyperCameraX.getTag(), "4b0291148497662eb38b6c42b5927ba8b415d774cc6a9e410cce16516e8af695", t)
            ConfigHolder3.logEvent(
                hyperCamera.getCoroutineScopeOf(),
                "scaler crop restore failed",
                mapOf("errorMessage" to t.message)
            )
        }
    }
}
