/*
 * Gives a layout node an optional minimum width and height in density units, where NaN means no
 * minimum. The four intrinsic queries ask the child first and raise its answer to the minimum
 * converted to pixels. measure applies the same minimum to the incoming constraints before it
 * measures the child, then lays out the child's result.
 */
package unnamed;

/** Raises the minimum width and height to the given sizes where the incoming constraints leave them at zero. */
public final class UnspecifiedConstraintsNode extends ModifierNode implements LayoutMeasurer {

    /**
     * NaN leaves the width unconstrained; any other value is a minimum in density units, converted
     * to pixels on each call.
     */
    public float width;
    public float height;

    /**
     * Returns the larger of the child's value and the pixel minimum; with width NaN the minimum
     * stays 0, so the child's value passes through unchanged.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, IntrinsicMeasurer measurable, int i) {
        int size = measurable.minIntrinsicWidth(i);
        int minSize = 0;
        if (!Float.isNaN(this.width)) {
            minSize = GeneralUtils.toPixels((DepositViewModel) intrinsicScope, this.width);
        }

        return size < minSize ? minSize : size;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, IntrinsicMeasurer measurable, int i) {
        int size = measurable.minIntrinsicHeight(i);
        int minSize = 0;
        if (!Float.isNaN(this.height)) {
            minSize = GeneralUtils.toPixels((DepositViewModel) intrinsicScope, this.height);
        }

        return size < minSize ? minSize : size;
    }

    /**
     * Max intrinsics use the same floor as the min ones, so a child reporting 40 px against a 60
     * px minimum reports 60 here too.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, IntrinsicMeasurer measurable, int i) {
        int size = measurable.maxIntrinsicWidth(i);
        int minSize = 0;
        if (!Float.isNaN(this.width)) {
            minSize = GeneralUtils.toPixels((DepositViewModel) intrinsicScope, this.width);
        }

        return size < minSize ? minSize : size;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, IntrinsicMeasurer measurable, int i) {
        int size = measurable.maxIntrinsicHeight(i);
        int minSize = 0;
        if (!Float.isNaN(this.height)) {
            minSize = GeneralUtils.toPixels((DepositViewModel) intrinsicScope, this.height);
        }

        return size < minSize ? minSize : size;
    }

    @Override
    public final LayoutOutcome measure_3p2s80s(Density2 density2, ChildMeasurer measureScope, long offer) {
        int amount;
        // The minimum applies only when the incoming minimum is 0, and it is clamped to [0, max].
        // Example: a width resolving to 120 px with incoming width 0..100 gives a minimum of 100,
        // and with 0..300 gives 120. An incoming minimum of 50 is kept and width is ignored.
        if (!Float.isNaN(this.width) && FormResult.getMinWidth(offer) == 0) {
            amount = density2.roundToPx(this.width);
            int limit = FormResult.getMaxWidth(offer);
            if (amount < 0) amount = 0;
            if (amount > limit) amount = limit;
        } else {
            amount = FormResult.getMinWidth(offer);
        }
        // The maximum width and height pass through unchanged, so the child is never forced past
        // the parent's limit.
        int maxWidth = FormResult.getMaxWidth(offer);

        int minHeight;
        if (!Float.isNaN(this.height) && FormResult.getMinHeight(offer) == 0) {
            minHeight = density2.roundToPx(this.height);
            int limit = FormResult.getMaxHeight(offer);
            if (minHeight < 0) minHeight = 0;
            if (minHeight > limit) minHeight = limit;
        } else {
            minHeight = FormResult.getMinHeight(offer);
        }

        // The child is measured under the adjusted constraints, and its result is wrapped for
        // placement.
        PackedBoundsLayout placeable = measureScope.measure(ConstraintsFactory.create(amount, maxWidth, minHeight, FormResult.getMaxHeight(offer)));
        return CommonUtils2.layout(density2, placeable.centerY, placeable.centerX, new BoundsAction(placeable, 8));
    }
}
