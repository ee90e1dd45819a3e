package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work run off the main thread once the app is created (a suspend block of
 * `CoroutineScope`): it reads the stored feature flags into the session, so the first screen does
 * not parse them on the main thread.
 */
class StartupTask(private val kind: Int, private val completion: Continuation<*>?, private val arity: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        ServiceLocator.getSessionManager().getDeviceFlags()
        return Unit
    }
}
