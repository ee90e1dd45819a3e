/*
 * Aggregator subclass whose only addition is the RandomAccess marker; construction passes straight
 * through to Aggregator.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends Aggregator implements RandomAccess {
    public RandomAccessWrappedList(MultimapBase owner, Object value, List list, Aggregator aggregator) {
        super(owner, value, list, aggregator);
    }
}
