/*
 * Immutable long-backed integer object. Values from -100 to 256 are shared through a cache that
 * fills on demand, and a writer visit emits the value's decimal digits.
 */
package unnamed;

import java.io.IOException;

public final class CosInteger extends CosNumber {
    /**
     * 357 slots cover -100..256, and a value's slot is value+100, so -100 maps to 0 and 256 to
     * 356. The array is declared before ZERO so that it exists when ZERO's initializer calls
     * valueOf.
     */
    public static final CosInteger[] CACHE = new CosInteger[357];
    public static final CosInteger ZERO = valueOf(0L);
    public static final CosInteger THREE;
    public static final CosInteger MAX;
    public static final CosInteger MIN;
    public final long value;
    public final boolean valid;

    static {
        valueOf(1L);
        valueOf(2L);
        THREE = valueOf(3L);
        // The extremes are built directly with valid set to false, bypassing the cache; equals
        // ignores that flag, so MAX equals valueOf(Long.MAX_VALUE).
        MAX = new CosInteger(false, Long.MAX_VALUE);
        MIN = new CosInteger(false, Long.MIN_VALUE);
    }

    public CosInteger(boolean valid, long value) {
        this.value = value;
        this.valid = valid;
    }

    public static CosInteger valueOf(long value) {
        if (-100 <= value && value <= 256) {
            int i = ((int) value) + 100;
            CosInteger[] cosIntegerArr = CACHE;
            if (cosIntegerArr[i] == null) {
                cosIntegerArr[i] = new CosInteger(true, value);
            }
            return cosIntegerArr[i];
        }
        return new CosInteger(true, value);
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final int intValue() {
        // Keeps only the low 32 bits, e.g. 4294967297 gives 1.
        return (int) this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CosInteger) && ((CosInteger) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // The signed shift folds the high half into the low half: for -1 both halves are all ones,
        // so the hash is 0.
        return (int) (j ^ (j >> 32));
    }

    @Override
    public final Object accept(CosWriter cosWriter) throws IOException {
        cosWriter.output.write(String.valueOf(this.value).getBytes("ISO-8859-1"));
        return null;
    }

    @Override
    public final float floatValue() {
        return (float) this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("COSInt{");
        return StringConcat.appendAndBuild(this.value, "}", sb);
    }
}
