/*
 * Holds display settings in which only the animated flag depends on the constructor argument.
 * Equality and hashing cover all seven values, so matching instances act as the same hash key.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

class DisplayOptions(
    flags: Int
) {

    val visible = true
    val enabled = true
    val inheritMode = SecureFlagPolicy.Inherit
    /**
     * Only the bit with value 4 counts: flags 5 gives true, while flags 3 gives false.
     */
    val animated = (flags and 4) != 0
    val clickable = true
    val label: String = ""
    val maxLines = 2

    override fun equals(other: Any?): Boolean {
        return this === other || (other is DisplayOptions
                && other.visible == visible
                && enabled == other.enabled
                && inheritMode == other.inheritMode
                && animated == other.animated
                && clickable == other.clickable
                && maxLines == other.maxLines
                && label == other.label)
    }

    override fun hashCode(): Int {
        // The values 1231 and 1237 are the ones Boolean.hashCode uses. They are folded with 31 in
        // the same field order as equals.
        var result = if (visible) 1231 else 1237
        result = result * 31 + (if (enabled) 1231 else 1237)
        result = result * 31 + inheritMode.hashCode()
        result = result * 31 + (if (animated) 1231 else 1237)
        result = result * 31 + (if (clickable) 1231 else 1237)
        result = result * 31 + maxLines
        result = result * 31 + label.hashCode()
        return result
    }
}
