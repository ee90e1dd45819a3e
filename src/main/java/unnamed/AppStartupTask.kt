package unnamed

import com.taldaria.wazirx.app.WazirApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up work run on the main thread once the app is created (a suspend block of
 * `CoroutineScope`): it works out the screen's density bucket, which the image URLs use, once.
 */
class AppStartupTask(private val app: WazirApp, private val completion: Continuation<*>?, private val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        app.getDensityBucket()
        return Unit
    }
}
