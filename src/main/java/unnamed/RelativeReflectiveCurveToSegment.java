/*
 * An immutable path segment holding two relative control-point offsets, with value equality over
 * all four floats and a matching hash and text form.
 */
package unnamed;

public final class RelativeReflectiveCurveToSegment extends BitmaskOptions {
    public final float deltaX1;
    public final float deltaY1;
    public final float deltaX2;
    public final float deltaY2;

    public RelativeReflectiveCurveToSegment(float deltaX1, float deltaY1, float deltaX2, float deltaY2) {
        super(2);
        this.deltaX1 = deltaX1;
        this.deltaY1 = deltaY1;
        this.deltaX2 = deltaX2;
        this.deltaY2 = deltaY2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RelativeReflectiveCurveToSegment)) {
            return false;
        } else {
            RelativeReflectiveCurveToSegment other = (RelativeReflectiveCurveToSegment) obj;
            // Float.compare treats every NaN as equal to itself and tells 0.0f apart from -0.0f,
            // unlike ==, so each field is compared by its float value including those cases.
            if (Float.compare(this.deltaX1, other.deltaX1) != 0) {
                return false;
            } else if (Float.compare(this.deltaY1, other.deltaY1) != 0) {
                return false;
            } else if (Float.compare(this.deltaX2, other.deltaX2) != 0) {
                return false;
            } else {
                return Float.compare(this.deltaY2, other.deltaY2) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from deltaX1's bits times 31, folds in deltaY1 and then deltaX2 through
        // HashUtils.mixFloat with 31, and adds deltaY2's bits last. floatToIntBits maps every NaN
        // to one pattern, which agrees with how equals treats NaN in deltaX1 and deltaY2.
        int hash = HashUtils.mixFloat(HashUtils.mixFloat(Float.floatToIntBits(this.deltaX1) * 31, this.deltaY1, 31), this.deltaX2, 31);
        return Float.floatToIntBits(this.deltaY2) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("RelativeReflectiveCurveTo(dx1=");
        builder = builder.append(this.deltaX1);
        builder = builder.append(", dy1=");
        builder = builder.append(this.deltaY1);
        builder = builder.append(", dx2=");
        builder = builder.append(this.deltaX2);
        builder = builder.append(", dy2=");
        return LayoutInflaterHelper.appendAndClose(builder, this.deltaY2, ')');
    }
}
