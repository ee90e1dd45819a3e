/*
 * Adapts the NativeDatabase held by a DelegatingAdapter to ConnectionPool. close closes that
 * database. transaction wraps its underlying database in a DatabaseHandle and a
 * TransactionExecutor and passes that to the given block with the continuation.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class DatabaseConnectionWrapper implements ConnectionPool {
    public final DelegatingAdapter delegate;

    public DatabaseConnectionWrapper(DelegatingAdapter delegatingAdapter) {
        this.delegate = delegatingAdapter;
    }
    @Override
    public final void close() throws IOException {
        ((NativeDatabase) this.delegate.target).close();
    }
    @Override // unnamed.ConnectionPool
    public final Object transaction(boolean readOnly, Function2 function2, ContinuationImpl continuationImpl) {
        NativeDatabase database = (NativeDatabase) this.delegate.target;
        return function2.invoke(new TransactionExecutor(new DatabaseHandle(database.getDatabase())), continuationImpl);
    }
}
