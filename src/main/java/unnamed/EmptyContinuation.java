/*
 * Supplies a shared Kotlin Continuation whose context is the empty coroutine context and whose
 * resumeWith discards every result or exception it receives.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final EmptyCoroutineContext CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override
    public final CoroutineContext getContext() {
        return CONTEXT;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
