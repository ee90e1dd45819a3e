/*
 * Value wrapper around a packed long, compared and hashed by that long alone.
 */
package unnamed;

public final class TextUnitType {
    public final long packedValue;

    public TextUnitType(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isSameValue(long first, long second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextUnitType) {
            long value = ((TextUnitType) other).packedValue;
            return this.packedValue == value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.packedValue;
        // Folds the high 32 bits into the low ones, the same result Long.hashCode gives.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        long value = this.packedValue;
        // Only 0 gives "Unspecified"; 4294967296 (1L << 32) and 8589934592 (2L << 32) give empty
        // strings, and every other value gives "Invalid".
        return isSameValue(value, 0L) ? "Unspecified" : isSameValue(value, 4294967296L) ? "" : isSameValue(value, 8589934592L) ? "" : "Invalid";
    }
}
