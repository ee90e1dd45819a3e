/*
 * Compares by drawable and selected flag; hashCode folds in 1231 or 1237, the same constants
 * Boolean.hashCode uses.
 */
package unnamed

import android.graphics.drawable.Drawable

class IconBadgeState(val drawable: Drawable, val selected: Boolean) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj is IconBadgeState) {
            drawable == obj.drawable &&
                    selected == obj.selected
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + if (selected) 1231 else 1237
        return result
    }
}
