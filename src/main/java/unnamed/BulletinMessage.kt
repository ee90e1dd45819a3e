package unnamed

import java.util.LinkedHashMap

/** A text message of a bulletin, with its message type and alignment. */
class BulletinMessage : BulletinItem() {
    var message: String? = null
    var messageType: BulletinMessageType = BulletinMessageType.TEXT
    var alignment: BulletinAlignment = BulletinAlignment.LEFT

    init {
        itemType = BulletinItemType.MESSAGE
    }

    override fun getType(): Int = 1

    /** The base entries, then message (when set), messageType and messageAlignment. */
    override fun toMap(): LinkedHashMap<String, Any> {
        val map = super.toMap()
        message?.let { map["message"] = it }
        map["messageType"] = messageType.type
        map["messageAlignment"] = alignment.value
        return map
    }
}
