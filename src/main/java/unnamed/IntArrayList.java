/*
 * Implements a growable list of primitive ints as an array plus a count of used slots. The boxed
 * List methods unbox and delegate to int logic, so values are stored without per-element objects.
 * Most mutators call checkMutable first. Insertions grow the array by half plus one when it is
 * full. Removals shift the tail left in place. A fast path copies arrays directly when adding
 * another IntArrayList.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractMutableList implements PrimitiveIntList, RandomAccess, SizedCollection {
    /**
     * Shared zero-length instance, built with false passed as the superclass flag.
     */
    public static final IntArrayList EMPTY_LIST = new IntArrayList(new int[0], 0, false);
    /**
     * Only indices below size hold elements; the rest of the array is spare capacity.
     */
    public int[] array;
    public int size;

    public IntArrayList(int[] iArr, int i, boolean z) {
        super(z);
        this.array = iArr;
        this.size = i;
    }

    public final void addInt(int i) {
        checkMutable();
        int i2 = this.size;
        int[] iArr = this.array;
        if (i2 == iArr.length) {
            // The new length is size * 3 / 2 + 1, so 0 grows to 1 and 10 grows to 16; without the
            // +1, an empty array would never grow.
            int[] iArr2 = new int[i2 * 3 / 2 + 1];
            System.arraycopy(iArr, 0, iArr2, 0, i2);
            this.array = iArr2;
        }
        this.array[this.size++] = i;
    }

    public final int getInt(int i) {
        ensureIndexInRange(i);
        return this.array[i];
    }

    /**
     * Valid indices are 0 to size - 1, so spare capacity past size is rejected even though the
     * array has those slots.
     */
    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            ListExceptions.indexOutOfBounds(this.size, StringBuilders.create(i, "Index:", ", Size:"));
        }
    }

    @Override
    public final MutableIntList mutableCopyWithCapacity(int i) {
        // A capacity below the current size would drop elements and is refused; extra slots in the
        // copy are zero-filled, and the copy is mutable.
        if (i < this.size) {
            ListExceptions.illegalArgument();
            return null;
        }
        return new IntArrayList(Arrays.copyOf(this.array, i), this.size, true);
    }

    @Override
    public final void add(int i, Object obj) {
        int iIntValue = (Integer) obj;
        checkMutable();
        int i2 = this.size;
        // i may equal size, which appends.
        if (i < 0 || i > i2) {
            ListExceptions.indexOutOfBounds(this.size, StringBuilders.create(i, "Index:", ", Size:"));
            return;
        }
        int[] iArr = this.array;
        // With room left, the tail from i moves right by one in place; for example, inserting at 1
        // in [5,6,7] moves 6 and 7 to indices 2 and 3.
        if (i2 < iArr.length) {
            System.arraycopy(iArr, i, iArr, i + 1, i2 - i);
        } else {
            // When full, the array is copied in two parts so that a gap opens at i; for size 4 and
            // i = 1, the new length is 7, index 0 is copied as is, and indices 1 to 3 go to 2 to
            // 4.
            int[] iArr2 = new int[i2 * 3 / 2 + 1];
            System.arraycopy(iArr, 0, iArr2, 0, i);
            System.arraycopy(this.array, i, iArr2, i + 1, this.size - i);
            this.array = iArr2;
        }
        this.array[i] = iIntValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        checkMutable();
        // Only another IntArrayList takes the array-copy path; every other collection goes through
        // the superclass.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList) collection;
        int i = other.size;
        if (i == 0) {
            return false;
        }
        // The check is written as a subtraction so that it cannot overflow, as size + other.size
        // could.
        int i2 = Integer.MAX_VALUE - this.size;
        int i3 = other.size;
        if (i2 < i3) {
            throw new OutOfMemoryError();
        }
        int i4 = this.size + i3;
        int[] iArr = this.array;
        // The array grows to exactly the needed length here, not by the half-plus-one rule.
        if (i4 > iArr.length) {
            this.array = Arrays.copyOf(iArr, i4);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = i4;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean add(Object obj) {
        addInt((Integer) obj);
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Non-IntArrayList arguments are compared by the superclass.
        if (!(obj instanceof IntArrayList)) {
            return super.equals(obj);
        }
        IntArrayList other = (IntArrayList) obj;
        int i = this.size;
        if (i != other.size) {
            return false;
        }
        int[] iArr = other.array;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.array[i2] != iArr[i2]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        return Integer.valueOf(getInt(i));
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // This matches the List hash formula for Integer elements, since an Integer hashes to
            // its value; for example, [1,2] gives (1*31+1)*31+2 = 994.
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Only Integer arguments can match, so a Long 5 is not found even when 5 is stored.
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int iIntValue = ((Number) obj).intValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.array[i2] == iIntValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        ensureIndexInRange(i);
        int[] iArr = this.array;
        int i2 = iArr[i];
        // Removing the last element needs no shift; only size shrinks.
        if (i < this.size - 1) {
            System.arraycopy(iArr, i + 1, iArr, i, this.size - i - 1);
        }
        this.size--;
        this.modCount++;
        return Integer.valueOf(i2);
    }

    @Override
    public final void removeRange(int i, int i2) {
        checkMutable();
        if (i2 < i) {
            Errors.raise("toIndex < fromIndex");
            return;
        }
        int[] iArr = this.array;
        // The tail from i2 moves down to i; for example, with size 5, removeRange(1,3) copies
        // elements 3 and 4 to indices 1 and 2 and leaves size 3.
        System.arraycopy(iArr, i2, iArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        int iIntValue = (Integer) obj;
        checkMutable();
        ensureIndexInRange(i);
        int[] iArr = this.array;
        int i2 = iArr[i];
        iArr[i] = iIntValue;
        return Integer.valueOf(i2);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
