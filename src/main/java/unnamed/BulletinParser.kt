/*
 * Turns a loosely typed map, such as parsed JSON, into bulletin view models and drops malformed
 * entries without throwing. parseSection walks the items list and hands each entry to parseItem,
 * which matches the type string against BulletinItemType and builds the matching model. Bullet
 * points delegate to parseBullet, and expandable items call parseSection again for their nested
 * sections. A missing key, a wrong value type or an unknown enum string makes just that item null,
 * and a section whose items all drop out is null itself.
 */
package unnamed

import com.taldaria.wazirx.models.views.ActionCardBackground
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import com.taldaria.wazirx.views.bulletin.models.BulletinBulletPoint
import com.taldaria.wazirx.views.bulletin.models.BulletinMedia.MediaType
import com.taldaria.wazirx.views.bulletin.models.BulletinSection
import com.taldaria.wazirx.views.bulletin.models.BulletinSeparator
import com.taldaria.wazirx.views.bulletin.models.BulletinTitle

object BulletinParser {
    @JvmStatic
    fun parseSection(json: Map<String, Any?>?): BulletinSection? {
        if (json == null) return null

        val items = json["items"] as? List<*> ?: return null
        // Entries that are not maps become null through the safe cast and are skipped, so a list
        // holding a title map, the string "x" and a map with an unknown type yields one item.
        val filteredItems = items.mapNotNull { parseItem(it as? Map<String, Any?>) }

        // An empty result becomes null, so callers never receive a section with no items.
        return if (filteredItems.isNotEmpty()) {
            BulletinSection().apply { setItems(ArrayList(filteredItems)) }
        } else {
            null
        }
    }

    private fun parseItem(item: Map<String, Any?>?): BulletinItem? {
        if (item == null) return null

        val typeString = item["type"] as? String ?: return null
        // Matching is an exact, case-sensitive comparison with each entry's value string.
        val itemType = BulletinItemType.entries.find { it.value == typeString } ?: return null

        return when (itemType) {
            BulletinItemType.TITLE -> {
                val preTitle = item["preTitle"] as? String
                val title = item["title"] as? String
                val subTitle = item["subTitle"] as? String

                // The title survives if any one of the three strings is non-blank, and the blank
                // ones are still set as they are.
                if (preTitle.isNullOrBlank() && title.isNullOrBlank() && subTitle.isNullOrBlank()) {
                    return null
                }

                BulletinTitle().apply {
                    setPreTitle(preTitle)
                    setTitle(title)
                    setSubTitle(subTitle)
                }
            }
            BulletinItemType.MESSAGE -> {
                val messageTypeString = item["messageType"] as? String ?: return null
                val messageType = BulletinMessageType.entries.find { it.type == messageTypeString } ?: return null
                val messageString = item["message"] as? String
                if (messageString.isNullOrBlank()) {
                    return null
                }
                BulletinMessage().apply {
                    // These defaults are overwritten at once by the parsed messageType; the
                    // alignment stays LEFT when messageAlignment is missing or matches no entry.
                    this.messageType = BulletinMessageType.TEXT
                    this.alignment = BulletinAlignment.LEFT
                    setType(BulletinItemType.MESSAGE)
                    this.message = messageString
                    this.messageType = messageType
                    val alignmentString = item["messageAlignment"] as? String
                    val alignment = BulletinAlignment.entries.find { it.value == alignmentString }
                    if (alignment != null) {
                        this.alignment = alignment
                    }
                }
            }
            BulletinItemType.MEDIA -> {
                val mediaTypeString = item["mediaType"] as? String ?: return null
                val mediaType = MediaType.entries.find { it.type == mediaTypeString } ?: return null
                val darkUrl = item["darkUrl"] as? String
                val lightUrl = item["lightUrl"] as? String
                // One usable URL is enough, and the other may be null or blank.
                if (darkUrl.isNullOrBlank() && lightUrl.isNullOrBlank()) {
                    return null
                }
                // Width and height must arrive as Double, as JSON numbers usually do; an Int value
                // fails the cast and drops the item, and 120.9 becomes 120 because toInt
                // truncates.
                val width = (item["width"] as? Double)?.toInt() ?: return null
                val height = (item["height"] as? Double)?.toInt() ?: return null
                val clickPayload = item["clickPayload"] as? Map<String, Any>
                BulletinMediaItem(mediaType).apply {
                    this.darkUrl = darkUrl
                    this.lightUrl = lightUrl
                    this.width = width
                    this.height = height
                    this.clickPayload = clickPayload
                }
            }
            BulletinItemType.BULLET_POINT -> {
                val bulletDict = item["bullet"] as? Map<String, Any> ?: return null
                val bulletPayload = parseBullet(bulletDict) ?: return null
                val title = item["title"] as? String
                val subTitle = item["subTitle"] as? String
                if (title.isNullOrBlank() && subTitle.isNullOrBlank()) {
                    return null
                }

                BulletinBulletPoint().apply {
                    setBullet(bulletPayload)
                    setTitle(title)
                    setSubTitle(subTitle)
                }
            }
            BulletinItemType.ACTION_BUTTON -> {
                // A blank title or a missing or empty click payload drops the button, but the
                // background colour is optional.
                val title = (item["title"] as? String)?.ifBlank { null } ?: return null
                val clickPayload = (item["clickPayload"] as? Map<String, Any>)?.ifEmpty { null } ?: return null

                val backgroundColorDict = item["backgroundColor"] as? Map<String, Any>
                val actionCardBackground = backgroundColorDict?.let { ActionCardBackground.init(it as Map<String?, Any?>) }

                BulletinActionButton().apply {
                    setTitle(title)
                    setClickPayload(clickPayload)
                    setBackgroundColor(actionCardBackground)
                }
            }
            BulletinItemType.LINK_ACTION_BUTTON -> {
                val title = (item["title"] as? String)?.ifBlank { null } ?: return null
                val clickPayload = (item["clickPayload"] as? Map<String, Any>)?.ifEmpty { null } ?: return null
                BulletinLinkActionItem(title, clickPayload)
            }
            BulletinItemType.SEPARATOR -> {
                // A separator is always produced, and its message may be null.
                BulletinSeparator().apply { setMessage(item["message"] as? String) }
            }
            BulletinItemType.EXPANDABLE_ITEM -> {
                val title = item["title"] as? String ?: return null
                val data = item["data"] as? List<*> ?: return null
                // Nested sections that fail to parse are skipped, so an expandable item with no
                // valid sections is still built with an empty list.
                val filteredSections = data.mapNotNull { parseSection(it as? Map<String, Any?>)?.takeIf { sec -> sec.getItems() != null } }

                BulletinPage().apply {
                    setType(BulletinItemType.EXPANDABLE_ITEM)
                    this.title = title
                    this.items = filteredSections
                }
            }
        }
    }

    private fun parseBullet(dict: Map<String, Any>): BulletinBullet? {
        val bulletTypeString = dict["bulletType"] as? String ?: return null
        // An unknown bulletType makes the bullet null, and through the caller it drops the whole
        // bullet point.
        val bulletType = BulletinBulletType.entries.find { it.type == bulletTypeString } ?: return null
        val colorDict = dict["tintColor"] as? Map<String, Any>
        val actionCardBackground = colorDict?.let { ActionCardBackground.init(it as Map<String?, Any?>) }

        // Each bullet type fills the field it does not use with an empty string rather than null.
        return when (bulletType) {
            BulletinBulletType.UNICODE -> {
                val text = dict["unicode"] as? String ?: return null
                BulletinBullet().apply {
                    this.type = bulletType
                    this.text = text
                    this.imageUrl = ""
                    this.background = actionCardBackground
                }
            }
            BulletinBulletType.IMAGE -> {
                val image = dict["imageUrl"] as? String ?: return null
                BulletinBullet().apply {
                    this.type = bulletType
                    this.text = ""
                    this.imageUrl = image
                    this.background = actionCardBackground
                }
            }
        }
    }

    @JvmStatic
    fun isSpaceChar(c: Char): Boolean {
        // The range runs from U+2000 to U+200B inclusive and ends with the zero-width space; the
        // ordinary space U+0020 and the tab are not matched.
        return c == '\u00A0' || // NO-BREAK SPACE
                c == '\u1680' || // OGHAM SPACE MARK
                c in '\u2000'..'\u200B' ||
                c == '\u202F' || // NARROW NO-BREAK SPACE
                c == '\u205F' || // MEDIUM MATHEMATICAL SPACE
                c == '\u3000'    // IDEOGRAPHIC SPACE
    }
}
