package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the threads of an SDK instance's executors, named "prefix-N". */
public final class NamedThreadFactory5 implements ThreadFactory {
    public final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory5(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + '-' + count.incrementAndGet());
    }
}
