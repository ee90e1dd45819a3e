/*
 * Records a successful sync with its event type, sync type, event count and batch id; the
 * secondary constructor sets the event type to EVENT_SYNC.
 */
package unnamed

data class MoESdkEventSyncSuccess(
    val eventType: SyncEventType,
    val syncType: MoESdkSyncType,
    val eventCount: Int,
    val batchId: String
) {
    constructor(syncType: MoESdkSyncType, eventCount: Int, batchId: String) :
        this(SyncEventType.EVENT_SYNC, syncType, eventCount, batchId)
}
