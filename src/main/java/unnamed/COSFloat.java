/*
 * Represents a PDF real number as a BigDecimal plus the text written to output. The text has
 * trailing zeros trimmed but keeps one zero after the point. normalizeToFloat clamps values that
 * overflow or underflow the float range and rebuilds the text to match. Equality and the hash code
 * compare float bit patterns, so two decimals that round to the same float are equal.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;

public final class COSFloat extends COSNumber {
    public BigDecimal value;
    public String text;

    public COSFloat() {
    }

    public COSFloat(float f) {
        // Going through String.valueOf gives the float's short decimal form, so 0.1f becomes 0.1
        // rather than its long binary expansion.
        this.value = new BigDecimal(String.valueOf(f));
        this.text = trimTrailingZeros(this.value.toPlainString());
    }

    public static String trimTrailingZeros(String str) {
        // 46 is the character code of '.', so strings without a decimal point are left untouched.
        // Example: "1.500" becomes "1.5", "1.00" stops at "1.0", and "100" stays "100".
        if (str.indexOf(46) > -1 && !str.endsWith(".0")) {
            while (str.endsWith("0") && !str.endsWith(".0")) {
                str = StringUtils2.dropLast(1, 0, str);
            }
        }
        return str;
    }

    @Override
    public final long longValue() {
        return this.value.longValue();
    }

    /**
     * Example: 1e39 overflows float to infinity while its double exceeds Float.MAX_VALUE, so it is
     * replaced by Float.MAX_VALUE. 1e-50 becomes float zero while being a nonzero double below
     * Float.MIN_NORMAL, so it is replaced by zero, written as "0.0".
     */
    public final void normalizeToFloat() {
        float floatValue = this.value.floatValue();
        double doubleValue = this.value.doubleValue();
        boolean replaced = true;
        if (floatValue == Float.NEGATIVE_INFINITY || floatValue == Float.POSITIVE_INFINITY) {
            if (Math.abs(doubleValue) > ((double) Float.MAX_VALUE)) {
                floatValue = floatValue == Float.POSITIVE_INFINITY ? Float.MAX_VALUE : -3.4028235E38f;
            } else {
                replaced = false;
            }
        } else {
            if (floatValue != 0.0f || doubleValue == 0.0d || Math.abs(doubleValue) >= ((double) Float.MIN_NORMAL)) {
                replaced = false;
            }
        }
        if (replaced) {
            this.value = BigDecimal.valueOf(floatValue);
            this.text = trimTrailingZeros(this.value.toPlainString());
        }
    }

    @Override
    public final int intValue() {
        return this.value.intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof COSFloat && Float.floatToIntBits(((COSFloat) obj).value.floatValue()) == Float.floatToIntBits(this.value.floatValue());
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value.floatValue());
    }

    @Override
    public final Object accept(PdfWriterVisitor visitor) throws IOException {
        // The stored text is written as ISO-8859-1 bytes exactly as kept, so the output matches
        // the text field rather than the BigDecimal.
        visitor.output.write(this.text.getBytes("ISO-8859-1"));
        return null;
    }

    @Override
    public final float floatValue() {
        return this.value.floatValue();
    }

    @Override
    public final String toString() {
        return "COSFloat{" + this.text + "}";
    }
}
