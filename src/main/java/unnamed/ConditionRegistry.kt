/*
 * Keeps a condition state for each key and type, and completes waiting subscriptions once their
 * key has a USER state. Both subscribe and setCondition hold the mutex while they change the maps
 * and then call flushReadyListeners, so a subscription is answered either at once or by the later
 * setCondition that makes it ready. onFetchReady instead completes every waiting subscription with
 * null and drops them all.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConditionRegistry : ApiClient {
    val mutex = Mutex()
    val stateByKey = mutableMapOf<String, MutableMap<ConditionType, ConditionState?>>()
    val listeners = mutableListOf<Pair<ConditionKey, ChildEventCallback>>()

    /**
     * A listener stays queued until its key has a non-null USER state, so a SUBSCRIPTION state
     * alone never completes it; a cancelled task is still removed, just not completed.
     */
    fun flushReadyListeners() {
        val completed = mutableListOf<Pair<ConditionKey, ChildEventCallback>>()
        for ((key, deferred) in listeners.toList()) {
            val states = stateByKey[(key as StringValue).value] ?: continue
            // Tokens compare as strings. For example, USER with token "b" and SUBSCRIPTION with
            // token "a" yields the USER state.
            val user = states[ConditionType.USER] ?: continue
            val sub = states[ConditionType.SUBSCRIPTION]
            // Pick the non-null state with the greatest token; a missing token counts as empty
            val result = listOfNotNull(user, sub).maxByOrNull { it.token ?: "" }
                ?: continue
            if (!(deferred as ChildTabsSource).isCancelled) {
                (deferred as AwaitableTask).complete(result)
            }
            completed.add(key to deferred)
        }
        listeners.removeAll(completed)
    }

    suspend fun subscribe(condition: StringValue): AwaitableTask = mutex.withLock {
        val deferred = AwaitableTask()
        listeners.add(condition to deferred)
        flushReadyListeners()
        deferred
    }

    fun onFetchReady() {
        val completed = mutableListOf<Pair<ConditionKey, ChildEventCallback>>()
        for ((key, deferred) in listeners.toList()) {
            if (!(deferred as ChildTabsSource).isCancelled) (deferred as AwaitableTask).complete(null)
            completed.add(key to deferred)
        }
        listeners.removeAll(completed)
    }

    suspend fun setCondition(key: String, type: ConditionType, state: ConditionState?) = mutex.withLock {
        stateByKey.getOrPut(key) { mutableMapOf() }[type] = state
        flushReadyListeners()
    }
}
