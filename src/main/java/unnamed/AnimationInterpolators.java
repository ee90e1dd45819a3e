/*
 * Holds interpolator instances created once when the class loads, plus linear-interpolation
 * helpers. lerpClamped turns a value inside a range into a fraction and passes it to lerp, which
 * hands the arithmetic to ComposerUtils.scaleAdd.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationInterpolators {
    public static final LinearInterpolator LINEAR_INTERPOLATOR;
    public static final CurveInterpolator EASE_IN_INTERPOLATOR;
    public static final CurveInterpolator EASE_OUT_INTERPOLATOR;
    public static final CurveInterpolator EASE_IN_OUT_INTERPOLATOR;
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR;

    static {
        LINEAR_INTERPOLATOR = new LinearInterpolator();
        EASE_IN_INTERPOLATOR = new CurveInterpolator(1);
        EASE_OUT_INTERPOLATOR = new CurveInterpolator(0);
        EASE_IN_OUT_INTERPOLATOR = new CurveInterpolator(CurveInterpolator.DEFAULT_CURVE);
        DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    }

    public static float lerp(float start, float end, float fraction) {
        return ComposerUtils.scaleAdd(end, start, fraction, start);
    }

    /**
     * Values at or below rangeStart give start, and values at or above rangeEnd give end. Because
     * of these early returns, an empty range (rangeStart == rangeEnd) never reaches the division.
     * Example: range 10..20 with value 15 gives fraction 0.5.
     */
    public static float lerpClamped(float start, float end, float rangeStart, float rangeEnd, float value) {
        if(value <= rangeStart) {
            return start;
        }

        if(value >= rangeEnd) {
            return end;
        }

        return AnimationInterpolators.lerp(start, end, (value - rangeStart) / (rangeEnd - rangeStart));
    }

    /**
     * The fraction sits between start and end in the argument order. The scaled difference is
     * rounded, so lerpInt(0, 0.5f, 3) gives 0 + round(1.5) = 2.
     */
    public static int lerpInt(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
