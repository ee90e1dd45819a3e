/*
 * Singleton store that keeps one current RequestType per thread. attach makes a value current and
 * returns a scope, current reads the thread's value, and root returns the fixed RootContext.ROOT.
 */
package unnamed;

import java.util.logging.Logger;

public enum ContextStorage implements ContextStore {
    INSTANCE;

    static final Logger logger = Logger.getLogger(ContextStorage.class.getName());
    static final ThreadLocal<RequestType> THREAD_LOCAL_STORAGE = new ThreadLocal<>();

    public enum NoopScope implements StorageScope {
        INSTANCE;

        @Override
        public void close() {
        }
    }

    @Override
    public StorageScope attach(RequestType toAttach) {
        // A null value or one that is already current changes nothing and gets the no-op scope, so
        // closing that scope leaves the thread's value as it was.
        if (toAttach == null) return NoopScope.INSTANCE;
        RequestType previous = current();
        if (toAttach == previous) return NoopScope.INSTANCE;
        THREAD_LOCAL_STORAGE.set(toAttach);
        // The scope is given both the previous value and the new one.
        return new ThreadLocalScope(this, previous, toAttach);
    }

    @Override
    public RequestType current() {
        return THREAD_LOCAL_STORAGE.get();
    }

    @Override
    public RequestType root() {
        return RootContext.ROOT;
    }
}
