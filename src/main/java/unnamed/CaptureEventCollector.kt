/*
 * Handles capture events for the session in the shared reference. An opened event stores its
 * config and launches a coroutine on the session scope, unless the session is closing or closed.
 * Both closed events release the session, and a closed camera state is also reported.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CaptureEventCollector(
    val sessionRef: Ref.ObjectRef<CaptureSession>,
    val reporter: ErrorReporter2
) : Emitter {

    override suspend fun emit(value: Any?) {

        when (value) {
            is CaptureOpenedEvent -> {
                val session = sessionRef.element
                val config = value.config
                // The state check and the config write happen under the session lock, so no other
                // holder of that lock sees one without the other.
                synchronized(session.lock) {
                    val componentState = session.state
                    // The return leaves emit itself, so nothing is launched once closing has
                    // begun.
                    if (componentState == SessionState2.CLOSING || componentState == SessionState2.CLOSED) return

                    session.captureConfig = config
                    CoroutineLauncher.launch(session.scope, null, null, AsyncStepCoroutine(session, null, 0), 3)
                }
            }

            is CaptureClosedEvent -> {
                sessionRef.element.release()
            }

            is CameraStateClosed -> {
                sessionRef.element.release()
                ErrorReporter2.report(reporter, value)
            }
        }
    }
}
