/*
 * Holds timing inputs and computes a cursor value once, in the constructor, through interpolate.
 */
package unnamed;

public final class ValueInterpolator {
    public final long currentTime;
    public final long damping;
    public long currentValue;
    public long endTime;
    public long fromValue;
    public long toValue;
    public final long startTime;
    public long cursor;

    public ValueInterpolator(long currentTime, long damping, long endTime, long fromValue, long toValue, long startTime) {
        this.currentTime = currentTime;
        this.damping = damping;
        this.currentValue = 0L;
        this.endTime = endTime;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.startTime = startTime;
        this.cursor = interpolate(damping, 0L, endTime, fromValue, toValue, startTime);
    }

    /**
     * Maps value within [startValue, endValue) linearly onto [cursor, endTime), subtracts
     * fromValue and a twentieth of the step, and clamps the result into [cursor, endTime - 1].
     * Returns cursor when either range spans less than two. Example: value 5, range 0 to 10,
     * cursor 100, endTime 200, fromValue 0 gives slope 100 and delta 50, so 50 + 100 - 0 - 2 =
     * 148.
     */
    public static long interpolate(long value, long startValue, long endValue, long cursor, long endTime, long fromValue) {
        if (cursor + 1 >= endTime || startValue + 1 >= endValue) {
            return cursor;
        }
        float slope = (float) (endTime - cursor);
        long elapsed = value - startValue;
        long delta = (long) (elapsed * (slope / (endValue - startValue)));
        return androidx.core.math.MathUtils.clamp(delta + cursor - fromValue - delta / 20, cursor, endTime - 1);
    }
}
