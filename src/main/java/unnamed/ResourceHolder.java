/*
 * Groups a data key, a loader and an alternatives list, passing each through Checks.checkNotNull
 * before storing it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final DataKey key;
    public final List alternatives;
    public final Loader loader;

    public ResourceHolder(DataKey key, Loader loader) {
        // Alternatives are always the shared immutable empty list, so adding to them throws
        // UnsupportedOperationException.
        List list = Collections.EMPTY_LIST;
        Checks.checkNotNull(key, "Argument must not be null");
        this.key = (DataKey) key;
        Checks.checkNotNull(list, "Argument must not be null");
        this.alternatives = (List) list;
        Checks.checkNotNull(loader, "Argument must not be null");
        this.loader = loader;
    }
}
