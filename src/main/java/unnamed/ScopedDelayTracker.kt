/*
 * Launches a task in its own coroutine scope when created. It lets callers wait up to a time limit
 * on a marker, which stays in activeDelays while the wait is pending. Closing cancels the scope.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

class ScopedDelayTracker(binding: ProgressBinding, name: String) : AutoCloseable {
    val scope: CoroutineScope2 = CoroutineScopeFactory.create(
        (binding.dispatchers as DispatcherSet).dispatcher + ScopeJob(binding.parentJob as JobParent)
    )
    val activeDelays = CopyOnWriteArrayList<AwaitableTask>()

    init {
        CoroutineLaunchers.launch(scope, null, null, SuspendTask(binding, name, this, null, 4), 3)
    }

    suspend fun awaitDelay(delayMs: Long): Boolean {
        val marker = AwaitableTask()
        activeDelays.add(marker)
        val result = withTimeoutOrNull(delayMs) { marker.await() }
        // Runs after both outcomes, so the list keeps only the markers still being waited on.
        activeDelays.remove(marker)
        // False when the time ran out, because withTimeoutOrNull then yields null.
        return result != null
    }

    override fun close() {
        CoroutineScopeFactory.cancel(scope, null)
    }
}
