/*
 * Immutable chromaticity pair with value equality and a conversion to XYZ with Y normalized to 1.
 */
package unnamed;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        // Divides by y: (0.3, 0.3) gives (1, 1, 1.333...), and a y of 0 yields infinite or NaN
        // components.
        return new float[]{this.x / this.y, 1F, (1F - this.x - this.y) / this.y};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof WhitePoint)) {
            return false;
        }

        WhitePoint whitePoint = (WhitePoint)other;
        // Float.compare treats NaN as equal to itself and keeps 0.0 distinct from -0.0, which
        // agrees with the floatToIntBits values used in hashCode.
        if (Float.compare(this.x, whitePoint.x) != 0) {
            return false;
        }

        return Float.compare(this.y, whitePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        int i = Float.floatToIntBits(this.x) * 0x1F;
        return Float.floatToIntBits(this.y) + i;
    }

    @Override
    public final String toString() {
        return LayoutInflaterHelper.appendAndClose(new StringBuilder("WhitePoint(x=").append(this.x).append(""), this.y, ')');
    }
}
