/*
 * Starts the given two-argument function through CoroutineStarter.launch under the supplied
 * context, passing this object twice, keeps the returned continuation, and hands that continuation
 * to CoroutineCanceller when cancelJob runs.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedJobRunner extends Job {

    public final JobContinuation job;

    public ScopedJobRunner(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        job = CoroutineStarter.launch(function2, this, this);
    }

    @Override
    public final void cancelJob() {
        CoroutineCanceller.cancel(this.job, this);
    }
}
