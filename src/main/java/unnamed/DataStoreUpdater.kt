package unnamed

import kotlin.jvm.internal.Ref

/**
 * Updates the data held in [dataRef] under [lock] and persists changes to [dataStore],
 * as long as initialization is not complete.
 */
class DataStoreUpdater(
        val lock: SuspendState,
        val initialized: Ref.BooleanRef,
        val dataRef: Ref.ObjectRef<Any?>,
        val dataStore: RetryPolicy) : DataUpdateApi {

    //region Updates

    /**
     * Applies [transform] to the current data and persists the result if it changed.
     */
    override suspend fun update(transform: suspend (t: Any?) -> Any?): Any? {
        // The lock is taken before try, so finally only unlocks a lock that was actually acquired.
        lock.lock()
        /** Only allowed before initialization is complete. */
        return try {
            check(!initialized.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val preTransformData = dataRef.element
            val postTransformData = transform(preTransformData)
            /**
             * Don't write to the data-store unless the state changed as a result of the transform.
             */
            if (postTransformData != preTransformData) {
                // Persisting before assigning leaves the in-memory data unchanged if the write
                // throws.
                dataStore.persist(postTransformData, false)
                dataRef.element = postTransformData
            }
            // When nothing changed, this is the pre-transform value. Changes are detected with
            // equals, not identity.
            dataRef.element
        } finally { lock.unlock(null) }
    }

    //endregion
}
