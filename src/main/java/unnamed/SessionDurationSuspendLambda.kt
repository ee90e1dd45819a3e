package unnamed

/** Records the session duration outcome for the handler's current influences. */
class SessionDurationSuspendLambda(
    private val handler: SessionEventHandler,
    private val duration: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        val recorder = handler.settings as OutcomeRecorder
        val influences = (recorder.influenceSource as InfluenceProvider).currentInfluences()
        // The outcome value is fixed at 0.0. The duration and current influences are passed
        // alongside it.
        recorder.recordOutcome("os__session_duration", 0.0f, duration, influences)
    }
}
