package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the app's coroutine blocks (objects of suspend function types) the way the coroutine builders'
 * default-argument forms do: in [mask], bit 1 means "context not given" and bit 2 "start not given".
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val how = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, how, asScopeBlock(block))
    }

    /**
     * Starts [api] on the I/O dispatcher, running it in the calling thread up to its first
     * suspension, for work that no screen's lifecycle owns (API cache reads and removals).
     */
    @JvmStatic
    fun launch(api: Any): Job =
        CoroutineScope(Dispatchers.IO).launch(EmptyCoroutineContext, CoroutineStart.UNDISPATCHED, asScopeBlock(api))

    /** Same as [launch]; the name some callers use for the default-argument form. */
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        launch(scope, context, start, block, mask)

    /** Runs [block] in [context] and returns its result once it completes. */
    @JvmStatic
    suspend fun withDispatcher(context: CoroutineContext, block: Any): Any? =
        withContext(context, asScopeResultBlock(block))

    /** Blocks the calling thread until [block] completes in [context]. */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun runBlocking(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.runBlocking(context, asScopeResultBlock(block))

    @Suppress("UNCHECKED_CAST")
    private fun asScopeBlock(block: Any): suspend CoroutineScope.() -> Unit =
        block as suspend CoroutineScope.() -> Unit

    @Suppress("UNCHECKED_CAST")
    private fun asScopeResultBlock(block: Any): suspend CoroutineScope.() -> Any? =
        block as suspend CoroutineScope.() -> Any?
}
