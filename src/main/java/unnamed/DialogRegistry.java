package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK instances of the process, keyed by instance (workspace) id. The first instance added
 * becomes the default one. At most {@link #MAX_INSTANCE_COUNT} instances are kept.
 */
public final class DialogRegistry {
    public static final int MAX_INSTANCE_COUNT = 5;

    /** Guards adding and removing instances. */
    public static final Object lock = new Object();

    public static volatile AdRequest defaultInstance;

    private static final Map<String, AdRequest> registered = new LinkedHashMap<>();

    /** A read-only view of the instances, in the order they were added. */
    public static final Map<String, AdRequest> instances = Collections.unmodifiableMap(registered);

    /** The same view as {@link #instances}. */
    public static final Map<String, AdRequest> entries = instances;

    private DialogRegistry() {
    }

    public static AdRequest getInstance(String instanceId) {
        synchronized (lock) {
            return registered.get(instanceId);
        }
    }

    /** The instance with {@code instanceId}, or the default instance when the id is null or blank. */
    public static AdRequest getInstanceOrDefault(String instanceId) {
        if (instanceId == null || instanceId.trim().isEmpty()) {
            return defaultInstance;
        }
        return getInstance(instanceId);
    }

    /** Adds the instance unless the limit is reached; returns whether it was added. */
    public static boolean addInstance(AdRequest instance) {
        synchronized (lock) {
            LogDispatcher.logToListeners(3, null, null, new MultiValueSupplier(8));
            LogDispatcher.logToListeners(3, null, null, new MultiValueSupplier(9));
            if (registered.size() >= MAX_INSTANCE_COUNT) {
                LogDispatcher.logToListeners(2, null, null, new MultiValueSupplier(11));
                return false;
            }
            if (defaultInstance == null) {
                defaultInstance = instance;
            }
            registered.put(instance.instanceMeta.instanceId, instance);
            return true;
        }
    }

    public static void removeInstance(AdRequest instance) {
        synchronized (lock) {
            LogDispatcher.logToListeners(3, null, null, new MultiValueSupplier(12));
            registered.remove(instance.instanceMeta.instanceId);
            if (defaultInstance == instance) {
                defaultInstance = null;
            }
            LogDispatcher.logToListeners(3, null, null, new MultiValueSupplier(13));
        }
    }
}
