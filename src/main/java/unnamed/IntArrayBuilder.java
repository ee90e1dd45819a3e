/*
 * Growable int buffer: size counts the filled slots, ensureCapacity grows the backing array, and
 * build returns a value holding a trimmed copy.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayBuilderBase {
    public int[] values;
    public int size = 0;

    @Override // unnamed.ArrayBuilderBase
    public final Object build() {
        // Copies only the first size ints, so later writes to values do not reach the built value.
        int[] copyOf = Arrays.copyOf(this.values, this.size);
        return new IntArrayValue(copyOf);
    }

    @Override // unnamed.ArrayBuilderBase
    public final void ensureCapacity(int capacity) {
        int[] current = this.values;
        if (current.length < capacity) {
            // Grows to the larger of the request and double the current length: length 8 with a
            // request of 10 gives 16, and a request of 20 gives 20.
            int doubled = current.length * 2;
            if (capacity < doubled) {
                capacity = doubled;
            }
            this.values = Arrays.copyOf(current, capacity);
        }
    }

    @Override // unnamed.ArrayBuilderBase
    public final int position() {
        return this.size;
    }
}
