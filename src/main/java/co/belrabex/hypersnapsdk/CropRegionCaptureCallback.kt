/*
 * Camera2 capture callback that looks for the first completed capture whose crop region is
 * narrower than 90% of targetWidth. It stores that capture's sensor timestamp and sets captured,
 * and FrameAnalyzer reads both values.
 */
package co.belrabex.hypersnapsdk

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal class CropRegionCaptureCallback(
    private val hyperCameraX: HyperCameraX,
    private val targetWidth: Int,
    private val captured: AtomicBoolean,
    private val timestamp: AtomicLong
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        val cropRegion = result.get(CaptureResult.SCALER_CROP_REGION)
        // With targetWidth 4000 the threshold is 3600, so a 3500-wide crop counts and a 3800-wide
        // one does not. A null sensorActiveArray or a missing crop region never counts.
        val isZoomed =
            hyperCameraX.sensorActiveArray != null &&
                cropRegion != null &&
                cropRegion.width() < targetWidth * 0.9f
        if (!isZoomed || captured.get()) return
        result.get(CaptureResult.SENSOR_TIMESTAMP)?.let {
            // The timestamp is set before captured, so a reader that sees captured as true also
            // sees the timestamp.
            timestamp.set(it)
            captured.set(true)
        }
    }
}
