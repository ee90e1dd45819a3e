/*
 * Holds one action card's display data and keeps a persisted count of how often it was shown.
 * recordView builds a key through buildCacheKey, updates that key's counter in the shared
 * view-count map, then writes the whole map back as JSON under a fixed preference name. Equality
 * depends only on actionId.
 */
package unnamed

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardMedia
import com.taldaria.wazirx.views.actionCard.BaseActionCard.DisplayRecord as ViewCounter
import java.io.Serializable
import java.util.Date

abstract class ActionCardViewTracker : Serializable {
    var actionId: Int? = null
    var title: String? = null
    var description: String? = null
    var action: BaseAction<*>? = null
    var media: ActionCardMedia? = null
    var displayOrder: Int = 0
    var callback: ActionCardCallback? = null

    val viewRecord = ViewCounter()

    abstract fun shouldShow(): Boolean

    fun buildCacheKey(): String {
        // Reading lazyHolder comes before AppSessionManager.current() here and in
        // ApiRequestUtils.
        AppSessionManager.lazyHolder
        // Without a profile the key is just the card id, e.g. "ac_7". With one it is
        // "ac_<socketNumber>_7". A null actionId yields "ac_null".
        val profile = AppSessionManager.current().userProfile ?: run {
            return "ac_" + actionId
        }
        return "ac_" + profile.socketNumber + "_" + actionId
    }

    fun recordView() {
        val key = buildCacheKey()
        val store = AppPreferenceStore.viewCounts()
        val now = Date().time

        val existing = store[key]
        if (existing != null) {
            val gap = now - existing.shownAt
            val seconds = gap / 1000L
            // Integer division truncates, so a 5999 ms gap counts as 5 s and the view is ignored.
            // Only gaps of 6 s or more bump the count and move shownAt.
            if (seconds > 5) {
                existing.displayCount = existing.displayCount + 1
                existing.shownAt = now
                store[key] = existing
            }
        } else {
            val fresh = ViewCounter()
            fresh.displayCount = 1
            fresh.shownAt = now
            store[key] = fresh
        }

        val ctx = WazirApp.instance
        // The entire map is serialized, so every card's counts are rewritten on each call, not
        // only this one.
        AppPreferenceStore.save(
            "Wazrix_Action_Card",
            AppContextProvider.current().gson().toJson(store)
        )
    }

    /**
     * Trackers of the same concrete class match when their actionId values are equal, including
     * when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return actionId == (other as ActionCardViewTracker).actionId
    }
}
