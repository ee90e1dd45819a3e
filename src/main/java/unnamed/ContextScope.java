/*
 * Ties a CoroutineContext to AutoCloseable, so closing the scope cancels work in that context
 * through ContextJobs.cancel with a null cause, for use with try-with-resources.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements AutoCloseable, ContextOwner {
    public final CoroutineContext context;

    @Override
    public final void close() {
        ContextJobs.cancel(this.context, null);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    public ContextScope(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }
}
