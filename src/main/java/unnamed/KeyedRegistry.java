/*
 * Process-wide map from int keys to lazily created RegistryEntry objects, so callers asking for
 * the same key share one instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class KeyedRegistry {
    /**
     * Lookup and insert run under one lock on the map, so two threads racing on a new key still
     * get the same entry.
     */
    public static final RegistryEntry getOrCreateByKey(int i) {
        LinkedHashMap linkedHashMap = registry;
        RegistryEntry result;
        synchronized (linkedHashMap) {
            Object linkedHashMap2;
            Integer num = i;
            linkedHashMap2 = linkedHashMap.get(num);
            if (linkedHashMap2 == null) {
                linkedHashMap2 = new RegistryEntry();
                linkedHashMap.put(num, linkedHashMap2);
            }
            result = (RegistryEntry) linkedHashMap2;
        }
        return result;
    }

    public static final LinkedHashMap registry = new LinkedHashMap();
}
