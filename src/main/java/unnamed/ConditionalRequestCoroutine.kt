package unnamed

/**
 * Builds the block run on a pooled connection. Outside a transaction it hands the raw connection
 * to [block]; inside one it opens a transaction of the matching type and, for writes, keeps the
 * change tracker in sync before and refreshes it after the outermost transaction.
 */
fun connectionBlock(
    database: Database,
    block: (Any?) -> Any?,
    inTransaction: Boolean,
    readOnly: Boolean
): suspend (ConnectionTransactor) -> Any? = { connection ->
    if (!inTransaction) {
        block((connection as ConnectionWrapper).rawConnection())
    } else {
        // Reads start DEFERRED; writes use IMMEDIATE so the write lock is taken at the start.
        val type = if (readOnly) TransactionType.DEFERRED else TransactionType.IMMEDIATE
        // Sync before and refresh after run only for the outermost write. Nested writes skip both
        // because the connection is already in a transaction.
        if (!readOnly && !(connection.inTransaction() as Boolean)) {
            database.changeTracker().sync()
        }
        val result = connection.withTransaction(type, TransactionBody(0, null, block))
        if (!readOnly && !(connection.inTransaction() as Boolean)) {
            val tracker = database.changeTracker()
            tracker.delegate.refreshAsync(tracker.scheduledCallback, tracker.completedCallback)
        }
        result
    }
}
