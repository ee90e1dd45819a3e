package unnamed;

/**
 * Two 32-bit values packed in one long, boxed: a text range (start in the high half, end in the
 * low half) or a float size. The static helpers work on the raw packed long.
 */
public final class PackedSize {
    /** Read by callers only to make sure this class is initialized; carries no value. */
    public static final int companionMarker = 0;

    /** The empty range at offset 0. */
    public static final PackedSize ZERO = new PackedSize(0L);

    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static int getStart(long packed) {
        return (int) (packed >> 32);
    }

    public static int getEnd(long packed) {
        return (int) (packed & 0xffffffffL);
    }

    public static int start(long packed) {
        return getStart(packed);
    }

    public static int end(long packed) {
        return getEnd(packed);
    }

    public int getStart() {
        return getStart(packedValue);
    }

    public int getEnd() {
        return getEnd(packedValue);
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }

    public static boolean areEqual(long packed, PackedSize other) {
        return other != null && other.packedValue == packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedSize && ((PackedSize) other).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "PackedSize(" + getStart(packedValue) + ", " + getEnd(packedValue) + ')';
    }
}
