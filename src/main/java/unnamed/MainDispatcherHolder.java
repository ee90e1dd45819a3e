/*
 * Chooses, once at class load, the object used as the main delay: IoDispatchers.ioDispatcher when
 * the system property kotlinx.coroutines.main.delay is "true", and MainDelayHolder.missingDelay
 * otherwise.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final lc3 mainDispatcher;

    static {
        int initialized = CoroutineSystemProps.initialized;
        String value = null;
        // A SecurityException from reading the property is swallowed, which leaves the value null
        // and selects the missing delay.
        try {
            value = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        lc3 mainDelay;
        // Only an explicit "true" lets the dispatcher serve as the delay
        if (value != null ? !Boolean.parseBoolean(value) : true) {
            mainDelay = MainDelayHolder.missingDelay;
        } else {
            SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            DelayDispatcher dispatcher = IoDispatchers.ioDispatcher;
            mainDelay = dispatcher;
            DelayDispatcher alternate = dispatcher.alternate;
            // If ioDispatcher is null at this point, the missing delay is used instead.
            if (mainDelay == null) {
                mainDelay = MainDelayHolder.missingDelay;
            }
        }
        mainDispatcher = mainDelay;
    }
}
