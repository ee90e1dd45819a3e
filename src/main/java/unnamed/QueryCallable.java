/*
 * Callable that runs one of two storage queries with three string arguments against an owning
 * StorageService. Each branch first makes sure the service core is initialized and its store is
 * set, then returns the query's result unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * Kinds 0 and 1 call loadEntries; 2 and any other value call loadProperties, each with the
     * arguments in constructor order.
     */
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final StorageService owner;

    public QueryCallable(StorageService storageService, String firstArg, String secondArg, String thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.owner = storageService;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Order matters: the store is read from core only after ensureInitialized, and
                // Checks.ensureSet runs on it before any query.
                this.owner.core.ensureInitialized();
                DataStore store = this.owner.core.store;
                Checks.ensureSet(store);
                return store.loadEntries(this.firstArg, this.secondArg, this.thirdArg);
            case 1:
                this.owner.core.ensureInitialized();
                DataStore store2 = this.owner.core.store;
                Checks.ensureSet(store2);
                return store2.loadEntries(this.firstArg, this.secondArg, this.thirdArg);
            case 2:
                this.owner.core.ensureInitialized();
                DataStore store3 = this.owner.core.store;
                Checks.ensureSet(store3);
                return store3.loadProperties(this.firstArg, this.secondArg, this.thirdArg);
            default:
                this.owner.core.ensureInitialized();
                DataStore store4 = this.owner.core.store;
                Checks.ensureSet(store4);
                return store4.loadProperties(this.firstArg, this.secondArg, this.thirdArg);
        }
    }
}
