package unnamed

import com.taldaria.wazirx.views.bulletin.models.BulletinSection
import java.util.LinkedHashMap

/**
 * An expandable bulletin entry: a [title] row whose [items] (sections of further entries) are
 * shown in its place when it is tapped. [clickPayload], when the entry carries one, is what a tap
 * hands on, as for the other tappable entries.
 */
class BulletinPage : BulletinItem() {

    var title: String? = null

    var items: List<BulletinSection> = emptyList()

    /** The page's sections (the same list as [items]). */
    val sections: List<BulletinSection>
        get() = items

    var clickPayload: Any? = null

    init {
        itemType = BulletinItemType.EXPANDABLE_ITEM
    }

    /** Title 0, message 1, media 2, bullet point 3, action button 4, separator 5, link 6, expandable page 7. */
    override fun getType(): Int = 7

    override fun toMap(): LinkedHashMap<String, Any> {
        val map = super.toMap()
        title?.let { map["title"] = it }
        map["data"] = items.map { it.toMap() }
        clickPayload?.let { map["clickPayload"] = it }
        return map
    }
}
