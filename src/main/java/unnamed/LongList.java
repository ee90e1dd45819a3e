/*
 * Growable list of primitive longs kept in a values array with a separate size count.
 */
package unnamed;

import java.util.Arrays;

public final class LongList extends LongArrayBase {
    public LongList(int capacity) {
        this.values = capacity == 0 ? EmptyLongs.EMPTY : new long[capacity];
    }

    public final void add(long value) {
        int i = this.size + 1;
        long[] jArr = this.values;
        if (jArr.length < i) {
            // Grows to the larger of size + 1 and 1.5 times the length: length 4 becomes 6, length
            // 1 becomes 2.
            this.values = Arrays.copyOf(jArr, Math.max(i, (jArr.length * 3) / 2));
        }
        long[] jArr2 = this.values;
        int i2 = this.size;
        jArr2[i2] = value;
        this.size = i2 + 1;
    }
}
