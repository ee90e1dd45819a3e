/*
 * Layout and draw node that paints a PainterSource and then draws its content on top. Measurement
 * can size the node to the painter's intrinsic size, scaled by contentScale and clamped to the
 * incoming constraints. Drawing scales the painter into the current draw size and offsets it by
 * alignment. Sizes travel as longs that pack two float bit patterns, with width in the high 32
 * bits and height in the low 32. The intrinsic queries and measure all go through
 * computeConstraintSize, which reads painter, sizeToIntrinsics and contentScale.
 */
package unnamed;
import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class PainterModifier extends ModifierNode implements LayoutModifier, Node {
    public PainterSource painter;
    public boolean sizeToIntrinsics;
    public LongCombiner alignment;
    public ScaleStrategy contentScale;
    public float alpha;
    public ColorFilterBase colorFilter;

    // 9205357640488583168L is the packed value of an unspecified size
    public static boolean hasFiniteHeight(long size) {
        // The low 32 bits are read as the height float. Masking with Integer.MAX_VALUE clears the
        // sign bit, so the comparison acts on magnitude alone.
        float height = Float.intBitsToFloat((int) (size & 4294967295L));
        if (!SizeChecks.sameSize(size, 9205357640488583168L) && (Float.floatToRawIntBits(height) & Integer.MAX_VALUE) < 2139095040) {
            return true;
        }
        return false;
    }

    public static boolean hasFiniteWidth(long size) {
        // Same test on the high 32 bits, the width. A packed size equal to the unspecified value
        // fails before its bits are examined.
        float width = Float.intBitsToFloat((int) (size >> 32));
        if (!SizeChecks.sameSize(size, 9205357640488583168L) && (Float.floatToRawIntBits(width) & Integer.MAX_VALUE) < 2139095040) {
            return true;
        }
        return false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void draw(FrameContext frame) {
        float rawWidth;
        DrawScopeImpl drawScope = frame.drawScope;
        long intrinsicSize = this.painter.getIntrinsicSize_NH_jbRc();
        // Each dimension the painter does not report as finite falls back to the draw size. An
        // unknown intrinsic width with height 50 on a 200x100 area gives a source size of 200x50.
        if (hasFiniteWidth(intrinsicSize)) {
            rawWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
        } else {
            rawWidth = Float.intBitsToFloat((int) (drawScope.drawContext.getSize() >> 32));
        }
        float width = rawWidth;
        float height = hasFiniteHeight(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)) : Float.intBitsToFloat((int) (drawScope.drawContext.getSize() & 4294967295L));
        long srcSize = (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32);
        // A zero-width or zero-height draw area gives scaledSize 0 and skips the scale
        // computation. Otherwise the source size and the factor contentScale computes for the draw
        // size go to ScaleMath.scale.
        long scaledSize = (Float.intBitsToFloat((int) (drawScope.drawContext.getSize() >> 32)) == 0.0f || Float.intBitsToFloat((int) (drawScope.drawContext.getSize() & 4294967295L)) == 0.0f) ? 0L : ScaleMath.scale(srcSize, this.contentScale.computeScaleFactor(srcSize, drawScope.drawContext.getSize()));
        // The scaled size and the draw bounds are both rounded to whole pixels and packed as two
        // ints, width high and height low, before alignment combines them.
        long roundedSize = (Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))) & 4294967295L) | ((long) Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))) << 32);
        long roundedBounds = ((long) Math.round(Float.intBitsToFloat((int) (drawScope.drawContext.getSize() >> 32))) << 32) | (Math.round(Float.intBitsToFloat((int) (drawScope.drawContext.getSize() & 4294967295L))) & 4294967295L);
        LongCombiner alignment = this.alignment;
        long offset = alignment.combine(roundedSize, roundedBounds, frame.getLayoutDirection());
        // The offset comes back packed as two ints, x high and y low; each is turned into a float
        // translation.
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((DocCallback) drawScope.drawContext.transform).translate(dx, dy);
        // The finally block undoes the translation even if the painter throws, so drawContent and
        // any later drawing are not shifted.
        try {
            this.painter.draw_x_KDEd0(frame, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((DocCallback) drawScope.drawContext.transform).translate(-dx, -dy);
        }

        frame.drawContent();
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    public final boolean shouldSizeToIntrinsics() {
        // A painter with only one finite dimension still counts as having an intrinsic size.
        if (this.sizeToIntrinsics) {
            if (this.painter.getIntrinsicSize_NH_jbRc() == 9205357640488583168L) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final long computeConstraintSize(long constraints) {
        boolean hasBoundedSize = FormResult.hasBoundedWidth(constraints) && FormResult.hasBoundedHeight(constraints);
        boolean hasFixedSize = FormResult.hasFixedWidth(constraints) && FormResult.hasFixedHeight(constraints);
        // The early return builds new constraints from the max width and max height alone. This
        // happens when intrinsics are not used and both dimensions are bounded, or when both are
        // already fixed.
        if ((!shouldSizeToIntrinsics() && hasBoundedSize) || hasFixedSize) {
            return FormResult.copy(constraints, FormResult.getMaxWidth(constraints), 0, FormResult.getMaxHeight(constraints), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize_NH_jbRc();
        // Intrinsic dimensions that are not finite fall back to the constraint minimum, and both
        // values are then clamped into the constraints.
        int width = hasFiniteWidth(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32))) : FormResult.getMinWidth(constraints);
        int height = hasFiniteHeight(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L))) : FormResult.getMinHeight(constraints);
        int constrainedWidth = ConstraintMath.constrainWidth(width, constraints);
        int constrainedHeight = ConstraintMath.constrainHeight(height, constraints);
        // The clamped ints are widened to floats and packed, so 120 and 80 become a size of 120.0
        // by 80.0.
        long size = ((long) Float.floatToRawIntBits(constrainedWidth) << 32) | (Float.floatToRawIntBits(constrainedHeight) & 4294967295L);
        if (shouldSizeToIntrinsics()) {
            // The scale source uses the painter's intrinsic dimension where it is finite and the
            // clamped size otherwise.
            float srcWidth = !hasFiniteWidth(this.painter.getIntrinsicSize_NH_jbRc()) ? Float.intBitsToFloat((int) (size >> 32)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize_NH_jbRc() >> 32));
            float srcHeight = !hasFiniteHeight(this.painter.getIntrinsicSize_NH_jbRc()) ? Float.intBitsToFloat((int) (size & 4294967295L)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize_NH_jbRc() & 4294967295L));
            long srcSize = ((long) Float.floatToRawIntBits(srcWidth) << 32) | (Float.floatToRawIntBits(srcHeight) & 4294967295L);
            // A zero dimension forces size 0 instead of asking contentScale for a factor.
            if (Float.intBitsToFloat((int) (size >> 32)) == 0.0f || Float.intBitsToFloat((int) (size & 4294967295L)) == 0.0f) {
                size = 0L;
            } else {
                size = ScaleMath.scale(srcSize, this.contentScale.computeScaleFactor(srcSize, size));
            }
        }
        // The scaled size is rounded and clamped again, because scaling can move it outside the
        // constraints.
        return FormResult.copy(constraints, ConstraintMath.constrainWidth(Math.round(Float.intBitsToFloat((int) (size >> 32))), constraints), 0, ConstraintMath.constrainHeight(Math.round(Float.intBitsToFloat((int) (size & 4294967295L))), constraints), 0, 10);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            // When sizing to intrinsics, the result is never below the child's own answer or the
            // min height of the constraints this node would pass down for constraints built from
            // i.
            return Math.max(FormResult.getMinHeight(computeConstraintSize(ConstraintMath.create(i, 0, 13))), measurable.maxIntrinsicHeight(i));
        }
        return measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            // Width counterpart of the height query: constraints are built from i through
            // ConstraintMath.create, and their min width is compared with the child's answer.
            return Math.max(FormResult.getMinWidth(computeConstraintSize(ConstraintMath.create(0, i, 7))), measurable.maxIntrinsicWidth(i));
        }
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            // Same as maxIntrinsicHeight, but compared against the child's min intrinsic height.
            return Math.max(FormResult.getMinHeight(computeConstraintSize(ConstraintMath.create(i, 0, 13))), measurable.minIntrinsicHeight(i));
        }
        return measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int i) {
        if (shouldSizeToIntrinsics()) {
            // Same as maxIntrinsicWidth, but compared against the child's min intrinsic width.
            return Math.max(FormResult.getMinWidth(computeConstraintSize(ConstraintMath.create(0, i, 7))), measurable.minIntrinsicWidth(i));
        }
        return measurable.minIntrinsicWidth(i);
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(Density2 measureScope, MeasurableChild measurable, long j) {
        // The child is measured with the adjusted constraints. The placeable's centerY and centerX
        // fields, plus a PlacementBlock wrapping it, then go to measureChildren.
        PackedBoundsLayout placeable = measurable.measure(computeConstraintSize(j));
        return CommonUtils2.measureChildren(measureScope, placeable.centerY, placeable.centerX, new PlacementBlock(placeable, 5));
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
