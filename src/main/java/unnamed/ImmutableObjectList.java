/*
 * Keeps a growable list in an Object array whose first count slots hold the elements; slots past
 * count are spare capacity. Inserts and removes shift the tail with System.arraycopy, a full array
 * grows to count*3/2+1, and each change bumps modCount. Every mutator calls a() first, and zza
 * copies the list into a larger array.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ImmutableObjectList extends zve implements RandomAccess {

    /**
     * Shared zero-capacity instance; its first add grows the array to length 1.
     */
    public static final ImmutableObjectList EMPTY;

    public Object[] elements;

    public int count;

    static {
        ImmutableObjectList empty = new ImmutableObjectList(new Object[0], 0);
        EMPTY = empty;
        empty.a = false;
    }

    public ImmutableObjectList(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    @Override
    public final void add(int index, Object element) {
        a();
        if (index < 0 || index > this.count) {
            Logger4.indexOutOfBounds(outOfBoundsMessage(index));
            return;
        }
        Object[] objArr = this.elements;
        if (objArr.length > this.count) {
            System.arraycopy(objArr, index, objArr, index + 1, this.count - index);
        } else {
            // Grows and opens the gap in one pass: the prefix is copied to the same spot and the
            // tail one slot to the right. With count 4 the new length is 7.
            Object[] objArr2 = new Object[((this.count * 3) / 2) + 1];
            System.arraycopy(objArr, 0, objArr2, 0, index);
            System.arraycopy(this.elements, index, objArr2, index + 1, this.count - index);
            this.elements = objArr2;
        }
        this.elements[index] = element;
        this.count++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.count) {
            Logger4.indexOutOfBounds(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.count;
    }

    @Override
    public final Object remove(int index) {
        a();
        checkIndex(index);
        Object obj = this.elements[index];
        // Removing the last element needs no shift; only count drops.
        if (index < this.count - 1) {
            Object[] objArr = this.elements;
            System.arraycopy(objArr, index + 1, objArr, index, (this.count - index) - 1);
        }
        this.count--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object element) {
        a();
        checkIndex(index);
        Object[] objArr = this.elements;
        Object previous = objArr[index];
        objArr[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final n5f zza(int capacity) {
        // The copy keeps count, so a capacity below count would drop elements; that case goes to
        // Logger9.illegalArgument and returns null.
        if (capacity >= this.count) {
            Object[] objArr = this.elements;
            Object[] copyOf = Arrays.copyOf(objArr, capacity);
            return new ImmutableObjectList(copyOf, this.count);
        }
        Logger9.illegalArgument();
        return null;
    }

    @Override
    public final boolean add(Object obj) {
        a();
        int i = this.count;
        Object[] objArr = this.elements;
        // Starting from an empty array, the length grows 0, 1, 2, 4, 7, 11.
        if (i == objArr.length) {
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.count;
        this.count = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }
}
