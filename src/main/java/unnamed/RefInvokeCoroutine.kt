package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Runs the block with the value currently held in the ref and returns its result.
internal fun <T, R> RefInvokeCoroutine(
    block: suspend (T) -> R,
    ref: Ref.ObjectRef<T>
): suspend CoroutineScope.() -> R = {
    block(ref.element)
}
