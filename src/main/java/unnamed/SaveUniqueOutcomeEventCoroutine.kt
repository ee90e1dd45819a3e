/*
 * Writes a debug log naming the event parameters, then suspends while SaveUniqueOutcomeTask runs
 * on the worker dispatcher.
 */
package unnamed

suspend fun saveUniqueOutcomeEventCoroutine(
    store: OutcomeEventsStore,
    eventParams: OutcomeEventParams,
) {
    // The cast throws ClassCastException if the store's cache is another type.
    val cache = store.cache as OutcomeEventsCache
    val methodName = "OutcomeEventsCache.saveUniqueOutcomeEventParams(eventParams: $eventParams)"
    OneSignalLog.log(LogSeverity.DEBUG, methodName, null)
    CoroutineLauncher.withDispatcher(
        CoroutineDispatchers.worker,
        SaveUniqueOutcomeTask(eventParams, cache, null),
    )
}
