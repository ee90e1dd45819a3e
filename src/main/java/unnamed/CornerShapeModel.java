/*
 * Describes a shape by four corner treatments, four corner sizes and four edges, and builds shape
 * builders from Android theme attributes. The static readers turn a ShapeAppearance TypedArray
 * into a GiftCardIntroBinding builder, reading corner family and size once as a shared default and
 * then per corner. The with- methods copy the current fields into a builder through toBuilder,
 * replace the sizes and call build, leaving this instance's fields unchanged. The shape does not
 * vary with view state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class CornerShapeModel implements CornerShape {
    public static final RelativeCornerSize halfCornerSize = new RelativeCornerSize(0.5f);
    /**
     * Corners run top left, top right, bottom right, bottom left, and edges run top, right,
     * bottom, left. isRoundedRect dereferences all twelve fields, so none may be null when it is
     * called.
     */
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public MultiRoleHelper topEdge;
    public MultiRoleHelper rightEdge;
    public MultiRoleHelper bottomEdge;
    public MultiRoleHelper leftEdge;

    public CornerShapeModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new PixelSize(0.0f);
        this.topRightCornerSize = new PixelSize(0.0f);
        this.bottomRightCornerSize = new PixelSize(0.0f);
        this.bottomLeftCornerSize = new PixelSize(0.0f);
        this.topEdge = new MultiRoleHelper(0);
        this.rightEdge = new MultiRoleHelper(0);
        this.bottomEdge = new MultiRoleHelper(0);
        this.leftEdge = new MultiRoleHelper(0);
    }

    /**
     * Reads ShapeAppearance attributes from style resource i, optionally overlaid by style i2.
     * Corners with no usable size attribute get PixelSize(0).
     */
    public static GiftCardIntroBinding fromContextStyle(Context context, int i, int i2) {
        PixelSize pixelSize = new PixelSize(0.0f);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i);
        // With force true the overlay replaces attributes the base style already set; 0 means no
        // overlay.
        if (i2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(i2, true);
        }
        return readBuilder(contextThemeWrapper.obtainStyledAttributes(StyleableIds.ShapeAppearance), pixelSize);
    }

    public static GiftCardIntroBinding readBuilder(TypedArray typedArray, CornerSize cornerSize) {
        try {
            // Corner family defaults to 0 when absent and serves as the fallback for each
            // per-corner family. For example, cornerFamily 1 with only cornerFamilyTopLeft 0 gives
            // the top left family 0 and the other three family 1.
            int i = typedArray.getInt(StyleableIds.ShapeAppearance_cornerFamily, 0);
            int i2 = typedArray.getInt(StyleableIds.ShapeAppearance_cornerFamilyTopLeft, i);
            int i3 = typedArray.getInt(StyleableIds.ShapeAppearance_cornerFamilyTopRight, i);
            int i4 = typedArray.getInt(StyleableIds.ShapeAppearance_cornerFamilyBottomRight, i);
            int i5 = typedArray.getInt(StyleableIds.ShapeAppearance_cornerFamilyBottomLeft, i);
            // Sizes use the same two-level fallback: the per-corner size, else cornerSize, else
            // the caller's default.
            CornerSize readCornerSize = readCornerSize(typedArray, StyleableIds.ShapeAppearance_cornerSize, cornerSize);
            GiftCardIntroBinding giftCardIntroBinding = new GiftCardIntroBinding();
            giftCardIntroBinding.topLeftCorner = CornerTreatments.forFamily(i2);
            giftCardIntroBinding.topLeftCornerSize = readCornerSize(typedArray, StyleableIds.ShapeAppearance_cornerSizeTopLeft, readCornerSize);
            giftCardIntroBinding.topRightCorner = CornerTreatments.forFamily(i3);
            giftCardIntroBinding.topRightCornerSize = readCornerSize(typedArray, StyleableIds.ShapeAppearance_cornerSizeTopRight, readCornerSize);
            giftCardIntroBinding.bottomRightCorner = CornerTreatments.forFamily(i4);
            giftCardIntroBinding.bottomRightCornerSize = readCornerSize(typedArray, StyleableIds.ShapeAppearance_cornerSizeBottomRight, readCornerSize);
            giftCardIntroBinding.bottomLeftCorner = CornerTreatments.forFamily(i5);
            giftCardIntroBinding.bottomLeftCornerSize = readCornerSize(typedArray, StyleableIds.ShapeAppearance_cornerSizeBottomLeft, readCornerSize);
            return giftCardIntroBinding;
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws, so it must not
            // be used after this method.
            typedArray.recycle();
        }
    }

    /**
     * Sets all four corners to the same absolute PixelSize f and builds a new model; treatments
     * and edges carry over as they are.
     */
    @Override
    public final CornerShapeModel withUniformCornerSize(float f) {
        GiftCardIntroBinding builder = toBuilder();
        builder.topLeftCornerSize = new PixelSize(f);
        builder.topRightCornerSize = new PixelSize(f);
        builder.bottomRightCornerSize = new PixelSize(f);
        builder.bottomLeftCornerSize = new PixelSize(f);
        return builder.build();
    }

    /**
     * True only if all four edges are exactly MultiRoleHelper (a subclass fails the getClass
     * test), all four sizes resolve to the same float for this rect, and every treatment is a
     * RoundedCornerTreatment or a subclass of it. Sizes are compared with ==, so a relative size
     * and a pixel size match only when they resolve to identical values for rectF.
     */
    public final boolean isRoundedRect(RectF rectF) {
        boolean z = this.leftEdge.getClass().equals(MultiRoleHelper.class) && this.rightEdge.getClass().equals(MultiRoleHelper.class) && this.topEdge.getClass().equals(MultiRoleHelper.class) && this.bottomEdge.getClass().equals(MultiRoleHelper.class);
        float cornerSize = this.topLeftCornerSize.sizeFor(rectF);
        return z && (this.topRightCornerSize.sizeFor(rectF) == cornerSize && this.bottomLeftCornerSize.sizeFor(rectF) == cornerSize && this.bottomRightCornerSize.sizeFor(rectF) == cornerSize) && ((this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment));
    }

    /**
     * Copies references into a fresh builder, so the builder and this model share the same corner,
     * size and edge objects.
     */
    public final GiftCardIntroBinding toBuilder() {
        GiftCardIntroBinding giftCardIntroBinding = new GiftCardIntroBinding(0);
        giftCardIntroBinding.topLeftCorner = this.topLeftCorner;
        giftCardIntroBinding.topRightCorner = this.topRightCorner;
        giftCardIntroBinding.bottomRightCorner = this.bottomRightCorner;
        giftCardIntroBinding.bottomLeftCorner = this.bottomLeftCorner;
        giftCardIntroBinding.topLeftCornerSize = this.topLeftCornerSize;
        giftCardIntroBinding.topRightCornerSize = this.topRightCornerSize;
        giftCardIntroBinding.bottomRightCornerSize = this.bottomRightCornerSize;
        giftCardIntroBinding.bottomLeftCornerSize = this.bottomLeftCornerSize;
        giftCardIntroBinding.topEdge = this.topEdge;
        giftCardIntroBinding.rightEdge = this.rightEdge;
        giftCardIntroBinding.bottomEdge = this.bottomEdge;
        giftCardIntroBinding.leftEdge = this.leftEdge;
        return giftCardIntroBinding;
    }

    /**
     * Returns the default when attribute i is missing or is neither a dimension
     * (TypedValue.TYPE_DIMENSION, 5) nor a fraction (TYPE_FRACTION, 6). A dimension becomes whole
     * pixels for the display metrics, for example 8dp at density 2.0 gives PixelSize(16). A
     * fraction is read against base 1, so 50% gives RelativeCornerSize(0.5).
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int i, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        return peekValue == null ? cornerSize : peekValue.type == 5 ? new PixelSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics())) : peekValue.type == 6 ? new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f)) : cornerSize;
    }

    /**
     * Lists only the four corner sizes, clockwise from the top left; treatments and edges are left
     * out.
     */
    @Override
    public final String toString() {
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
    }

    /**
     * The state set is ignored; forState, defaultShape and isStateful together report one fixed
     * shape.
     */
    @Override
    public final CornerShapeModel forState(int[] iArr) {
        return this;
    }

    @Override
    public final CornerShapeModel defaultShape() {
        return this;
    }

    @Override
    public final CornerShapeModel withCornerSize(RelativeCornerSize relativeCornerSize) {
        GiftCardIntroBinding builder = toBuilder();
        builder.topLeftCornerSize = relativeCornerSize;
        builder.topRightCornerSize = relativeCornerSize;
        builder.bottomRightCornerSize = relativeCornerSize;
        builder.bottomLeftCornerSize = relativeCornerSize;
        return builder.build();
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    /**
     * Takes shapeAppearance and shapeAppearanceOverlay from attributeSet, defStyleAttr i and
     * defStyleRes i2, then reads the resulting style as fromContextStyle does.
     */
    public static GiftCardIntroBinding fromAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        PixelSize pixelSize = new PixelSize(0.0f);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.MaterialShape, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(StyleableIds.MaterialShape_shapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(StyleableIds.MaterialShape_shapeAppearanceOverlay, 0);
        // The first TypedArray is recycled before the theme wrapper is built, because only the two
        // resource ids are needed from it.
        obtainStyledAttributes.recycle();
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        if (resourceId2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return readBuilder(contextThemeWrapper.obtainStyledAttributes(StyleableIds.ShapeAppearance), pixelSize);
    }

    // leaves every field unset
    public CornerShapeModel(int i) {}
}
