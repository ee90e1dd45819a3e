/*
 * Holds a map as one flat array of alternating keys and values. The sorting constructor
 * merge-sorts the pairs with the given comparator, skips null keys, lets a null value remove its
 * key and keeps only the last of equal keys. The other constructor stores an array as it is.
 * Equality, hashing, iteration, size and printing all work directly on that flat array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.BiConsumer;

public abstract class ImmutableKeyValueMap {

    /**
     * Keys sit at even indexes, each followed by its value. After the sorting constructor, keys
     * are in comparator order with no null keys, null values or repeats.
     */
    public final Object[] keyValues;
    public int cachedHashCode;
    public ImmutableKeyValueMap(Object[] alternativeKeyValues, Comparator comparator) {
        ArgumentChecks.check("You must provide an even number of key/value pair arguments.", (alternativeKeyValues.length % 2) == 0);
        if (alternativeKeyValues.length != 0) {
            Object[] anObject = new Object[alternativeKeyValues.length];
            System.arraycopy(alternativeKeyValues, 0, anObject, 0, alternativeKeyValues.length);
            // Sorts the caller's array in place, using the copy as scratch, since mergeSort needs
            // both arrays to hold the same pairs on entry. Ties keep input order, so among equal
            // keys the last one given sorts last.
            mergeSort(anObject, 0, alternativeKeyValues.length, alternativeKeyValues, comparator);
            int n3 = 0;
            Object key = null;
            for (int i = 0; i < alternativeKeyValues.length; i += 2) {
                Object key2 = alternativeKeyValues[i];
                Object value = alternativeKeyValues[i + 1];
                // n3 is the write index and key is the last kept key. Pairs with a null key are
                // skipped entirely.
                if (key2 != null) {
                    // A repeated key replaces the previous entry.
                    if (key != null && comparator.compare(key2, key) == 0) {
                        n3 -= 2;
                    }
                    // A null value removes the key, because any earlier equal entry was just
                    // backed out. Resetting key stops a later equal key from backing out further.
                    // For example, [k,1,k,null] leaves no entries.
                    if (value == null) {
                        key = null;
                    } else {
                        alternativeKeyValues[n3] = key2;
                        alternativeKeyValues[n3 + 1] = value;
                        key = key2;
                        n3 += 2;
                    }
                }
            }
            // Trims the array to the kept pairs. For example, three input pairs with one repeated
            // key leave n3 = 4 and a four-slot array.
            if (alternativeKeyValues.length != n3) {
                Object[] copyFrom = new Object[n3];
                System.arraycopy(alternativeKeyValues, 0, copyFrom, 0, n3);
                alternativeKeyValues = copyFrom;
            }
        }
        keyValues = alternativeKeyValues;
    }


    /**
     * Sorts the pairs of buffer[start, end) by key, with internalArray as scratch holding the same
     * contents. The two arrays swap roles at each level, so each merge reads sorted halves from
     * internalArray into buffer. A range of one pair is already sorted.
     */
    public static void mergeSort(Object[] internalArray, int start, int end, Object[] buffer, Comparator comparator) {
        int currentSize = end - start;
        if (currentSize <= 2) {
            return;
        }
        // Rounds the midpoint down to an even index so a pair is never split. For example, start 0
        // and end 6 give 2, and start 2 and end 6 give 4.
        int normalizedMidIndex = 2 * ((end + start) / 4);
        int currentEnd = start;
        mergeSort(buffer, start, normalizedMidIndex, internalArray, comparator);
        mergeSort(buffer, normalizedMidIndex, end, internalArray, comparator);
        currentSize = normalizedMidIndex;
        int i = start;
        while (i < end) {
            // currentEnd walks the left half and currentSize walks the right half. Once one half
            // is used up, the rest comes from the other. Null keys order before all others, and
            // ties take the left pair, which keeps the sort stable.
            if (currentEnd >= normalizedMidIndex - 1) {
                buffer[i] = internalArray[currentSize];
                buffer[i + 1] = internalArray[currentSize + 1];
                currentSize += 2;
            } else if (currentSize >= end - 1) {
                buffer[i] = internalArray[currentEnd];
                buffer[i + 1] = internalArray[currentEnd + 1];
                currentEnd += 2;
            } else {
                Object endKey = internalArray[currentSize];
                Object currentKey = internalArray[currentEnd];
                int compared = currentKey == null ? endKey == null ? 0 : -1 : endKey == null ? 1 : comparator.compare(currentKey, endKey);
                if (compared <= 0) {
                    buffer[i] = internalArray[currentEnd];
                    buffer[i + 1] = internalArray[currentEnd + 1];
                    currentEnd += 2;
                } else {
                    buffer[i] = internalArray[currentSize];
                    buffer[i + 1] = internalArray[currentSize + 1];
                    currentSize += 2;
                }
            }
            i += 2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImmutableKeyValueMap)) {
            return false;
        }
        ImmutableKeyValueMap that = (ImmutableKeyValueMap) obj;
        return Arrays.equals(keyValues, that.keyValues);
    }

    public final void forEach(BiConsumer action) {
        if (action != null) {
            for (int i = 0; i < keyValues.length; i += 2) {
                action.accept(keyValues[i], keyValues[i + 1]);
            }
        }
    }

    @Override
    public final int hashCode() {
        int h = cachedHashCode;
        // 0 marks the hash as not yet cached, so a computed hash of 0 is recomputed on every call.
        if (h == 0) {
            h = Arrays.hashCode(keyValues) ^ 1000003;
            cachedHashCode = h;
        }
        return h;
    }

    public final boolean isEmpty() {
        return keyValues.length == 0;
    }

    public final int size() {
        return keyValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            String result = value instanceof String ? StringUtils2.appendToString(new StringBuilder("\""), (String) value, '\"') : value.toString();
            builder.append(keyValues[i]);
            builder.append("=");
            builder.append(result);
            builder.append(", ");
        }
        // Drops the trailing ", " when any pair was written, so an empty map prints {}. String
        // values are quoted, as in {a="x", b=2}.
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 2);
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Stores the array as given, without checking, sorting or removing entries.
     */
    public ImmutableKeyValueMap(Object[] keyValues2) {
        keyValues = keyValues2;
    }
}
