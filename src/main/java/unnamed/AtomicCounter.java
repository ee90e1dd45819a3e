package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class AtomicCounter {
    /**
     * newUpdater needs a volatile long field named "a". Renaming it or dropping volatile makes
     * class loading fail.
     */
    public static final AtomicLongFieldUpdater<AtomicCounter> VALUE_UPDATER = AtomicLongFieldUpdater.newUpdater(AtomicCounter.class, "a");
    // updated atomically through VALUE_UPDATER, which finds it by name
    public volatile long a;

    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
