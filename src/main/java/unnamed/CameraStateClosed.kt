/*
 * An immutable capture event for a camera close. The camera id and close reason are required;
 * retry, timing, exception and error-code details are nullable.
 */
package unnamed

data class CameraStateClosed(
    val cameraId: CameraId,
    val cameraClosedReason: CameraLifecycleEvent,
    val cameraRetryCount: Int?,
    val cameraRetryDurationNs: DurationNs?,
    val cameraException: Throwable?,
    val cameraOpenDurationNs: DurationNs?,
    val cameraActiveDurationNs: DurationNs?,
    val cameraClosingDurationNs: DurationNs?,
    val cameraErrorCode: ErrorNames?
) : CaptureEvent()
