package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Creating, cancelling and entering coroutine scopes (kotlinx.coroutines' scope functions). */
object CoroutineScopeFactory {

    /** A scope over [context], with a Job added when the context has none. */
    @JvmStatic
    @JvmOverloads
    fun create(context: CoroutineContext = EmptyCoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Cancels the scope's job and all its children; [cause] may be null. */
    @JvmStatic
    fun cancel(completedProgress: CoroutineScope, cause: java.util.concurrent.CancellationException?) {
        completedProgress.cancel(cause)
    }

    /** Runs [block] in a child scope and returns its result once all its children complete. */
    @JvmStatic
    suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    @JvmStatic
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    @JvmStatic
    suspend fun <R> e(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)
}
