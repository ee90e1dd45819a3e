/*
 * Map from int keys to objects, kept as two parallel arrays sorted by key, with size counting the
 * used slots. put appends when the key is above the largest stored key; otherwise insert
 * binary-searches and either replaces a match, reuses a slot holding DeletedMarker.INSTANCE, or
 * moves later entries up. get treats DeletedMarker values as absent. Both arrays grow with the
 * same size rounding, and clone gives the copy its own arrays.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class SparseArrayCompat implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;

    public SparseArrayCompat(int initialCapacity) {

        // Capacity is computed from 40, not from initialCapacity: the first 2^j - 12 at least 40
        // is 52, and 52 / 4 gives 13 slots.
        int i = 40;
        int idealIntArraySize = i;

        for (int j = 4; j < 32; j++) {
            if (i <= (1 << j) - 12) {
                idealIntArraySize = (1 << j) - 12;
                break;
            }
        }
        int arraySize = idealIntArraySize / 4;

        keys = new int[arraySize];
        values = new Object[arraySize];
    }

    public final void put(int key, Object value) {
        int i = this.size;
        // A key not above the largest stored key can't be appended without breaking the sort
        // order, so it goes through insert.
        if (i != 0 && key <= keys[i - 1]) {
            insert(key, value);
            return;
        }
        if (i >= keys.length) {
            // Growth example: with size 13, 14 * 4 = 56 rounds up to 116, giving 29 slots.
            int i1 = (i + 1) * 4;
            int idealIntArraySize = i1;
            for (int j = 4; j < 32; j++) {
                if (i1 <= ((1 << j) - 12)) {
                    idealIntArraySize = ((1 << j) - 12);
                    break;
                }
            }
            int arraySize = idealIntArraySize / 4;
            keys = Arrays.copyOf(keys, arraySize);
            values = Arrays.copyOf(values, arraySize);
        }
        keys[i] = key;
        values[i] = value;
        size = i + 1;
    }

    @Override
    public final SparseArrayCompat clone() {
        try {
            Object clone = super.clone();
            clone.getClass();
            SparseArrayCompat intObjectMap = (SparseArrayCompat) clone;
            intObjectMap.keys = keys.clone();
            intObjectMap.values = values.clone();
            return intObjectMap;
        } catch (Throwable cnse) {
            throw rethrow(cnse);
        }


    }

    public final Object get(int i) {
        int i1 = EmptyArrays.binarySearch(keys, size, i);
        if (i1 < 0) {
            return null;
        }
        Object object = values[i1];
        // Slots marked deleted read as absent.
        return object == DeletedMarker.INSTANCE ? null : object;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public final void insert(int key, Object value) {
        int i = this.size;

        int i2 = EmptyArrays.binarySearch(keys, i, key);

        if (i2 >= 0) {
            values[i2] = value;
            return;
        }

        // The negated miss result is used as the index where the key belongs in sorted order.
        int i1 = i2 ^ -1;

        // A deleted slot at the insertion point can take the key directly because the order still
        // holds.
        if (i1 < size && values[i1] == DeletedMarker.INSTANCE) {
            keys[i1] = key;
            values[i1] = value;
            return;
        }

        int i3 = size;
        if (i3 >= keys.length) {
            int i4 = (i3 + 1) * 4;
            int idealByteArraySize = i4;
            for (int i5 = 4; i5 < 32; i5++) {
                if (i4 <= ((1 << i5) - 12)) {
                    idealByteArraySize = ((1 << i5) - 12);
                    break;
                }
            }
            int arraySize = idealByteArraySize / 4;
            keys = Arrays.copyOf(keys, arraySize);
            values = Arrays.copyOf(values, arraySize);
        }
        // When entries follow the insertion point, they must move up one place before the new
        // entry is written there.
        i = size - i1;
        if (i != 0) {
            ArraysKt.i(i1 + 1, i1, size, keys, keys);
            ArraysKt.k(values, i1 + 1, values, i1, size);
        }
        this.keys[i1] = key;
        this.values[i1] = value;
        this.size++;
    }

    public final Object valueAt(int index) {
        if (index >= values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return values[index];
    }

    @Override
    public final String toString() {
        if (size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 28);
        sb.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys[i]);
            sb.append('=');
            Object object = valueAt(i);
            // A map that contains itself prints a marker instead of recursing.
            if (object != this) {
                sb.append(object);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
