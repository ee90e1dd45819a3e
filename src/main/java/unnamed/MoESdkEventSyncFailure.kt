/*
 * Describes a failed sync of one batch: its error, whether it will retry and at which attempt; the
 * secondary constructor fills eventType with EVENT_SYNC.
 */
package unnamed

public data class MoESdkEventSyncFailure(
    val eventType: SyncEventType,
    val syncType: MoESdkSyncType,
    val error: MoERequestFailure,
    val willRetry: Boolean,
    val retryAttempt: Int,
    val batchId: String,
) {

    constructor(
        syncType: MoESdkSyncType,
        error: MoERequestFailure,
        willRetry: Boolean,
        retryAttempt: Int,
        batchId: String,
    ) : this(SyncEventType.EVENT_SYNC, syncType, error, willRetry, retryAttempt, batchId)
}
