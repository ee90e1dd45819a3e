/*
 * Models an action that shows a URL in an authenticated web view, with optional browser controls
 * and popup-window permission. The companion init reads it from an attribute map, and toAttributes
 * writes it back under the same keys. The nested AccessoryControls works the same way for its own
 * sub-map. The handler turns these fields into intent extras.
 */
package com.taldaria.wazirx.models.action

import unnamed.JsonType
import com.taldaria.wazirx.app.WazirApp

open class OpenAuthenticatedLinkAction(var url: String, var urlTitle: String? = null) : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_AUTHENTICATED_LINK_ACTION
        // This action needs an unlocked app and a logged-in user, but it does not require the
        // mandatory verifications to be complete.
        requiresAppUnlocked = true
        requiresUserLogin = true
        verifyMandatoryVerificationsDone = false
    }

    /**
     * The handler reads this property rather than url, and it returns url unchanged.
     */
    val actionUrl: String
        get() {
            val app = WazirApp.instance
            return url
        }

    override fun getActionHandlerClass(): Class<*> =
        OpenAuthenticatedLinkHandler::class.java

    /**
     * A null value means the handler turns navigation off entirely.
     */
    var accessoryControls: AccessoryControls? = null
    var canOpenWindowsAutomatically = false

    /**
     * Toolbar options for the web view, stored under attribute keys that differ from the property
     * names, such as enableReload for showReload.
     */
    public class AccessoryControls {
        var navigationControlType: NavigationControlType = NavigationControlType.None
        public var showReload: Boolean = false
        public var showShare: Boolean = false
        public var showOpenExternalBrowser: Boolean = false

        public enum class NavigationControlType(val value: String) {
            None("none"),
            Back("back"),
            BackAndForward("backAndForward");


            companion object {
                /**
                 * An unknown or missing string gives null, so init keeps the default None.
                 */
                fun find(x: String?): NavigationControlType? {
                    return values().find { it.value == x }
                }
            }
        }

        fun toAttributes(): Map<String, JsonType> {
            val attributes = mutableMapOf<String, JsonType>()

            attributes["enableReload"] = showReload
            attributes["enableShare"] = showShare
            attributes["enableOpenInExternalBrowser"] = showOpenExternalBrowser
            attributes["navigationControls"] = navigationControlType.value

            return attributes
        }

        companion object {
            /**
             * Each key that is missing or has the wrong type leaves its default in place, so an
             * empty map gives None with every flag false.
             */
            fun init(attributes: Map<String, JsonType>?): AccessoryControls? {
                if (attributes == null) return null

                val accessoryControls = AccessoryControls()

                NavigationControlType.find(attributes["navigationControls"] as? String)?.let {
                    accessoryControls.navigationControlType = it
                }

                (attributes["enableReload"] as? Boolean)?.let {
                    accessoryControls.showReload = it
                }

                (attributes["enableShare"] as? Boolean)?.let {
                    accessoryControls.showShare = it
                }

                (attributes["enableOpenInExternalBrowser"] as? Boolean)?.let {
                    accessoryControls.showOpenExternalBrowser = it
                }

                return accessoryControls
            }
        }
    }

    /**
     * Starts from the base attributes so the shared fields round-trip. urlTitle and
     * accessoryControls are written only when they are set.
     */
    override fun toAttributes(): Map<String, JsonType?> {
        val attributes = super.toAttributes().toMutableMap()
        attributes["url"] = url
        urlTitle?.let {
            attributes["urlTitle"] = it
        }

        accessoryControls?.let {
            attributes["accessoryControls"] = it.toAttributes()
        }

        attributes["canOpenWindowsAutomatically"] = canOpenWindowsAutomatically

        return attributes
    }

    companion object {
        fun init(attributes: Map<String, JsonType?>? = null): OpenAuthenticatedLinkAction? {
            if (attributes == null) return null

            // url is mandatory, so a map without a string url yields no action at all.
            val url = attributes["url"] as? String ?: return null
            val urlTitle = attributes["urlTitle"] as? String

            // The cast guards against BaseAction.init returning another type or null.
            val action = BaseAction.init(
                OpenAuthenticatedLinkAction(
                    url,
                    urlTitle
                ), attributes
            ) as? OpenAuthenticatedLinkAction ?: return null

            (attributes["accessoryControls"] as? Map<String, JsonType>)?.let {
                // A sub-map that is not a map is ignored, and accessoryControls stays null.
                AccessoryControls.init(it)?.let { accessoryControls ->
                    action.accessoryControls = accessoryControls
                }
            }

            (attributes["canOpenWindowsAutomatically"] as? Boolean)?.let {
                action.canOpenWindowsAutomatically = it
            }

            return action
        }
    }
}
