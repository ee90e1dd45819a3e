/*
 * Adds the RandomAccess marker to the list wrapper, so callers may index it directly; all
 * behaviour comes from RandomAccessListBase.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends RandomAccessListBase implements RandomAccess {
    public RandomAccessListWrapper(List list) {
        super(list);
    }
}
