/*
 * Provides linear interpolation and a helper that builds a scrollable modifier. The helper clips
 * along the scroll axis, then appends one element that carries every handler and flag.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class LerpModifierKt {
    public static float lerp(float start, float stop, float fraction) {
        // Fraction 0 gives start and 1 gives stop; lerp(10, 20, 0.25) = 0.25·20 + 10·0.75 = 12.5,
        // and fractions outside 0..1 extrapolate.
        return fraction * stop + start * (1.0F - fraction);
    }

    public static final Modifier orientedModifier(Modifier modifier2, ScrollableTarget scrollTarget, Orientation2 orientation2, boolean flag, OverscrollHandler overscrollHandler,
                                         FlingHandler flingHandler, boolean flag1, InteractionSourceHolder interactionSource, BringIntoViewHandler bringIntoViewHandler) {
        Modifier clipModifier;
        boolean flag2 = orientation2 == Orientation2.Vertical;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // Any orientation other than Vertical gets the horizontal clip shape.
        if (flag2)
            clipModifier = ClipModifierKt.clip(companion, ScrollClipShapes.VERTICAL);
         else
        clipModifier = ClipModifierKt.clip(companion, ScrollClipShapes.HORIZONTAL);
        // The clip is chained before the scrollable element, so it wraps that element's content.
        Modifier modifier21 = modifier2.then(clipModifier);
        return modifier21.then(new ScrollableModifierElement(bringIntoViewHandler, overscrollHandler, flingHandler, orientation2, interactionSource, scrollTarget, flag, flag1));
    }
}
