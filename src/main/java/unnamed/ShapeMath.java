/*
 * Static helpers for field-by-field sums of six-field values and for '+'-joined strings, plus five
 * int size constants.
 */
package unnamed;

public abstract class ShapeMath {
    public static final FrequencyCapSettings2 sumRects(FrequencyCapSettings2 first, FrequencyCapSettings2 other) {
        other.getClass();
        // Builds a new object and leaves both inputs unchanged. For example, an a of 2 plus an a
        // of 3 gives 5.
        return new FrequencyCapSettings2(first.a + other.a, first.b + other.b, first.c + other.c, first.d + other.d, first.e + other.e, first.f + other.f);
    }

    public static final void appendWithSeparator(String value, StringBuilder builder) {
        // The separator goes only between entries. Appending "x" and then "y" to an empty builder
        // gives "x+y".
        if (builder.length() > 0) {
            builder.append('+');
        }
        builder.append(value);
    }

    public static final int SIZE_SMALL = 9;
    public static final int SIZE_MEDIUM = 6;
    public static final int SIZE_LARGE = 10;
    public static final int SIZE_XLARGE = 5;
    public static final int SIZE_MAX = 15;
}
