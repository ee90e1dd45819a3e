/*
 * A straight-line path segment to point (x, y), with value equality on its coordinates.
 */
package unnamed;

public final class LineTo extends BitmaskOptions {
    public final float x;
    public final float y;

    public LineTo(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineTo)) {
            return false;
        }
        LineTo lineTo = (LineTo) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps equals
        // consistent with the bit-based hashCode.
        return Float.compare(this.x, lineTo.x) == 0 && Float.compare(this.y, lineTo.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        // For example, LineTo(1f, 2f) prints as LineTo(x=1.0, y=2.0).
        return "LineTo(x=" + this.x + ", y=" + this.y + ')';
    }
}
