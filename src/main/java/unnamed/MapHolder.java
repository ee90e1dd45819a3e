/*
 * The no-argument constructor gives a fresh HashMap. The int constructor ignores its argument and
 * uses Collections.emptyMap(), which rejects changes, and EMPTY is built that way.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapHolder {
    public static final MapHolder EMPTY = new MapHolder(0);
    public final Map map;

    public MapHolder() {
        this.map = new HashMap();
    }

    public MapHolder(int marker) {
        this.map = Collections.emptyMap();
    }
}
