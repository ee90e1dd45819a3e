/*
 * Sends an AppLifecycleEvent2 to every LifecycleCallback in the shared static listeners set, after
 * first logging the event through LogBroadcaster. Callbacks run in the order they were added,
 * because the set is a synchronized LinkedHashSet.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CallbackDispatcher {

    /**
     * Keeps insertion order and is wrapped for synchronized access; dispatch also locks it
     * directly while it copies and iterates.
     */
    public static final Set<LifecycleCallback> listeners;
    public static final InAppActionHandler cache;

    // Hands the event to every registered callback; a failing callback is logged and the rest still run.
    public static void dispatch(AppLifecycleEvent2 event) {
        // Computed once, so both catch paths log at the same level.
        int errorLevel = LogLevels.of(1);
        DispatchLogMessage message = new DispatchLogMessage(event);
        LogTagSupplier tag = new LogTagSupplier(11);
        LogBroadcaster.logToListeners(LogLevels.of(5), null, tag, message);
        try {
            Set<LifecycleCallback> listeners_ = CallbackDispatcher.listeners;

            synchronized (listeners_) {
                // Iterating over a copy means a callback that adds or removes listeners on this
                // thread cannot break the loop with a ConcurrentModificationException.
                for (LifecycleCallback callback : new ArrayList<>(listeners_)) {
                    try {
                        callback.onEvent(event);
                    } catch (Throwable e) {
                        DispatchErrorMessage errorMessage = new DispatchErrorMessage(19);
                        LogTagSupplier errorTag = new LogTagSupplier(11);
                        LogBroadcaster.logToListeners(errorLevel, e, errorTag, errorMessage);
                    }
                }
            }
        } catch (Throwable e) {
            // Reached when copying or iterating the set itself fails. The remaining callbacks are
            // then skipped.
            DispatchErrorMessage errorMessage = new DispatchErrorMessage(19);
            LogTagSupplier errorTag = new LogTagSupplier(11);
            LogBroadcaster.logToListeners(errorLevel, e, errorTag, errorMessage);
        }
    }

    static {
        listeners = DesugarCollections.synchronizedSet(new LinkedHashSet<>());
        cache = new InAppActionHandler(18);
    }
}
