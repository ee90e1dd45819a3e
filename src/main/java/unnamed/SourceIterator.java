/*
 * Iterator over one of three sources chosen by kind. Kind 0 walks an Object array. Kind 1 walks
 * the slice of a KeyRangeSet's map values between getStart and getEnd. Any other kind walks a
 * PackedTable reached through an IndexedView. index counts the elements already returned: hasNext
 * compares it with the source's size, and next reads at it and then advances. remove throws for
 * every kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator {
    public final int kind;
    public final Object source;
    /**
     * Count of elements returned so far, which is also the offset of the next element from the
     * source's start.
     */
    public int index;

    public SourceIterator(Object source, int kind) {
        this.kind = kind;
        this.index = 0;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        Object source = this.source;
        boolean next = false;
        switch (kind) {
            case 0:
                if (this.index < ((Object[]) source).length) {
                    next = true;
                }
                return next;
            case 1:
                int index = this.index;
                KeyRangeSet set = (KeyRangeSet)source;
                // The slice length is end minus start; start 3 and end 7 give 4 elements.
                int used = set.getEnd() - set.getStart();
                if(index < used) {
                    next = true;
                }
                return next;
            default:
                return this.index < ((PackedTable)((IndexedView)source).table).size;
        }
    }

    @Override
    public final Object next() {
        Object item;
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                int index = this.index;
                Object[] array = (Object[])source;
                // Once index equals the array length, this throws with that index in the message
                // instead of reading.
                if(index == array.length) {
                    throw new NoSuchElementException("Out of elements: " + this.index);
                }
                this.index = index + 1;
                return array[index];
            case 1:
                int index2 = this.index;
                KeyRangeSet set = (KeyRangeSet)source;
                if(index2 >= set.getEnd() - set.getStart()) {
                    // Past the slice end, Buffer.noSuchElement is called and null is the fallback
                    // result.
                    Buffer.noSuchElement();
                    item = null;
                }
                else {
                    Object[] arr = set.map.values;
                    int nextIndex = index2 + 1;
                    this.index = nextIndex;
                    // nextIndex - 1 is the old index, so this reads start + index; with start 3
                    // and index 0 the first element is values[3].
                    int position = set.getStart() + nextIndex - 1;
                    item = arr[position];
                }
                return item;
            default:
                int current = this.index++;
                PackedTable table = (PackedTable)((IndexedView)source).table;
                // Only the entry's low five bits (0 to 31) are passed to valueAt as the slot.
                return table.valueAt(table.entries[current] & 0x1F);
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Cannot remove element from an Array.");
            case 1:
                throw new UnsupportedOperationException();
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }
}
