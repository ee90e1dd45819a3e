package unnamed

import com.taldaria.wazirx.models.views.ActionCardBackground
import java.io.Serializable

/**
 * The marker in front of a bulletin bullet point: a unicode character or an image, optionally
 * tinted.
 */
class BulletinBullet : Serializable {
    lateinit var type: BulletinBulletType

    /** The marker character, for a unicode bullet. */
    var unicode: String? = null

    /** The marker image, for an image bullet. */
    var imageUrl: String? = null

    /** The tint of the marker. */
    var background: ActionCardBackground? = null

    /** Extra settings of the bullet type sent along with it. */
    var extra: Any? = null

    /** The marker text: the same value as [unicode]. */
    var text: String?
        get() = unicode
        set(value) {
            unicode = value
        }
}
