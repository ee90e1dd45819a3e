/*
 * Curve contract: from start, end and starting velocity, it reports the value and velocity at a
 * play time, the total duration and the ending velocity.
 */
package unnamed;

public interface AnimationInterpolator extends Interceptor2 {
    float valueAt(long playTime, float start, float end, float startVelocity);

    long duration(float start, float end, float startVelocity);

    float endVelocity(float start, float end, float startVelocity);

    float velocityAt(long playTime, float start, float end, float startVelocity);
}
