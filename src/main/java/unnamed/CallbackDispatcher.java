package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Registry and dispatcher for lifecycle callbacks. Callbacks run in the order they were
 * registered, because the set is a LinkedHashSet.
 */
public abstract class CallbackDispatcher {

    public static final Set<LifecycleCallback> listeners;
    /** The same set, under the name the app-state notifier's log lines use. */
    public static final Set<LifecycleCallback> stateObservers;
    /** Events kept for callbacks that register later; each one is replayed to them in order. */
    public static final List<AppLifecycleEvent2> pendingEvents = new ArrayList<>();

    /** Keeps the event, so a callback added later by addObserver still receives it. */
    public static void enqueue(AppLifecycleEvent2 event) {
        synchronized (pendingEvents) {
            pendingEvents.add(event);
        }
    }

    /** Registers the callback and replays the kept events to it. */
    public static void addObserver(LifecycleCallback callback) {
        listeners.add(callback);
        List<AppLifecycleEvent2> events;
        synchronized (pendingEvents) {
            events = new ArrayList<>(pendingEvents);
        }
        for (AppLifecycleEvent2 event : events) {
            callback.onEvent(event);
        }
    }

    // Hands the event to every registered callback; a failing callback is logged and the rest still run.
    public static void dispatch(AppLifecycleEvent2 event) {
        int errorLevel = LogLevelCodes.of(1);
        DispatchLogMessage message = new DispatchLogMessage(event);
        LogTagProvider tag = new LogTagProvider(11);
        LogBroadcaster.logToListeners(LogLevelCodes.of(5), null, tag, message);
        try {
            Set<LifecycleCallback> listeners_ = CallbackDispatcher.listeners;

            // Iterating a synchronized set must hold its lock. Callbacks therefore run under it,
            // and another thread adding or removing a listener waits until dispatch ends.
            synchronized (listeners_) {
                for (LifecycleCallback callback : listeners_) {
                    try {
                        callback.onEvent(event);
                    } catch (Throwable e) {
                        DispatchErrorMessage errorMessage = new DispatchErrorMessage(19);
                        LogTagProvider errorTag = new LogTagProvider(11);
                        LogBroadcaster.logToListeners(errorLevel, e, errorTag, errorMessage);
                    }
                }
            }
        } catch (Throwable e) {
            // Reached when the iteration itself fails, for example when the set changes during the
            // loop. The remaining callbacks are then skipped.
            DispatchErrorMessage errorMessage = new DispatchErrorMessage(19);
            LogTagProvider errorTag = new LogTagProvider(11);
            LogBroadcaster.logToListeners(errorLevel, e, errorTag, errorMessage);
        }
    }

    static {
        listeners = Collections.synchronizedSet(new LinkedHashSet<>());
        stateObservers = listeners;
    }
}
