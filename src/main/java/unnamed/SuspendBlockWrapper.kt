package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the block as a coroutine body; mode 0 drops its result, any other mode returns it.
class SuspendBlockWrapper(
    private val mode: Int,
    private val block: suspend () -> Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            // Mode 0 callers receive Unit even when the block itself yields a value.
            0 -> {
                block()
                Unit
            }
            else -> block()
        }
    }
}
