/*
 * Builds debug log text only when invoke runs, so the string is never assembled unless a caller
 * asks for it. The kind chosen at construction picks one of five fixed phrases. Each result is
 * joined by ColorUtils.appendWithObject from the holder's containerName, that phrase and the
 * dimension. Kinds 0 and 1 report the campaign and computed dimensions for the primary container.
 * Kind 2 reports the pop-up dimensions, and kinds 3 and 4 report the dimensions the container view
 * is set to.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DimensionLogMessage implements Function0 {
    /**
     * Values 0 to 3 each pick their own phrase, and any other value picks the computed-dimension
     * phrase.
     */
    public final int kind;
    public final ViewDimension dimension;
    public final DimensionHolder holder;

    public DimensionLogMessage(DimensionHolder dimensionHolder, ViewDimension viewDimension, int i) {
        this.kind = i;
        this.holder = dimensionHolder;
        this.dimension = viewDimension;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ViewDimension viewDimension = this.dimension;
        DimensionHolder dimensionHolder = this.holder;
        switch (i) {
            case 0:
                StringBuilder sb = new StringBuilder();
                return ColorUtils.appendWithObject(sb, dimensionHolder.containerName, " createPrimaryContainer() : Campaign Dimension: ", viewDimension);
            case 1:
                StringBuilder sb2 = new StringBuilder();
                return ColorUtils.appendWithObject(sb2, dimensionHolder.containerName, " createPrimaryContainer() : Computed Dimension: ", viewDimension);
            case 2:
                return ColorUtils.appendWithObject(new StringBuilder(), dimensionHolder.containerName, " createPopUp() : Pop up view Dimensions: ", viewDimension);
            case 3:
                StringBuilder sb3 = new StringBuilder();
                return ColorUtils.appendWithObject(sb3, dimensionHolder.containerName, " setContainerViewDimensions() : Campaign Dimension ", viewDimension);
            // Kind 4 and every value not matched above fall through to this message.
            default:
                StringBuilder sb4 = new StringBuilder();
                return ColorUtils.appendWithObject(sb4, dimensionHolder.containerName, " setContainerViewDimensions() : Computed dimension: ", viewDimension);
        }
    }
}
