/*
 * Contract for interpolating between two floats by a fraction, exposing its animation spec.
 */
package unnamed;

public interface FloatInterpolator {

    DefaultAnimationSpec DEFAULT_INTERPOLATOR = DefaultAnimationSpec.INSTANCE;

    float interpolate(float startValue, float endValue, float fraction);

    AnimationSpec getSpec();
}
