/*
 * Presents a single slot of a flat array as a read-only list of size one, addressing elements
 * pairwise from a fixed offset.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingEntryView extends ImmutableListBase {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public AlternatingEntryView(Object[] objArr, int i) {
        super(3);
        this.elements = objArr;
        this.offset = i;
        this.length = 1;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        // Index maps to slot 2*index + offset. Since length is always 1, only index 0 passes the
        // check, so get reads elements[offset], e.g. offset 3 reads elements[3]; a null slot
        // throws NullPointerException.
        Object obj = this.elements[index + index + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
