/*
 * Describes a popup that shows bulletin sections next to a screenshot of the current screen, and
 * can be turned into an attribute map and rebuilt from one. trigger captures the screenshot from a
 * BaseActivity before calling the base trigger. toAttributes and init mirror each other on the
 * keys data, closeAction, promoPopCampaignId and screenshotPath.
 */
package com.taldaria.wazirx.models.action

import android.content.Context
import com.taldaria.wazirx.views.bulletin.models.BulletinSection
import unnamed.BaseActivity
import unnamed.BulletinParser

class ShareScreenshotAction(
    val infoStore: List<BulletinSection>,
    val promoPopCampaignId: String?,
    val closeAction: BaseAction<*>? =  null
) : BaseAction<BaseActionResponse>() {

    /**
     * Stays null until trigger runs, and stays null if the context is not a BaseActivity. It is
     * written to the attributes so a rebuilt action keeps the path.
     */
    var screenshotPath: String? = null

    init {
        this.type = ActionType.SHARE_SCREENSHOT
    }

    override fun getActionHandlerClass(): Class<*> {
        return ShareScreenshotHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val attributes = super.toAttributes().toMutableMap()
        attributes["data"] = infoStore.map { it.toMap() }
        // Optional entries are left out of the map entirely rather than stored as null.
        if (closeAction != null) {
            attributes["closeAction"] = closeAction.toAttributes()
        }
        if (promoPopCampaignId != null) {
            attributes["promoPopCampaignId"] = promoPopCampaignId
        }
        screenshotPath?.let {
            attributes["screenshotPath"] = it
        }
        return attributes
    }

    override fun trigger(context: Context?, completionEvent: ActionCompletionEvent?, triggerSource: TriggerSource?) {
        screenshotPath = (context as? BaseActivity)?.takeScreenshot()
        super.trigger(context, completionEvent, triggerSource);
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): ShareScreenshotAction? {
            if (attributes == null) return null
            val promoPopCampaignId = attributes["promoPopCampaignId"] as? String
            // A missing or non-list data entry rejects the whole action.
            val data = attributes["data"] as? List<Map<String, Any?>> ?: return null
            val infoStore: MutableList<BulletinSection> = mutableListOf()
            for (sectionMap in data) {
                val section = BulletinParser.parseSection(sectionMap)
                // Sections that fail to parse, or whose items are null, are dropped one by one
                // instead.
                if (section?.getItems() != null) {
                    infoStore.add(section)
                }
            }
            val closeAction = BaseAction.parseAction(attributes["closeAction"] as? Map<String, Any?>)
            // BaseAction.init applies the shared attributes. screenshotPath is restored afterwards
            // because the constructor does not take it.
            val action = BaseAction.init(ShareScreenshotAction(infoStore, promoPopCampaignId, closeAction), attributes) as? ShareScreenshotAction ?: return null
            (attributes["screenshotPath"] as? String)?.let {
                action.screenshotPath = it
            }
            return action

        }
    }
}
