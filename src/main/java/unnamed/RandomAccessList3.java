/*
 * Abstract random-access list base that passes false to MutableFlagList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList3 extends MutableFlagList implements RandomAccess, IndexedAccess {
    protected RandomAccessList3() {
        super(false);
    }
}
