/*
 * Immutable value holding the two relative offset pairs of a relative quadratic curve step,
 * compared by all four floats. equals uses Float.compare, so NaN equals NaN and 0.0f differs from
 * -0.0f. This matches hashCode, which combines the floats' bit patterns.
 */
package unnamed;

public final class RelativeQuadTo extends BitmaskOptions {

    public final float dx1;
    public final float dx2;
    public final float dy1;
    public final float dy2;

    /**
     * Arguments come in the order dx1, dy1, dx2, dy2, which differs from the field declaration
     * order.
     */
    public RelativeQuadTo(float deltaX1, float deltaY1, float deltaX2, float deltaY2) {
        super(1);
        dx1 = deltaX1;
        dy1 = deltaY1;
        dx2 = deltaX2;
        dy2 = deltaY2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo other = (RelativeQuadTo) obj;
        // Float.compare rather than == keeps equals consistent with the bit-pattern hash.
        if (Float.compare(dx1, other.dx1) != 0) {
            return false;
        }
        if (Float.compare(dy1, other.dy1) != 0) {
            return false;
        }
        if (Float.compare(dx2, other.dx2) != 0) {
            return false;
        }
        return Float.compare(dy2, other.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds dx1, dy1 and dx2 through hashWithFloat with multiplier 31, then adds dy2's bits
        // last; these are the same four fields equals checks.
        return Float.floatToIntBits(dy2) + CommonHelpers.hashWithFloat(CommonHelpers.hashWithFloat(Float.floatToIntBits(dx1) * 31, dy1, 31), dx2, 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("RelativeQuadTo(dx1=");
        stringbuilder.append(dx1);
        // The separators are empty, so the values are appended back to back; the final call
        // receives dy2 and ')' to finish the text.
        stringbuilder.append("");
        stringbuilder.append(dy1);
        stringbuilder.append("");
        stringbuilder.append(dx2);
        stringbuilder.append("");
        return LayoutInflaterHelper.appendClosing(stringbuilder, dy2, ')');
    }
}
