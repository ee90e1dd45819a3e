package unnamed

/**
 * Session work of the analytics client, run on its session handler. Kind 0 (after an identity
 * reset) starts a new session: the session clock restarts now.
 */
class SessionTask(private val session: MixpanelApi.Session, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SessionLifecycleTracker.sessionStartTime = System.currentTimeMillis()
        }
    }
}
