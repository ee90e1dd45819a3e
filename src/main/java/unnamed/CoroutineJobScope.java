/*
 * Scope that creates its job from the given block during construction, passing itself as both
 * receiver and completion. When the scope is cancelled, it resumes that job through
 * CoroutineCanceller.resumeCancellable.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineJobScope extends ChildTabsProvider {
    public final Continuation3 job;

    public CoroutineJobScope(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        this.job = CoroutineLauncher2.create(function2, this, this);
    }

    @Override
    public final void onCancelled() {
        CoroutineCanceller.resumeCancellable(this.job, this);
    }
}
