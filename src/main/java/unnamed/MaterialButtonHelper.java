/*
 * Builds and updates the layered background of a MaterialButton from stored style state.
 * updateBackground assembles a RippleDrawable whose content is an InsetDrawable around a two-layer
 * LayerDrawable, with an inner transparent shape at index 0 and the tinted, stroked main shape at
 * index 1, plus a shape mask. The other methods reach back into that structure through
 * getMaterialShapeDrawable to change the shape or the stroke in place. Each rebuild reads the
 * inset, stroke, tint and shape fields as they stand at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {
    public ShapeOverlay shapeAppearanceOverlay;
    public CallbackDispatcher4 strokeShapeOverlay;
    /**
     * Insets in pixels around the content layer; setInsets shifts the button's padding by the same
     * amount.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ShapeBackgroundDrawable maskDrawable;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public boolean elevationOverlayEnabled = false;
    /**
     * While this is false, setInsets rebuilds the whole background.
     */
    public boolean initialized = false;
    public boolean pendingUpdate = false;
    public boolean shouldDrawStroke = true;
    public final MaterialButton button;
    public ShapeModel shapeAppearanceModel;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Walks ripple layer 0, then the InsetDrawable, then the LayerDrawable: isStroke true picks
     * index 0, the inner shape, and false picks index 1, the main tinted shape; it returns null
     * when there is no ripple yet or the ripple has no layers.
     */
    public final ShapeBackgroundDrawable getMaterialShapeDrawable(boolean isStroke) {
        LayerDrawable d = rippleDrawable;
        if (d != null && d.getNumberOfLayers() > 0) {
            return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(isStroke ? 0 : 1);
        }
        return null;
    }

    public final void setInsets(int left, int top, int right, int bottom) {
        View view = button;
        int buttonPadStart = view.getPaddingStart();
        int buttonPadTop = view.getPaddingTop();
        int buttonPadEnd = view.getPaddingEnd();
        int buttonPadBottom = view.getPaddingBottom();
        int oldLeft = insetLeft;
        int oldTop = insetTop;
        int oldRight = insetRight;
        int oldBottom = insetBottom;
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        // The rebuild happens before the padding change; once initialized is true, only the stored
        // insets and the padding change, and the existing drawable keeps its old insets.
        if (!initialized) {
            updateBackground();
        }
        // Padding shifts by the change in each inset: with start padding 10 and the left inset
        // going from 4 to 6, the new start padding is 12; left and right are applied as start and
        // end.
        view.setPaddingRelative(buttonPadStart + left - oldLeft, buttonPadTop + top - oldTop, buttonPadEnd + right - oldRight, buttonPadBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        // Main layer: the shape from the model plus any overlay, the background tint and mode, and
        // the configured stroke.
        ShapeBackgroundDrawable materialShapeDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        ShapeOverlay overlay = shapeAppearanceOverlay;
        if (overlay != null) {
            materialShapeDrawable.applyOverlay(overlay);
        }
        CallbackDispatcher4 strokeShapeOverlayDrawable = strokeShapeOverlay;
        if (strokeShapeOverlayDrawable != null) {
            materialShapeDrawable.shapeOverlay = strokeShapeOverlayDrawable;
        }
        Context buttonContext = button.getContext();
        materialShapeDrawable.initElevationOverlay(buttonContext);
        materialShapeDrawable.setTintList(backgroundTint);
        PorterDuff.Mode backgroundTintMode = tintMode;
        if (backgroundTintMode != null) {
            materialShapeDrawable.setTintMode(backgroundTintMode);
        }
        float strokeWidthValue = strokeWidth;
        ColorStateList strokeTint = strokeColor;
        materialShapeDrawable.setStrokeWidth(strokeWidthValue);
        materialShapeDrawable.setStrokeColor(strokeTint);
        // The inner layer shares the shape but has a transparent fill; its stroke, at the same
        // width, uses the theme's colorSurface when elevationOverlayEnabled is set and is
        // transparent otherwise.
        ShapeBackgroundDrawable innerDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        ShapeOverlay innerOverlay = shapeAppearanceOverlay;
        if (innerOverlay != null) {
            innerDrawable.applyOverlay(innerOverlay);
        }
        innerDrawable.setTint(0);
        float innerStrokeWidth = strokeWidth;
        int argb;
        if (elevationOverlayEnabled) {
            int colorSurface = AttrIds.colorSurface;
            argb = ThemeColors.resolveColor(button.getContext(), AttrLookup.forAttr(button, colorSurface));
        } else {
            argb = 0;
        }
        innerDrawable.setStrokeWidth(innerStrokeWidth);
        innerDrawable.setStrokeColor(ColorStateList.valueOf(argb));
        // The mask is kept in a field as well as handed to the ripple; tint -1 is 0xFFFFFFFF,
        // fully opaque, so the ripple may cover the whole shape.
        ShapeBackgroundDrawable newMaskDrawable = this.maskDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        ShapeOverlay maskOverlay = shapeAppearanceOverlay;
        if (maskOverlay != null) {
            newMaskDrawable.applyOverlay(maskOverlay);
        }
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = RippleColors.sanitize(rippleColor);
        // Order matters: getMaterialShapeDrawable relies on the inner shape being at index 0 and
        // the main shape at index 1.
        Drawable[] layers = {innerDrawable, materialShapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int insetLeftVal = insetLeft;
        int insetTopVal = insetTop;
        int insetRightVal = insetRight;
        int insetBottomVal = insetBottom;
        InsetDrawable contentDrawable = new InsetDrawable(layerDrawable, insetLeftVal, insetTopVal, insetRightVal, insetBottomVal);
        ShapeBackgroundDrawable mask = this.maskDrawable;
        // The ripple is stored in the field within this call, so getMaterialShapeDrawable below
        // already sees the new structure.
        FocusRingDrawable.f(buttonContext, rippleDrawable = new RippleDrawable(rippleColors, contentDrawable, mask), null);
        button.setInternalBackground(rippleDrawable);
        // Elevation and the current drawable state go only to the main shape at index 1, so it
        // matches the button's present pressed or focused state at once.
        ShapeBackgroundDrawable stroke = getMaterialShapeDrawable(false);
        if (stroke != null) {
            stroke.setElevation(elevation);
            stroke.setState(button.getDrawableState());
        }
        FocusRingDrawable focusRing = FocusRingDrawable.c(button.getBackground());
        if (focusRing != null) {
            focusRing.h = new WeakReference<>(stroke);
        }
    }

    /**
     * Reapplies the current shape model and overlay in place to both layers and the mask without
     * rebuilding any drawable; each step is skipped when rippleDrawable is null.
     */
    public final void updateMaskShape() {
        ShapeBackgroundDrawable stroke = getMaterialShapeDrawable(false);
        if (stroke != null) {
            stroke.setShapeModel(shapeAppearanceModel);
            ShapeOverlay overlay = shapeAppearanceOverlay;
            if (overlay != null) {
                stroke.applyOverlay(overlay);
            }
        }
        ShapeBackgroundDrawable fill = getMaterialShapeDrawable(true);
        if (fill != null) {
            fill.setShapeModel(shapeAppearanceModel);
            ShapeOverlay overlay2 = shapeAppearanceOverlay;
            if (overlay2 != null) {
                fill.applyOverlay(overlay2);
            }
        }
        RippleDrawable drawable = rippleDrawable;
        if (drawable != null) {
            // RippleDrawable gives its mask layer the id android.R.id.mask, which is how the mask
            // set in updateBackground is found again.
            Drawable content = drawable.findDrawableByLayerId(android.R.id.mask);
            ShapeAppearanceTarget target = null;
            if (content instanceof ShapeAppearanceTarget) {
                ShapeAppearanceTarget appearanceTarget = (ShapeAppearanceTarget) content;
                target = appearanceTarget;
            }
            if (target != null) {
                // A ShapeBackgroundDrawable mask is updated in place, overlay included; any other
                // shape target gets a copy of the model instead, without the overlay.
                if (target instanceof ShapeBackgroundDrawable) {
                    ShapeBackgroundDrawable shapeDrawable = (ShapeBackgroundDrawable) target;
                    shapeDrawable.setShapeModel(shapeAppearanceModel);
                    ShapeOverlay overlay3 = shapeAppearanceOverlay;
                    if (overlay3 != null) {
                        shapeDrawable.applyOverlay(overlay3);
                    }
                    return;
                }
                target.setShapeAppearanceModel(shapeAppearanceModel.copy());
            }
        }
    }

    /**
     * Refreshes only the stroke settings: the main shape takes strokeWidth and strokeColor, and
     * the inner shape's stroke is recomputed as in updateBackground, but only when the main shape
     * exists.
     */
    public final void updateStrokeColor() {
        ShapeBackgroundDrawable stroke = getMaterialShapeDrawable(false);
        ShapeBackgroundDrawable fill = getMaterialShapeDrawable(true);
        if (stroke != null) {
            float strokeWidthValue = strokeWidth;
            ColorStateList strokeTint = strokeColor;
            stroke.setStrokeWidth(strokeWidthValue);
            stroke.setStrokeColor(strokeTint);
            if (fill != null) {
                float fillStrokeWidth = strokeWidth;
                int colorBackground = 0;
                // This is checked again on each call, so a change to elevationOverlayEnabled takes
                // effect here without a full rebuild.
                if (elevationOverlayEnabled) {
                    int colorSurface = AttrIds.colorSurface;
                    View view = button;
                    colorBackground = ThemeColors.resolveColor(view.getContext(), AttrLookup.forAttr(view, colorSurface));
                }
                fill.setStrokeWidth(fillStrokeWidth);
                fill.setStrokeColor(ColorStateList.valueOf(colorBackground));
            }
        }
    }
}
