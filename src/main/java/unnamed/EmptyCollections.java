/*
 * Provides one shared, unmodifiable, empty raw List through EMPTY_LIST; any attempt to modify it
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class EmptyCollections {
    public static final List EMPTY_LIST;

    static {
        Collections.unmodifiableSet(new HashSet<>());
        EMPTY_LIST = Collections.unmodifiableList(new ArrayList<>());
    }
}
