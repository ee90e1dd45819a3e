/*
 * Suspending CaptureSession extension that passes the session itself to awaitStep.
 */
package unnamed

internal suspend fun CaptureSession.awaitStep() {
    awaitStep(this)
}
