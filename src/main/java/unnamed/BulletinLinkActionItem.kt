package unnamed

import java.util.LinkedHashMap

/**
 * A bulletin entry shown as a link: its [title] and the payload a tap hands on (the action to run
 * under "action", and "shouldDismissBeforeActionTrigger").
 */
class BulletinLinkActionItem(var title: String, var clickPayload: Map<String, Any>) : BulletinItem() {

    init {
        itemType = BulletinItemType.LINK_ACTION_BUTTON
    }

    /** Title 0, message 1, media 2, bullet point 3, action button 4, separator 5, link 6, expandable page 7. */
    override fun getType(): Int = 6

    override fun toMap(): LinkedHashMap<String, Any> {
        val map = super.toMap()
        map["title"] = title
        map["clickPayload"] = clickPayload
        return map
    }
}
