/*
 * Maps the three TransactionMode values onto session begin calls and runs the body inside that
 * transaction. The session is marked successful only when the body returns normally, and
 * endTransaction always runs afterwards.
 */
package unnamed

/**
 * Runs statements and transactions on a database connection. Transactions start in
 * DEFERRED, IMMEDIATE or EXCLUSIVE mode.
 */
public class TransactionExecutor(val database: DatabaseConnection) : ConnectionHolder, OperationTarget {
    override suspend fun <R> runTransaction(behavior: TransactionMode, body: suspend (CoroutineScope3) -> R): R {
        return executeTransaction(behavior, body)
    }

    override suspend fun <R> withConnection(sql: String, block: (SqlStatement) -> R): R {
        // use closes the prepared statement even when block throws.
        return database.prepare(sql).use { block(it) }
    }

    override fun asWorkDatabase(): WorkDatabase2 = database
    override suspend fun beginSession(): Any {
        return database.db.inTransaction()
    }

    suspend fun <R> executeTransaction(
        transactionBehavior: TransactionMode,
        body: suspend (CoroutineScope3) -> R
    ): R {
        val session = database.db
        session.inTransaction()
        // DEFERRED tries the reflective begin first and falls back to beginTransaction, the same
        // call EXCLUSIVE uses; IMMEDIATE uses beginTransactionNonExclusive.
        when (transactionBehavior) {
            TransactionMode.DEFERRED -> {
                if (!beginDeferredIfSupported(session)) {
                    session.beginTransaction()
                }
            }
            TransactionMode.IMMEDIATE -> session.beginTransactionNonExclusive()
            TransactionMode.EXCLUSIVE -> session.beginTransaction()
        }

        // If body throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block closes the transaction without the success mark.
        try {
            val coroutineScope = CoroutineScope3(this, 1)
            val result: R = body(coroutineScope)
            session.setTransactionSuccessful()
            return result
        } finally {
            session.endTransaction()
            session.inTransaction()
        }
    }

    /**
     * Starts a deferred transaction on the thread's session through reflection. Returns false
     * when the reflected methods are unavailable, so the caller falls back to a plain transaction.
     */
    private fun beginDeferredIfSupported(session: SqliteDatabaseWrapper): Boolean {
        // Each reflected method is looked up lazily; a null from either lookup returns false,
        // which makes the caller use beginTransaction.
        val beginImmediateMethod = SqliteDatabaseWrapper.sessionBeginMethod.value
        if (beginImmediateMethod == null) return false
        val getSupportDbMethod = SqliteDatabaseWrapper.sessionGetterMethod.value
        if (getSupportDbMethod == null) return false
        // The getter is applied to session.database to obtain the object that the begin method is
        // invoked on.
        val dbValue = getSupportDbMethod.invoke(session.database) ?: run {
            FailureThrower.fail("Required value was null.")
            return true
        }
        beginImmediateMethod.invoke(dbValue, 0, null, 0, null)
        return true
    }
}
