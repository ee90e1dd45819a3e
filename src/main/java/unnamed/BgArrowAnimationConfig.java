/*
 * Immutable settings for an arrow-swipe animation over a colored background: two colors, three
 * durations in milliseconds, a repeat mode, a swipe direction, an interpolation and a corner
 * radius. The constructor sets each field once, and equals, hashCode and toString all cover the
 * same nine fields, so two configs built from equal arguments act as the same map key.
 */
package unnamed;

public final class BgArrowAnimationConfig {
    public final int arrowColor;
    public final long arrowSwipeDurationMs;
    public final int bgColor;
    public final float cornerRadius;
    public final long colorResetDurationMs;
    public final SwipeInterpolation interpolation;
    public final SwipeDirection direction;
    public final DelayMode repeatMode;
    public final long repeatDelayMs;

    /**
     * Arguments arrive in a different order from the field declarations, with bgColor first, the
     * three durations in the middle and cornerRadius last.
     */
    public BgArrowAnimationConfig(int bgColor, int arrowColor, long arrowSwipeDurationMs, long colorResetDurationMs, long repeatDelayMs, DelayMode repeatMode, SwipeDirection direction, SwipeInterpolation interpolation, float cornerRadius) {
        // Calling getClass() on each enum argument throws NullPointerException here if it is null,
        // so the enum fields are never null and hashCode can call their hashCode without checks.
        repeatMode.getClass();
        direction.getClass();
        interpolation.getClass();
        this.bgColor = bgColor;
        this.arrowColor = arrowColor;
        this.arrowSwipeDurationMs = arrowSwipeDurationMs;
        this.colorResetDurationMs = colorResetDurationMs;
        this.repeatDelayMs = repeatDelayMs;
        this.repeatMode = repeatMode;
        this.direction = direction;
        this.interpolation = interpolation;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null also fails this test; after it, the enum fields are compared by identity, which is
        // enough because each enum constant is a single object.
        if (!(obj instanceof BgArrowAnimationConfig)) {
            return false;
        }
        BgArrowAnimationConfig other = (BgArrowAnimationConfig) obj;
        if (this.bgColor != other.bgColor) {
            return false;
        }
        if (this.arrowColor != other.arrowColor) {
            return false;
        }
        if (this.arrowSwipeDurationMs != other.arrowSwipeDurationMs) {
            return false;
        }
        if (this.colorResetDurationMs != other.colorResetDurationMs) {
            return false;
        }
        if (this.repeatDelayMs != other.repeatDelayMs) {
            return false;
        }
        if (this.repeatMode != other.repeatMode) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        if (this.interpolation != other.interpolation) {
            return false;
        }
        // Float.compare treats two NaN radii as equal and 0.0f as different from -0.0f, which
        // matches the bit-based Float.floatToIntBits used in hashCode.
        return Float.compare(this.cornerRadius, other.cornerRadius) == 0;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, so a duration of 300
        // contributes 300; with bgColor 1 and arrowColor 2 this first term is (1*31+2)*31 = 1023.
        int i = ((this.bgColor * 31) + this.arrowColor) * 31;
        long j = this.arrowSwipeDurationMs;
        long j2 = this.colorResetDurationMs;
        long j3 = this.repeatDelayMs;
        int result = (((this.interpolation.hashCode() + ((this.direction.hashCode() + ((this.repeatMode.hashCode() + ((((((i + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31)) * 31)) * 31)) * 31) + Float.floatToIntBits(this.cornerRadius));
        return result;
    }

    @Override
    public final String toString() {
        // The remaining fields are appended to the builder returned by LayoutInflaterHelper.t,
        // each after its own label, and a closing parenthesis ends the text.
        StringBuilder sb = LayoutInflaterHelper.t("BGArrowAnimationConfig(bgColor=", this.bgColor, ", arrowColor=", this.arrowColor, ", arrowSwipeDurationMs=");
        sb.append(this.arrowSwipeDurationMs);
        sb.append(", colorResetDurationMs=");
        sb.append(this.colorResetDurationMs);
        sb.append(", repeatDelayMs=");
        sb.append(this.repeatDelayMs);
        sb.append(", repeatMode=");
        sb.append(this.repeatMode);
        sb.append(", direction=");
        sb.append(this.direction);
        sb.append(", interpolation=");
        sb.append(this.interpolation);
        sb.append(", cornerRadius=");
        sb.append(this.cornerRadius);
        sb.append(")");
        return sb.toString();
    }
}
