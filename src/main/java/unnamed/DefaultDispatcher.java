/*
 * Provides a single coroutine dispatcher backed by one Scheduler2, which the static initializer
 * builds from the SchedulerConfig pool sizes, keep-alive time and name. Both dispatch paths hand
 * the runnable to that scheduler and differ only in the third argument. Requests for a limited
 * view are answered with this instance once they reach the core pool size. Closing is refused.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends CoroutineDispatcherBase {

    /**
     * The backend is assigned before INSTANCE is published in the static block, so every caller
     * sees a dispatcher with its scheduler set.
     */
    public static final DefaultDispatcher INSTANCE;
    public Scheduler2 backend;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The only difference from dispatchYield is this value: 6 here and 2 there.
        Scheduler2.dispatchDefault(this.backend, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler2.dispatchDefault(this.backend, runnable, 2);
    }

    @Override
    public final CoroutineDispatcher2 limitedParallelism(int i) {
        RangeCheck.checkParallelism(i);
        // The shared pool already allows this much parallelism.
        if (i >= SchedulerConfig.corePoolSize) {
            return this;
        }
        // Example: with corePoolSize 8, limitedParallelism(8) or 12 returns this instance, while 4
        // goes to the superclass.
        return super.limitedParallelism(i);
    }

    @Override
    public final void close() {
        // The dispatcher is a shared singleton, so close always throws instead of stopping the
        // scheduler.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.backend = new Scheduler2(schedulerName, corePoolSize, maxPoolSize, idleWorkerKeepAliveNs);
        INSTANCE = defaultDispatcher;
    }
}
