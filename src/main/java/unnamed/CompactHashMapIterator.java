/*
 * Fail-fast iterator over the slots of a y42. It walks indexes from 0 up to, but not including,
 * the map's g and hands each index to the subclass's keyAt or valueAt. The constructor used sets
 * the kind: the one-argument constructor gives kind 0 and the byte overload gives kind 1. next()
 * and remove() share nextIndex and lastReturnedIndex, so remove() is accepted only after a next()
 * that has not already been followed by a remove().
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

/**
 * Iterates a y42 by slot index. Kind 0 yields keyAt(i) and any other kind yields valueAt(i). Each
 * call first compares y42.f with the count captured at construction and stops through FailureThrower.concurrentModification()
 * when they differ.
 */
public abstract class CompactHashMapIterator implements Iterator {
    /**
     * Snapshot of the map's f taken at construction and changed only by this iterator's own
     * remove(); any other mismatch sends next() and remove() to
     * FailureThrower.concurrentModification().
     */
    public int expectedModCount;
    public final int kind;
    public final AbstractMap map;
    /**
     * -1 means exhausted; otherwise this is the slot index the next call to next() will read.
     */
    public int nextIndex;
    /**
     * Stays -1 until next() succeeds and returns to -1 after each remove(), which is the state
     * remove() checks.
     */
    public int lastReturnedIndex;

    /**
     * The byte argument is unused; it only selects this overload, which sets kind 1.
     */
    public CompactHashMapIterator(y42 compactHashMap, byte b) {
        this.kind = 1;
        this.map = compactHashMap;
        this.expectedModCount = compactHashMap.f;
        // An empty map starts at -1, so hasNext() is false from the start.
        this.nextIndex = compactHashMap.isEmpty() ? -1 : 0;
        this.lastReturnedIndex = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.nextIndex >= 0;
            default:
                return this.nextIndex >= 0;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i;
        int i2 = -1;
        Object obj = null;
        switch (this.kind) {
            case 0:
                y42 backingMap = (y42) this.map;
                if (backingMap.f == this.expectedModCount) {
                    if (hasNext()) {
                        i = this.nextIndex;
                        this.lastReturnedIndex = i;
                        Object keyAt = keyAt(i);
                        int i3 = this.nextIndex + 1;
                        // Stepping past the last slot turns nextIndex into -1: with g of 3,
                        // returning index 2 gives 3, which is not below 3, so iteration ends.
                        if (i3 < backingMap.g) {
                            i2 = i3;
                        }
                        this.nextIndex = i2;
                        obj = keyAt;
                    } else {
                        // Calling next() when exhausted goes to ChecksHelper.b(), and if that call
                        // returns, next() yields null.
                        ChecksHelper.b();
                        break;
                    }
                } else {
                    FailureThrower.concurrentModification();
                    break;
                }
                break;
            default:
                y42 otherBackingMap = (y42) this.map;
                if (otherBackingMap.f == this.expectedModCount) {
                    if (hasNext()) {
                        i = this.nextIndex;
                        this.lastReturnedIndex = i;
                        Object valueAt = valueAt(i);
                        int i4 = this.nextIndex + 1;
                        if (i4 < otherBackingMap.g) {
                            i2 = i4;
                        }
                        this.nextIndex = i2;
                        obj = valueAt;
                    } else {
                        ChecksHelper.b();
                        break;
                    }
                } else {
                    FailureThrower.concurrentModification();
                    break;
                }
                break;
        }
        return obj;
    }

    @Override // java.util.Iterator
    public final void remove() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                y42 backingMap = (y42) this.map;
                if (backingMap.f == this.expectedModCount) {
                    if (this.lastReturnedIndex < 0) {
                        z = false;
                    }
                    Preconditions2.o("no calls to next() since the last call to remove()", z);
                    // Raising expectedModCount by 32 before the removal lets the next f comparison
                    // pass, provided the map's remove moves f by the same step; otherwise the
                    // iterator would treat its own removal as a concurrent change.
                    this.expectedModCount += 32;
                    int i = this.lastReturnedIndex;
                    backingMap.remove(backingMap.i()[i]);
                    // Steps back one slot so the following next() reads lastReturnedIndex again;
                    // if next() had already reached the end, -1 becomes -2 and hasNext() stays
                    // false.
                    this.nextIndex--;
                    this.lastReturnedIndex = -1;
                    return;
                }
                FailureThrower.concurrentModification();
                return;
            default:
                y42 otherBackingMap = (y42) this.map;
                if (otherBackingMap.f != this.expectedModCount) {
                    FailureThrower.concurrentModification();
                    return;
                }
                if (this.lastReturnedIndex < 0) {
                    z = false;
                }
                if (!z) {
                    // Kind 1 reports this through FailureThrower.n and returns, while kind 0 goes through
                    // Preconditions2.o.
                    FailureThrower.n("no calls to next() since the last call to remove()");
                    return;
                }
                this.expectedModCount += 32;
                int i2 = this.lastReturnedIndex;
                // Kind 1 takes the key to remove from the map's d array, while kind 0 uses i();
                // both index it by the last returned slot.
                Object[] objArr = otherBackingMap.d;
                objArr.getClass();
                otherBackingMap.remove(objArr[i2]);
                this.nextIndex--;
                this.lastReturnedIndex = -1;
                return;
        }
    }

    public abstract Object keyAt(int i);

    public abstract Object valueAt(int i);

    public CompactHashMapIterator(y42 compactHashMap) {
        this.kind = 0;
        this.map = compactHashMap;
        this.expectedModCount = compactHashMap.f;
        this.nextIndex = compactHashMap.isEmpty() ? -1 : 0;
        this.lastReturnedIndex = -1;
    }
}
