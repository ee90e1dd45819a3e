/*
 * An immutable relative line-to path segment holding an offset dx, dy, with value equality,
 * hashing and a readable toString.
 */
package unnamed;

public final class RelativeLineToSegment extends BitmaskOptions {

    public final float dx;

    public final float dy;

    public RelativeLineToSegment(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeLineToSegment)) {
            return false;
        }
        RelativeLineToSegment relativeLineToSegment = (RelativeLineToSegment) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the floatToIntBits hash.
        return Float.compare(this.dx, relativeLineToSegment.dx) == 0 && Float.compare(this.dy, relativeLineToSegment.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31*bits(dx) + bits(dy). For example, dx 0 and dy 1.0 give
        // 1065353216.
        return Float.floatToIntBits(this.dy) + (Float.floatToIntBits(this.dx) * 31);
    }

    @Override
    public final String toString() {
        // Prints, for example, RelativeLineTo(dx=1.0, dy=-2.5).
        StringBuilder builder = new StringBuilder("RelativeLineTo(dx=");
        builder.append(this.dx);
        builder.append(", dy=");
        builder.append(this.dy);
        builder.append(')');
        return builder.toString();
    }
}
