/*
 * Read-only list over the first elementCount slots of an array that may be longer than the count;
 * EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends s16 {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] array;
    public final transient int elementCount;

    public RegularImmutableList(Object[] objArr, int i) {
        this.array = objArr;
        this.elementCount = i;
    }

    /**
     * Copies the elementCount elements into objArr starting at i and returns the index after them:
     * with i of 3 and four elements, it fills 3 to 6 and returns 7.
     */
    @Override
    public final int b(int i, Object[] objArr) {
        Object[] objArr2 = this.array;
        int i2 = this.elementCount;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    /**
     * Returns the backing array itself, not a copy.
     */
    @Override
    public final Object[] c() {
        return this.array;
    }

    @Override
    public final int d() {
        return this.elementCount;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Indexes at or past elementCount are rejected even when the array is longer, and a null
        // slot throws NullPointerException.
        Preconditions2.checkElementIndex(i, this.elementCount);
        Object obj = this.array[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.elementCount;
    }
}
