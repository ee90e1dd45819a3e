/*
 * Kotlin Function0 that returns one of the owner's two dimensions as a Float: kind 0 reads
 * dimensions.start and any other kind reads dimensions.end.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DimensionSupplier implements Function0 {
    public final int kind;
    public final LayoutMetrics owner;

    public DimensionSupplier(LayoutMetrics owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int pixels;
        switch (kind) {
            case 0:
                pixels = owner.dimensions.start.getValue();
                break;
            default:
                pixels = owner.dimensions.end.getValue();
                break;
        }
        // The int value is widened to float before it is boxed, so for example 12 becomes 12.0f.
        return Float.valueOf(pixels);
    }
}
