/*
 * Iterates the object numbers listed by a PDF cross-reference stream's /Index array of (first
 * number, count) pairs. The constructor turns the pairs into parallel arrays of starts and
 * exclusive ends. next walks one range to its end, then jumps to the next start. hasNext stops at
 * the end of the last pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class XrefObjectNumberIterator implements Iterator {
    public final long[] starts;
    public final long[] ends;
    public int index;
    public long currentRangeEnd;
    public long nextNumber;
    public long limit;

    public XrefObjectNumberIterator(CosArray cosArray) {
        this.index = 0;
        this.currentRangeEnd = 0L;
        this.nextNumber = 0L;
        this.limit = 0L;
        ArrayList arrayList = cosArray.items;
        // An odd trailing entry is still type-checked but then dropped by the break, so only
        // complete pairs fill the arrays.
        int size = arrayList.size() / 2;
        this.starts = new long[size];
        this.ends = new long[size];
        Iterator it = arrayList.iterator();
        int i = 0;
        // The /Index array holds pairs of (first object number, count)
        while (it.hasNext()) {
            CosBase cosBase = (CosBase) it.next();
            if (!(cosBase instanceof CosInteger)) {
                Logger4.fail("Xref stream must have integer in /Index array");
                throw null;
            }
            long j = ((CosInteger) cosBase).value;
            if (!it.hasNext()) {
                break;
            }
            CosBase cosBase2 = (CosBase) it.next();
            if (!(cosBase2 instanceof CosInteger)) {
                Logger4.fail("Xref stream must have integer in /Index array");
                throw null;
            }
            long j2 = ((CosInteger) cosBase2).value;
            long[] jArr = this.starts;
            int i2 = i + 1;
            jArr[i] = j;
            this.ends[i] = j + j2;
            i = i2;
        }
        long[] jArr2 = this.starts;
        long j3 = jArr2[0];
        this.nextNumber = j3;
        long[] jArr3 = this.ends;
        this.currentRangeEnd = jArr3[0];
        // limit is the last pair's end, so iteration assumes the pairs come in ascending order.
        // For /Index [0 3 10 2], starts are {0, 10}, ends are {3, 12}, and the numbers come out as
        // 0, 1, 2, 10, 11.
        this.limit = jArr3[i - 1];
    }

    @Override
    public final boolean hasNext() {
        return this.nextNumber < this.limit;
    }

    @Override
    public final Long next() {
        long j = this.nextNumber;
        if (j < this.limit) {
            if (j < this.currentRangeEnd) {
                this.nextNumber = 1 + j;
                return Long.valueOf(j);
            }
            // On reaching a range's end, the iterator moves to the next pair and returns its start
            // directly, leaving nextNumber one past it.
            int i = this.index + 1;
            this.index = i;
            long j2 = this.starts[i];
            this.nextNumber = j2;
            this.currentRangeEnd = this.ends[i];
            this.nextNumber = j2 + 1;
            return Long.valueOf(j2);
        }
        ChecksHelper.fail();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
