package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Adds only the RandomAccess marker, so callers may rely on index-based access.
 */
public final class RandomAccessList2 extends Aggregator implements RandomAccess {
    public RandomAccessList2(MultimapBase owner, Object value, List list, Aggregator aggregator) {
        super(owner, value, list, aggregator);
    }
}
