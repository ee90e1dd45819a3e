/*
 * Describes three dot indicator styles. Each holds a default width, height and spacing, plus a
 * styleable int array and six small integer ids that the getters return unchanged. All three share
 * the 16, 5, 5 defaults and differ only in the styleable array and the ids.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum DotsIndicatorStyle {
    /**
     * The arguments run: width 16, height 5, spacing 5, the styleable array, then the ids for
     * color, size width, size height, spacing, corner radius and clickable.
     */
    DEFAULT(16.0f, 5.0f, 5.0f, DotsStyleables.DotsIndicator, 1, 6, 5, 7, 2, 1),
    /**
     * Compared with DEFAULT, only the array, the color id (2) and the corner radius id (3) differ.
     */
    SPRING(16.0f, 5.0f, 5.0f, DotsStyleables.SpringDotsIndicator, 2, 6, 5, 7, 3, 1),
    /**
     * Compared with DEFAULT, the size width, size height and spacing ids are each one lower (5, 4,
     * 6).
     */
    WORM(16.0f, 5.0f, 5.0f, DotsStyleables.WormDotsIndicator, 1, 5, 4, 6, 2, 1);
    
    /**
     * Built once from values() at class load; getEntries returns this same list on every call.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());
    private final float defaultSizeHeight;
    private final float defaultSizeWidth;
    private final float defaultSpacing;
    private final int dotsClickableId;
    private final int dotsColorId;
    private final int dotsCornerRadiusId;
    private final int dotsSizeHeight;
    private final int dotsSizeWidth;
    private final int dotsSpacingId;
    @NotNull
    private final int[] styleableId;

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private DotsIndicatorStyle(float defaultSizeWidth, float defaultSizeHeight, float defaultSpacing, int[] styleableId, int dotsColorId,
            int dotsSizeWidth, int dotsSizeHeight, int dotsSpacingId, int dotsCornerRadiusId, int dotsClickableId) {
        this.defaultSizeWidth = defaultSizeWidth;
        this.defaultSizeHeight = defaultSizeHeight;
        this.defaultSpacing = defaultSpacing;
        this.styleableId = styleableId;
        this.dotsColorId = dotsColorId;
        this.dotsSizeWidth = dotsSizeWidth;
        this.dotsSizeHeight = dotsSizeHeight;
        this.dotsSpacingId = dotsSpacingId;
        this.dotsCornerRadiusId = dotsCornerRadiusId;
        this.dotsClickableId = dotsClickableId;
    }

    public final float getDefaultSizeHeight() {
        return this.defaultSizeHeight;
    }

    public final float getDefaultSizeWidth() {
        return this.defaultSizeWidth;
    }

    public final float getDefaultSpacing() {
        return this.defaultSpacing;
    }

    @NotNull
    public final int[] getStyleableId() {
        return this.styleableId;
    }

    public final int getDotsClickableId() {
        return this.dotsClickableId;
    }

    public final int getDotsColorId() {
        return this.dotsColorId;
    }

    public final int getDotsCornerRadiusId() {
        return this.dotsCornerRadiusId;
    }

    public final int getDotsSizeHeight() {
        return this.dotsSizeHeight;
    }

    public final int getDotsSizeWidth() {
        return this.dotsSizeWidth;
    }

    public final int getDotsSpacingId() {
        return this.dotsSpacingId;
    }
}
