/*
 * Runs the given suspending block once in the caller's coroutine, returning when it finishes.
 */
package unnamed

internal suspend fun runSuspendBlock(block: suspend () -> Unit) {
    block()
}
