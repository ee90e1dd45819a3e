/*
 * Immutable wrapper around a long value with value-based equals, hashCode and toString, plus
 * static helpers for hashing and comparing raw longs.
 */
package unnamed;

public final class DurationNs
{
    public final long value;

    public DurationNs(final long value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "DurationNs(value=" + this.value + ')';
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other instanceof DurationNs) {
            if (this.value == ((DurationNs)other).value) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return hashLong(this.value);
    }
    
    public static int hashLong(final long n) {
        // XORs the high word into the low word and keeps the low 32 bits, so 0x100000001 hashes to
        // 0.
        return (int)(n ^ n >>> 32);
    }
    
    public static final int compare(final long n, final long n2) {
        // Returns 1, 0 or -1 without subtracting, so extreme pairs such as Long.MIN_VALUE and
        // Long.MAX_VALUE cannot overflow and compare correctly.
        return (n > n2) ? 1 : ((n == n2) ? 0 : -1);
    }
}
