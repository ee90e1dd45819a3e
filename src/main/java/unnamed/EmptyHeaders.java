/*
 * One shared, empty string-to-string map. AbstractMap answers every lookup, size and iteration
 * from the empty entry set. AbstractMap's put throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty, read-only map (of headers, attributes, identities...). */
public final class EmptyHeaders extends AbstractMap<String, String> implements Serializable {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();
    /**
     * These three fields are aliases of INSTANCE, so reference comparisons hold whichever name a
     * caller uses.
     */
    public static final EmptyHeaders EMPTY = INSTANCE;
    public static final EmptyHeaders instance = INSTANCE;
    public static final EmptyHeaders empty = INSTANCE;

    private EmptyHeaders() {
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return "{}";
    }

    /**
     * Deserialization returns INSTANCE instead of a second copy, so the map stays a single object.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
