/*
 * Wraps an int array with value-based equality, hashing and a bracketed text form. The constructor
 * keeps the given array itself, so later writes to that array show through; EMPTY is a shared
 * zero-length instance.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {

    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

    public final int[] values;
    public final int length;

    public ImmutableIntArray(int[] data) {
        int count = data.length;
        values = data;
        length = count;
    }

    /**
     * The same reference reaches the final line and returns true; another ImmutableIntArray is
     * equal when lengths match and every position holds the same value, and anything else,
     * including null, is not.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ImmutableIntArray) {
                ImmutableIntArray that = (ImmutableIntArray) other;
                int size = that.length;
                if (length == size) {
                    for (int i = 0; i < length; i++) {
                        Preconditions2.checkElementIndex(i, length);
                        int thisValue = values[i];
                        Preconditions2.checkElementIndex(i, size);
                        int thatValue = that.values[i];

                        if (thisValue != thatValue) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return other == this;
    }

    /**
     * Folds elements as hash*31+value starting from 1, e.g. [1, 2] gives 32*31+2 = 994 and an
     * empty array gives 1, so arrays equal under equals hash alike.
     */
    public final int hashCode() {
        int[] data = values;
        int size = length;

        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = hash * 31 + data[i];
        }
        return hash;
    }

    public final String toString() {
        int size = length;

        if (size == 0) {
            return "[]";
        }
        // Five chars per element is only a starting capacity and the builder grows as needed;
        // output looks like [1, 2].
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[').append(values[0]);

        for (int i = 1; i < size; i++) {
            builder.append(", ").append(values[i]);
        }

        builder.append(']');
        return builder.toString();
    }
}
