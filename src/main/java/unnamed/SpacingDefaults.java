/*
 * Constants computed once at class load: contentPadding takes its start and end from
 * DefaultPadding with 8 above and below, and the minimum width and height are 58 and 40.
 */
package unnamed;

public abstract class SpacingDefaults {
    public static final PaddingSpec contentPadding;
    public static final float minWidth;
    public static final float minHeight;

    static {
        float start = DefaultPadding.start;
        float end = DefaultPadding.end;
        ShapeToken shape = SpacingTokens.shape;
        contentPadding = new PaddingSpec(start, 8.0F, end, 8.0F);
        ErrorLogger.paddingValues(16.0F, 8.0F, end, 8.0F);
        ErrorLogger.paddingValues(12.0F, 8.0F, 12.0F, 8.0F);
        ErrorLogger.paddingValues(12.0F, 8.0F, 16.0F, 8.0F);
        minWidth = 58.0F;
        minHeight = 40.0F;
    }
}
