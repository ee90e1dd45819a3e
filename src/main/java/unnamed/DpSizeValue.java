/*
 * Packs a width and a height as two float bit patterns in one long. It compares and hashes by the
 * raw bits and prints both values through DpFormatter.
 */
package unnamed;

public final class DpSizeValue {
    public final long packedValue;

    public DpSizeValue(long packedValue) {
        this.packedValue = packedValue;
    }

    /** Width, stored in the high 32 bits of the packed value. */
    public static final float getWidth(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /** Height, stored in the low 32 bits of the packed value. */
    public static final float getHeight(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DpSizeValue && packedValue == ((DpSizeValue) other).packedValue;
    }

    @Override
    public final int hashCode() {
        long packedValue = this.packedValue;
        // Folding the high half into the low half lets both width and height affect the hash.
        return (int) (packedValue ^ packedValue >>> 32);
    }

    @Override
    public final String toString() {
        long packedValue = this.packedValue;
        // One packed pattern prints as DpSize.Unspecified instead of as two numbers.
        return packedValue == 9205357640488583168L ? "DpSize.Unspecified" : DpFormatter.format(getWidth(packedValue)) + " x " + DpFormatter.format(getHeight(packedValue));
    }
}
