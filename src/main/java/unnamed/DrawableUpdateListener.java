/*
 * Forwards each animator frame to a drawable: the float value is applied to the shared state, then
 * passed with that state to the drawable's progress, and a redraw is requested.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDrawable drawable;
    public final DrawableState state;

    public DrawableUpdateListener(AnimatedDrawable drawable, DrawableState state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException.
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        DrawableState state = this.state;
        AnimatedDrawable.applyValue(value, state);
        AnimatedDrawable drawable = this.drawable;
        // The static applyValue runs before applyProgress, which gets the same value and state;
        // invalidateSelf then schedules the redraw.
        drawable.applyProgress(value, state, false);
        drawable.invalidateSelf();
    }
}
