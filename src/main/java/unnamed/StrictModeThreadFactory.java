/*
 * Creates numbered, named threads whose tasks are wrapped in ThreadPolicyRunnable together with
 * this factory, which carries the name, priority and thread policy.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class StrictModeThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String name;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public StrictModeThreadFactory(String name, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.name = name;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        Runnable task = new ThreadPolicyRunnable(this, runnable);
        Thread thread = DEFAULT_FACTORY.newThread(task);
        Locale locale = Locale.ROOT;
        // The counter starts at 0, and AtomicLong keeps numbers distinct across concurrent calls:
        // a factory named io yields io Thread #0, then io Thread #1.
        long andIncrement = this.threadCount.getAndIncrement();
        thread.setName(this.name + " Thread #" + andIncrement);
        return thread;
    }
}
