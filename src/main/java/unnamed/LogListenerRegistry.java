/*
 * Keeps a process-wide synchronized set of log listeners, which addListener and removeListener
 * change while holding the registry's lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LogListenerRegistry {
    public static LogListener lastListener = null;

    public static final LogListenerRegistry INSTANCE = new LogListenerRegistry();

    public static final Set listeners;

    static {
        Set synchronizedSet = Collections.synchronizedSet(new HashSet());
        synchronizedSet.getClass();
        listeners = synchronizedSet;
    }

    public final synchronized void addListener(LogSink listener) {
        // Adding the same listener twice stores it once, because the set is a HashSet.
        listeners.add(listener);
    }

    public final synchronized void removeListener(LogListener listener) {
        // Throws NullPointerException for a null listener, while addListener has no such check.
        listener.getClass();
        listeners.remove(listener);
    }
}
