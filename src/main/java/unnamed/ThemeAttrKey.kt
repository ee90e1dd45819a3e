/*
 * Value key pairing a Resources.Theme with an attribute resource id. Two keys match when the theme
 * equals the other theme and the ids are equal, which lets them serve as map keys for theme
 * attribute lookups.
 */
package unnamed

import android.content.res.Resources

import androidx.annotation.AttrRes

/**
 * Key identifying a theme attribute lookup by theme and attribute id.
 */
class ThemeAttrKey(
    private val theme: Resources.Theme,
    @AttrRes
    private val attributeResId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeAttrKey) return false
        if (theme != other.theme) return false
        if (attributeResId != other.attributeResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        // Example: a theme hash of 7 and an id of 3 give 31 * 7 + 3 = 220.
        result = 31 * result + attributeResId
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$attributeResId)"
    }
}
