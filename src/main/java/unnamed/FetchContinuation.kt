package unnamed

import kotlin.jvm.internal.Ref

// Starts a FetchStep with the captured values and suspends until it completes.
class FetchContinuation(
    private val source: FetchSource,
    private val target: KeyedContextBinding,
    private val holder: Ref.a,
    private val store: NotificationConfig2,
) {

    /**
     * Each call builds a new FetchStep, so repeated fetches run independently.
     */
    suspend fun fetch() {
        AsyncTasks.launchAsync(FetchStep(source, target, holder, store)).await()
    }
}
