/*
 * Lets a wrapped ThreadFactory build each thread, then renames the thread to a fixed prefix
 * followed by a number. The number comes from a counter shared through SharedFlowState.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import kotlin.text.StringsKt;

public final class DelegatingNamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final SharedFlowState threadCounter;

    public DelegatingNamedThreadFactory(ThreadFactory threadFactory, String str, SharedFlowState counterState) {
        this.delegate = threadFactory;
        this.namePrefix = str;
        this.threadCounter = counterState;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        // Throws NullPointerException if the delegate returned null, before any rename is tried.
        newThread.getClass();
        // incrementAndGet on the shared updater gives each call its own number, even across
        // factories that share one state. The digits pass through StringsKt.M with 2 before being
        // appended to the prefix.
        newThread.setName(this.namePrefix + StringsKt.M(2, String.valueOf(SharedFlowState.counterUpdater.incrementAndGet(this.threadCounter))));
        return newThread;
    }
}
