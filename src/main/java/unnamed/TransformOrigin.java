/*
 * Wraps one packed long, so that equality, hashing and text all depend only on that long.
 */
package unnamed;

public final class TransformOrigin {
    public static final int c = 0;

    // Both pivot fractions 0.5: x in the high 32 bits, y in the low 32 bits.
    public static final long Center =
            (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.5F) & 0xffffffffL;
    public final long packedValue;

    public static String toString(long packedValue) {
        // A value of 5 prints as "TransformOrigin(packedValue=5)"; the raw long is shown, not the
        // unpacked floats.
        return "TransformOrigin(packedValue=" + packedValue + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransformOrigin) {
            long otherValue = ((TransformOrigin) other).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.packedValue;
        // Folds the two 32-bit halves together by XOR, so a value of 0x0000000100000002 hashes to
        // 3.
        return (int) (value ^ value >>> 32);
    }

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final String toString() {
        return toString(this.packedValue);
    }
}
