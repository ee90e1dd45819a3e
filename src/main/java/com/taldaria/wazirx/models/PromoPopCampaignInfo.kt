/*
 * Models a promotional popup campaign that is built from a loosely typed attribute map, such as
 * decoded JSON, and written back to the same shape. The nested image and skip-dialog types each
 * parse and serialize their own sub-maps, and the campaign's init and toAttributes delegate to
 * them. Each time the popup is shown, markDisplayed raises the count, stamps the time and saves
 * the whole campaign as JSON in the app preference store under its id. lastSavedCampaignInfo reads
 * that entry back through init, so both sides must keep the same keys and date pattern.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.taldaria.wazirx.app.WazirApp
import unnamed.GsonUtils
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.ServiceLocator

class PromoPopCampaignInfo(val id: String) {
    class CampaignImage(var width: Int, var height: Int, var darkUrl: String, var lightUrl: String) {
        fun getImageUrl(): String {
            val appearance = ServiceLocator.getInstance().getThemeDisplayName()
            // The light URL is used only when the theme display name equals the default appearance
            // string, ignoring case; any other theme name gets darkUrl.
            return if (appearance.equals(WazirApp.instance.getString(R.string.appearance_settings_item_default), ignoreCase = true)) lightUrl else darkUrl
        }

        fun toAttributes(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map.put("width", width)
            map.put("height", height)
            map.put("darkUrl", darkUrl)
            map.put("lightUrl", lightUrl)
            return map
        }

        companion object {
            fun init(attributes: Map<String, Any?>?): CampaignImage? {
                if (attributes == null) return null

                // Sizes must arrive as Double, so a width of 300.0 becomes 300; a missing value or
                // an Int fails the cast and the whole image is rejected.
                val width = (attributes["width"] as? Double)?.toInt() ?: return null
                val height = (attributes["height"] as? Double)?.toInt() ?: return null
                val darkUrl = (attributes["darkUrl"] as? String) ?: return null
                val lightUrl = (attributes["lightUrl"] as? String) ?: return null
                return CampaignImage(width, height, darkUrl, lightUrl)
            }
        }
    }

    class SkipCampaignInfo(
        val title: String,
        val message: String?
    ) {
        var skipButtonTitle: String? = null
        var cancelButtonTitle: String? = null

        fun toAttributes(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map.put("title", title)
            message?.let { map.put("message", it) }
            skipButtonTitle?.let { map.put("skipButtonTitle", it) }
            cancelButtonTitle?.let { map.put("cancelButtonTitle", it) }
            return map
        }

        companion object {
            fun init(attributes: Map<String, Any?>?): SkipCampaignInfo? {
                if (attributes == null) return null

                // Title is the only required key; a missing message or button title just leaves
                // that field null.
                val title = attributes["title"] as? String ?: return null

                val message = attributes["message"] as? String
                val info = SkipCampaignInfo(title, message)
                info.skipButtonTitle = attributes["skipButtonTitle"] as? String
                info.cancelButtonTitle = attributes["cancelButtonTitle"] as? String
                return info
            }
        }
    }

    enum class CampaignPlacement(val value: String) {
        HOME("home"),
        QUICKBUY("quickbuy"),
        EXCHANGE("exchange");

        companion object {
            fun find(value: String): CampaignPlacement? {
                return values().find { it.value == value }
            }
        }
    }

    var title: String? = null
        private set
    var image: CampaignImage? = null
        private set
    var validations: DisplayValidations? = null
        private set
    var action: BaseAction<*>? = null
        private set
    var enabled: Boolean = false
        private set
    var displayedCount: Int = 0
    var lastDisplayTime: Date? = null
    var displayOn: CampaignPlacement? = null
        private set
    var skipCampaignInfo: SkipCampaignInfo? = null
        private set
    var animateAfterDisplay: Boolean = false
        private set

    /**
     * The count and time are updated before serializing, so the saved entry already includes this
     * display.
     */
    fun markDisplayed() {
        displayedCount++
        lastDisplayTime = Date()
        AppPreferenceStore.setString(lastSavedInfoKey(this), WazirApp.instance.getJsonSerializer().toJson(toAttributes()))
    }

    fun toAttributes(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map.put("id", id)
        map.put("enabled", enabled)
        title?.let { map.put("title", it) }
        val vMap = validations?.toAttributes()
        if (vMap != null) {
            map.put("validations", vMap)
        }

        val aMap = action?.toAttributes()
        if (aMap != null) {
            map.put("action", aMap)
        }

        // The placement is written as a one-element list, the same shape that init reads back.
        displayOn?.let { v -> map.put("displayOn", listOf(v.value)) }

        val imgMap = image?.toAttributes()
        if (imgMap != null) {
            map.put("image", imgMap)
        }

        val sMap = skipCampaignInfo?.toAttributes()
        if (sMap != null) {
            map.put("skipCampaignInfo", sMap)
        }

        map.put("animateAfterDisplay", animateAfterDisplay)

        map.put("displayCount", displayedCount)

        lastDisplayTime?.let {
            // This pattern must match the one in init; a saved string that fails to parse there is
            // dropped and lastDisplayTime stays null.
            map.put("lastDisplayTime", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(it))
        }
        return map
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): PromoPopCampaignInfo? {
            if (attributes == null) return null
            // A missing or non-string id rejects the whole campaign.
            val id = attributes["id"] as? String ?: return null
            val info = PromoPopCampaignInfo(id)
            (attributes["enabled"] as? Boolean)?.let { info.enabled = it }
            info.title = attributes["title"] as? String
            info.image = CampaignImage.init(attributes["image"] as? Map<String, Any?>)
            // A campaign needs a title or a valid image; with neither, init returns null.
            if (info.title == null && info.image == null) return null
            info.validations = DisplayValidations.init(attributes["validations"] as? Map<String, Any>)
            info.action = BaseAction.parseAction(attributes["action"] as? Map<String, Any>)

            // One of the known placements is picked at random
            val placements = attributes["displayOn"] as? List<String>
            // Unknown strings are dropped before the pick, so ["home", "banner"] always yields
            // HOME; an empty or all-unknown list leaves displayOn null.
            info.displayOn = placements?.mapNotNull { it -> CampaignPlacement.find(it) }?.randomOrNull()

            info.skipCampaignInfo = SkipCampaignInfo.init(attributes["skipCampaignInfo"] as? Map<String, Any?>)
            info.animateAfterDisplay = attributes["animateAfterDisplay"] as? Boolean ?: false

            val dateString = attributes["lastDisplayTime"] as? String

            dateString?.let { str -> info.lastDisplayTime = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(str)
            } catch (e: Exception) { null } }

            // Any Number is accepted here, unlike the image sizes, so a stored 3.0 reads back as
            // 3; a missing value gives 0.
            info.displayedCount = (attributes["displayCount"] as? Number)?.toInt() ?: 0
            return info
        }

        /**
         * The id alone is the storage key, so campaigns sharing an id overwrite each other's saved
         * entry.
         */
        fun lastSavedInfoKey(info: PromoPopCampaignInfo): String {
            return info.id
        }

        fun lastSavedCampaignInfo(campaignInfo: PromoPopCampaignInfo): PromoPopCampaignInfo? {
            val key = lastSavedInfoKey(campaignInfo)
            val infoString = AppPreferenceStore.getString(key)
            // A missing or empty entry, unparsable JSON, or a map that init rejects all give null.
            if (infoString.isNullOrEmpty()) return null
            val map = GsonUtils.fromJsonMap(infoString) ?: return null
            val info = init(map) ?: return null
            return info
        }
    }
}
