/*
 * Pairs a style provider built from the given theme source with a fixed set of color-role
 * constants, one field per role. Only the style provider depends on the constructor argument;
 * every role field holds the same constant in every instance.
 */
package unnamed;

public final class ColorPalette {

    public final StyleProvider styleProvider;
    public final ColorRole colorPrimary;
    public final ColorRole colorSecondary;
    public final ColorRole colorTertiary;
    public final ColorRole colorSurface;
    public final ColorRole colorBackground;
    public final ColorRole colorOutline;
    public final ColorRole colorDisabled;

    public ColorPalette(ThemeSource themeSource) {
        this.styleProvider = new StyleProvider(themeSource);
        this.colorPrimary = ColorRole.Primary;
        this.colorSecondary = ColorRole.Secondary;
        this.colorTertiary = ColorRole.Tertiary;
        this.colorSurface = ColorRole.Surface;
        this.colorBackground = ColorRole.Background;
        this.colorOutline = ColorRole.Outline;
        this.colorDisabled = ColorRole.DISABLED;
    }

}
