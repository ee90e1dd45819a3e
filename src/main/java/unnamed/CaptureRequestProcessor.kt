/*
 * Forwards capture-request work to a session object that is created lazily on first use, and
 * decides after each batch whether a torch follow-up task is needed. setLevel and
 * newRequestBuilder only hand off to that session. submitRequests works in three steps: it scans
 * the requests' torch modes, submits the batch, and then, if the scan and the tracked session mode
 * both call for it, launches a follow-up task on the scheduler's scope with the submission result.
 */
package unnamed

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk

public class CaptureRequestProcessor(
    cameraInfo: CameraInfoSource,
    @JvmField val cameraSource: CameraManagerProvider,
    @JvmField val scheduler: MainThreadScope,
    @JvmField val sessionState: CameraStateTracker,
) : CaptureRequestHandler {
    /**
     * Built on first access from cameraInfo; submitRequests reads it as a Boolean.
     */
    @JvmField
    val torchEnabledLazy: Lazy<Any?> = lazy(PropertyInitializer(cameraInfo, 1))

    /**
     * The session shared by every method below, created from this processor on first access.
     */
    @JvmField
    val requestSessionLazy: Lazy<Any?> = lazy(PipelineInitializer(this, 6))

    override fun setLevel(level: Int) {
        (requestSessionLazy.value as CaptureRequestSession).level = level
    }

    override fun newRequestBuilder(templateType: Int, surfaceFlags: Int): CaptureRequestBuilder {
        val session = requestSessionLazy.value as CaptureRequestSession
        return CaptureRequestBuilder(session, templateType, surfaceFlags)
    }

    override suspend fun submitRequests(
        requests: List<CaptureRequestSpec>,
        captureMode: Int,
        captureStage: StageConfig,
        requestTemplate: Int,
        tag: Int,
        flashMode: Int,
    ): List<*> {
        // Each request's mode is resolved this way. If captureMode is 3 and the torch is not
        // enabled, the mode becomes 4, which never counts. Otherwise a torchMode of -1 or 5
        // becomes 2, which counts, and any other mode counts only if it already is 2. For example,
        // captureMode 0 with torchMode 5 counts. An empty list gives false without reading either
        // lazy value.
        val lockTorchOn = requests.any { request ->
            val torchEnabled = torchEnabledLazy.value as Boolean
            var mode = request.torchMode
            val resolved = if (captureMode == 3 && !torchEnabled) {
                4
            } else if (mode != -1 && mode != 5) {
                -1
            } else {
                2
            }
            if (resolved != -1) {
                mode = resolved
            }
            mode == 2
        } && sessionState.mode.current() == 1
        val session = requestSessionLazy.value as CaptureRequestSession
        val result = session.submitRequests(
            requests,
            captureMode,
            captureStage,
            requestTemplate,
            tag,
            flashMode,
        ) as List<*>
        // The follow-up task receives the same result list that is returned to the caller.
        if (lockTorchOn) {
            CoroutineLauncher.launch(scheduler.scope, null, null, TorchFollowUpTask(result, this, null, 13), 3)
        }
        return result
    }

    public companion object {
        /**
         * True when the registry holds a TorchIsClosedAfterImageCapturingQuirk entry; computed
         * once, when the companion is initialised.
         */
        @JvmField
        public val torchClosedAfterCapture: Boolean =
            QuirkRegistry.all().lookup(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }
}
