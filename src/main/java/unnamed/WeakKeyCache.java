/*
 * Shares one static WeakHashMap whose entries vanish once their keys are unreachable;
 * synchronizedMap locks single calls, but iteration needs a manual lock.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakKeyCache {
    public static final Map weakCache;

    static {
        final WeakHashMap map = new WeakHashMap();
        weakCache = Collections.synchronizedMap((Map<Object, Object>)map);
    }
}
