/*
 * Media subtype with separate image URLs for dark and light appearance, chosen by the settings
 * theme name in the same way as ActionCardBackground. init and toAttributes use the same darkUrl
 * and lightUrl keys, so a map written by toAttributes reads back to the same URLs.
 */
package com.taldaria.wazirx.models.views

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import unnamed.AppContextProvider
import unnamed.ServiceLocator
import unnamed.AppSessionManager

class ActionCardMedia : Media() {
    var darkUrl: String? = null
    var lightUrl: String? = null

    /**
     * There is no fallback: if the chosen URL is null, null is returned even when the other URL is
     * set.
     */
    fun getImageUrl(): String? {
        AppSessionManager.settingsLazy
        val themeName = ServiceLocator.appSettings().getThemeDisplayName()
        WazirApp.instance
        if (themeName
                .equals(AppContextProvider.context().getString(R.string.appearance_settings_item_default)
                        , ignoreCase = true)) {
            return this.lightUrl
        }
        return this.darkUrl
    }

    fun toAttributes(): Map<String, Any?> {
        val attributes: MutableMap<String, Any?> = LinkedHashMap()
        darkUrl?.let { attributes["darkUrl"] = it }
        lightUrl?.let { attributes["lightUrl"] = it }
        return attributes
    }

    companion object {
        /**
         * Any non-null map yields an instance, even one with neither key; values that are not
         * strings are ignored.
         */
        fun init(data: Map<String?, Any?>?): ActionCardMedia? {
            var image: ActionCardMedia ? = null
            if (data != null) {
                image = ActionCardMedia()
                val darkUrl = data.get("darkUrl") as? String
                if (darkUrl != null) {
                    image.darkUrl = darkUrl
                }

                val lightUrl = data.get("lightUrl") as? String
                if (lightUrl != null) {
                    image.lightUrl = lightUrl
                }
            }
            return image
        }
    }
}
