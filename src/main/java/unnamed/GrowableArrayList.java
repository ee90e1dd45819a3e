/*
 * A random-access list whose live elements are the first size slots of an Object array, with
 * capacity that grows to (size*3)/2+1 when full. Every mutator calls the inherited ensureMutable
 * first and then bumps modCount. get, set and remove check their index through checkIndex, which
 * passes an "Index:…, Size:…" message to Failures.raise. EMPTY is a shared zero-length instance
 * built with mutable false, and withCapacity gives a mutable copy with a larger array.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList extends AbstractGuardedList implements RandomAccess {
    public static final GrowableArrayList EMPTY = new GrowableArrayList(new Object[0], 0, false);
    public Object[] elements;
    public int size;

    public GrowableArrayList(Object[] objArr, int i, boolean z) {
        this.mutable = z;
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // i == size is accepted and appends at the end; only i < 0 or i > size reaches the raise
        // below.
        if (i >= 0 && i <= this.size) {
            int i2 = i + 1;
            Object[] objArr = this.elements;
            int length = objArr.length;
            int i3 = this.size;
            // With spare room the tail shifts one slot right in place. Otherwise it copies into a
            // new array of (size*3)/2+1 slots, leaving slot i open: a full size of 4 grows to 7.
            if (i3 < length) {
                System.arraycopy(objArr, i, objArr, i2, i3 - i);
            } else {
                Object[] objArr2 = new Object[(i3 * 3) / 2 + 1];
                System.arraycopy(objArr, 0, objArr2, 0, i);
                System.arraycopy(this.elements, i, objArr2, i2, this.size - i);
                this.elements = objArr2;
            }
            this.elements[i] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        Failures.raise(CommonUtils.joinWithLabels(i, this.size, "Index:", ", Size:"));
    }

    public final GrowableArrayList withCapacity(int i) {
        // The new capacity may not be below size: with size 5, a request of 5 or more copies,
        // while 4 goes to ArgumentChecks.fail.
        if (i >= this.size) {
            return new GrowableArrayList(Arrays.copyOf(this.elements, i), this.size, true);
        }
        ArgumentChecks.fail();
        return null;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            Failures.raise(CommonUtils.joinWithLabels(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; only size drops.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, i2 - i - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        // A zero-length array, such as a copy of EMPTY's, grows to (0*3)/2+1 = 1, so growth never
        // stalls at zero.
        if (i == objArr.length) {
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }
}
