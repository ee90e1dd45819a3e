/*
 * Default constants: the flags are zero, and the packed size is built by PackedValues.pack from
 * four zeros.
 */
package unnamed;

public abstract class TimingDefaults {
    public static final int DEFAULT_FLAGS;
    public static final long DEFAULT_PACKED_SIZE;

    static {
        long j;
        int i = 0;
        DEFAULT_FLAGS = i;
        j = PackedValues.pack(i, i, i, i);
        DEFAULT_PACKED_SIZE = j;
    }
}
