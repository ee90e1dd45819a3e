/*
 * Abstract list base that passes false to MutableFlagList and adds the RandomAccess marker.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends MutableFlagList implements RandomAccess, IndexedAccess {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
