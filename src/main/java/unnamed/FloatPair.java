/*
 * Immutable pair of floats kept as w and h, with value equality and text such as 1.5x2.0.
 */
package unnamed;

public final class FloatPair {
    public final float h;
    public final float w;

    public FloatPair(float width, float height) {
        this.w = width;
        this.h = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof FloatPair)) return false;
        FloatPair floatPair = (FloatPair) obj;
        // Uses ==, so a NaN in either field makes a pair unequal to itself, and XOR in hashCode
        // gives (1,2) and (2,1) the same hash.
        return this.w == floatPair.w && this.h == floatPair.h;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.h) ^ Float.floatToIntBits(this.w);
    }

    @Override
    public final String toString() {
        return this.w + "x" + this.h;
    }
}
