/*
 * Holds a dark and a light ActionCardTheme and returns one of them according to the theme name in
 * app settings, which is read again on every call. The companion init parses both themes from one
 * map.
 */
package com.taldaria.wazirx.models.views

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import unnamed.AppContextProvider
import unnamed.ServiceLocator
import unnamed.AppSessionManager

class ActionCardBackground(private val dark: ActionCardTheme, private val light: ActionCardTheme) {
    /**
     * Light is returned only when the display name equals the appearance_settings_item_default
     * string, ignoring case; any other name gives dark.
     */
    fun getThemeBackground(): ActionCardTheme {
        AppSessionManager.settingsLazy
        val themeName = ServiceLocator.appSettings().getThemeDisplayName()
        WazirApp.instance
        if (themeName
                .equals(AppContextProvider.context().getString(R.string.appearance_settings_item_default)
                        , ignoreCase = true)) {
            return this.light
        }
        return this.dark
    }

    companion object {
        /**
         * Both nested maps must parse: if data is null, or either the light or the dark entry is
         * missing or not a map, null is returned.
         */
        fun init(data: Map<String?, Any?>?): ActionCardBackground? {
            var background: ActionCardBackground ? = null
            if (data != null) {
                val light = ActionCardTheme.init(data.get("light") as? Map<String?, Any?>?)
                if (light != null) {
                    val dark = ActionCardTheme.init(data.get("dark") as? Map<String?, Any?>?)
                    if (dark != null) {
                        background = ActionCardBackground(dark, light)
                    }
                }
            }
            return background
        }
    }
}
