/*
 * Holds a single default color; equality and hashing depend only on that color, and toString
 * always reports rippleAlpha as null.
 */
package unnamed

class RippleConfigurationValue {
    val color: Long = ColorValues.DEFAULT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfigurationValue) return false
        return ColorValues.areEqual(color, other.color)
    }

    override fun hashCode(): Int = LongHashes.hash(color) * 31

    override fun toString(): String =
        "RippleConfiguration(color=" + ColorValues.describe(color) + ", rippleAlpha=null)"
}
