/*
 * Opens the probe's frame gate. On the first completed capture that reports contrast-curve
 * tonemapping, and also AE off when checkAeMode is true, it stores that result's sensor timestamp
 * in timestampCounter and sets frameGate. After that, later results change nothing.
 */
package co.belrabex.hypersnapsdk

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class TonemapCaptureCallback(
    private val checkAeMode: Boolean,
    private val frameGate: AtomicBoolean,
    private val timestampCounter: AtomicLong
) : CameraCaptureSession.CaptureCallback() {

    // Records the sensor timestamp of the first result that already uses the requested tonemap (and AE) settings.
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        val tonemapOk =
            result.get(CaptureResult.TONEMAP_MODE) == CaptureRequest.TONEMAP_MODE_CONTRAST_CURVE

        // With checkAeMode false, only the tonemap mode decides.
        val aeOk = if (checkAeMode) {
            result.get(CaptureResult.CONTROL_AE_MODE) ==
                    CaptureRequest.CONTROL_AE_MODE_OFF
        } else {
            true
        }

        // The counter is set before the gate, so an analyzer that sees the gate open also reads
        // the new timestamp. A result with no sensor timestamp leaves the gate closed, and the
        // check runs again on the next result.
        if (tonemapOk && aeOk && !frameGate.get()) {
            result.get(CaptureResult.SENSOR_TIMESTAMP)?.let {
                timestampCounter.set(it)
                frameGate.set(true)
            }
        }
    }
}
