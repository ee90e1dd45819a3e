/*
 * Gives Keyframe value semantics: two keyframes are equal when fraction, value and interpolator
 * all match, and the hash is built from the same three fields.
 */
package unnamed

/**
 * A value placed at a fraction of an animation, together with its interpolator.
 */
class Keyframe(
    val fraction: Float,
    val value: Any?,
    val interpolator: FloatTransform
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Keyframe) return false

        // Uses compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the bit-based hash below.
        if (fraction.compareTo(other.fraction) != 0) return false
        if (value != other.value) return false
        if (interpolator != other.interpolator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = java.lang.Float.floatToIntBits(fraction)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + interpolator.hashCode()
        return result
    }

    override fun toString(): String {
        return "Keyframe(fraction=$fraction, value=$value, interpolator=$interpolator)"
    }
}
