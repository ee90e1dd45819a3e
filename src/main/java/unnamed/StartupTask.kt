package unnamed

import com.taldaria.wazirx.app.WazirApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work run on the I/O dispatcher once the app is created (a suspend block of
 * `CoroutineScope` that captures nothing): it evaluates the app's lazy values that cost disk and
 * system reads (the device name from the system settings, which every signed request sends, and
 * the app's Gson converter built from its date and type adapters), so neither the first screen
 * nor the first request builds them on its own thread.
 */
class StartupTask(private val arity: Int, private val completion: Continuation<*>?, private val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val app = WazirApp.getInstance()
        app.deferredInitializer.value
        app.getHelper()
        return Unit
    }
}
