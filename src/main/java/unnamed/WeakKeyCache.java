package unnamed;

import j$.util.DesugarCollections;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakKeyCache {
    public static final Map weakCache;

    static {
        // Entries disappear once their key is no longer reachable. Every access is synchronized
        // through the wrapper.
        final WeakHashMap map = new WeakHashMap();
        weakCache = DesugarCollections.synchronizedMap((Map<Object, Object>)map);
    }
}
