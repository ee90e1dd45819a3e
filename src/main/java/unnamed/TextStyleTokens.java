/*
 * Holds the LabelLarge typography token as a constant; the static block also reads a ColorRole and
 * a ShapeToken value but keeps neither.
 */
package unnamed;

public abstract class TextStyleTokens {
    public static final TypographyToken labelLarge;

    static {
        ColorRole colorRole = ColorRole.Background;
        ShapeToken shapeToken = ShapeToken.CornerExtraExtraLarge;
        labelLarge = TypographyToken.LabelLarge;
    }
}
