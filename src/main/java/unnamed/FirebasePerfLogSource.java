/*
 * A remote flag keyed by the log-source-name string. It also holds a fixed, read-only table from
 * numeric log source ids to their names, built once when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.AbstractMap;
import java.util.Map;

public final class FirebasePerfLogSource extends RemoteFlag {
    public static final Map<Long, String> logSourceNames;
    public static FirebasePerfLogSource instance;

    static {
        AbstractMap map = new CompactHashMap();
        map.put(461L, "FIREPERF_AUTOPUSH");
        map.put(462L, "FIREPERF");
        map.put(675L, "FIREPERF_INTERNAL_LOW");
        map.put(676L, "FIREPERF_INTERNAL_HIGH");
        // Because of unmodifiableMap, put or remove on logSourceNames throws
        // UnsupportedOperationException.
        logSourceNames = Collections.unmodifiableMap(map);
    }

    @Override
    public final String getLogSourceName() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
