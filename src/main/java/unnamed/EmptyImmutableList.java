/*
 * A list that reports zero elements from every size and length query. A single EMPTY instance is
 * backed by a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableListBase {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0]);
    public final transient Object[] elements;

    public EmptyImmutableList(Object[] elements) {
        super(0);
        this.elements = elements;
    }

    /**
     * Copies zero elements and returns 0 as the count written.
     */
    @Override // unnamed.ImmutableListBase
    public final int copyIntoArray(Object[] array) {
        System.arraycopy(this.elements, 0, array, 0, 0);
        return 0;
    }

    @Override // unnamed.ImmutableListBase
    public final int getOffset() {
        return 0;
    }

    @Override // unnamed.ImmutableListBase
    public final int getLength() {
        return 0;
    }

    @Override // unnamed.ImmutableListBase
    public final Object[] getInternalArray() {
        return this.elements;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against a size of 0, so no index is in range for this list.
        IndexChecks.checkIndex(i, 0);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return 0;
    }
}
