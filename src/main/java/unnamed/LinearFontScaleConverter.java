/*
 * Converts between sp and pixel values by one constant factor: toPx multiplies by fontScale and
 * toSp divides by it. With scale 1.5, a value of 10 becomes 15 and converts back to 10.
 */
package unnamed;

public final class LinearFontScaleConverter implements FontScaleConversion {

    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override
    public final float toSp(float f) {
        // A fontScale of 0 gives infinity, or NaN for an input of 0.
        return f / this.fontScale;
    }

    @Override
    public final float toPx(float f) {
        return f * this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the floatToIntBits hash.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinearFontScaleConverter(fontScale=");
        sb.append(this.fontScale);
        sb.append(')');
        return sb.toString();
    }
}
