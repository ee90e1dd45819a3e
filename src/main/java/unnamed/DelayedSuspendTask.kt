package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the task's suspending work in a coroutine block, discarding its result.
 */
fun SuspendTask.toCoroutineBlock(): suspend CoroutineScope.() -> Unit = {
    execute()
}
