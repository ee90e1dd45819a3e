/*
 * A TreeSet whose ordering and duplicate checks both come from the given comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class OrderedKeySet extends TreeSet {
    public OrderedKeySet(Comparator comparator) {
        super(comparator);
    }
}
