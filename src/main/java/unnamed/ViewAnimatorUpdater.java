/*
 * One AnimatorUpdateListener class serves eight animations. The type given to the constructor
 * picks the branch and the class the target is cast to on every frame. A mismatched type and
 * target, or an animator producing the wrong boxed type, fails with ClassCastException at the
 * first update rather than at construction. Type 0 and the default branch expect Integer values,
 * types 1, 2, 4, 5 and 6 expect Float, and type 3 ignores the animated value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.ArrayList;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Values 0 to 6 have their own cases; any other value takes the default TooltipView branch.
     */
    public final int type;
    public final Object target;

    public ViewAnimatorUpdater(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                TextView textView = (TextView) target;
                Object animatedValue = valueAnimator.getAnimatedValue();
                textView.setTextColor(((Integer) animatedValue).intValue());
                return;
            case 1:
                SliderBase sliderBase = (SliderBase) target;
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                ArrayList arrayList = sliderBase.items;
                int size = arrayList.size();
                int i = 0;
                // Every thumb gets the same scale on both axes and an eased progress from
                // AnimationInterpolators.get with the fixed arguments shown; the slider is redrawn
                // once after the loop, not once per thumb.
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    SliderThumb sliderThumb = (SliderThumb) obj;
                    sliderThumb.scaleX = floatValue;
                    sliderThumb.scaleY = floatValue;
                    sliderThumb.easedProgress = AnimationInterpolators.get(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
                    sliderThumb.invalidateSelf();
                }
                sliderBase.postInvalidateOnAnimation();
                return;
            case 2:
                IndicatorView indicatorView = (IndicatorView) target;
                indicatorView.progressValue = (Float) valueAnimator.getAnimatedValue();
                // Invalidates only dirtyRect, not the whole view.
                indicatorView.invalidate(indicatorView.dirtyRect);
                return;
            case 3:
                InterpolatorHolder interpolatorHolder = (InterpolatorHolder) target;
                // Reads the fraction from the holder's own animator through its interpolator, not
                // from the valueAnimator argument.
                interpolatorHolder.state.progress = interpolatorHolder.interpolator.getInterpolation(interpolatorHolder.animator.getAnimatedFraction());
                return;
            case 4:
                TapTracker tapTracker = (TapTracker) target;
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                tapTracker.overlayView.setAlpha(floatValue2);
                return;
            case 5:
                ScreenFlashView screenFlashView = (ScreenFlashView) target;
                // Logs each frame's value through ErrorLogger.debug before applying it as alpha.
                ErrorLogger.debug("ScreenFlashView", "animateToFullOpacity: value = " + ((Float) valueAnimator.getAnimatedValue()).floatValue());
                screenFlashView.setAlpha((Float) valueAnimator.getAnimatedValue());
                return;
            case 6:
                FadeView fadeView = (FadeView) target;
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                // Stores the fraction for drawing, then invalidates the whole view.
                fadeView.fraction = ((Float) animatedValue2).floatValue();
                fadeView.invalidate();
                return;
            default:
                TooltipView tooltipView = (TooltipView) target;
                Object animatedValue3 = valueAnimator.getAnimatedValue();
                // Keeps the colour on the view as well as applying it as the background.
                tooltipView.startColor = (Integer) animatedValue3;
                tooltipView.setBackgroundColor(tooltipView.startColor);
                return;
        }
    }
}
