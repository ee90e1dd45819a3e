package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Base of every entry a bulletin shows (title, message, media, bullet point, buttons, separator,
 * expandable page). Each entry knows its kind and can write itself back to the map form the
 * bulletin JSON uses.
 */
abstract class BulletinItem : Serializable {

    @SerializedName("type")
    var itemType: BulletinItemType? = null

    fun setType(type: BulletinItemType) {
        itemType = type
    }

    /**
     * The entry's view type number. Subclasses give their own; by default it is the position of
     * the entry's kind.
     */
    open fun getType(): Int = itemType?.ordinal ?: -1

    /** The entry as a map; subclasses add their own fields after these. */
    open fun toMap(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        itemType?.let { map["type"] = it.value }
        return map
    }
}
