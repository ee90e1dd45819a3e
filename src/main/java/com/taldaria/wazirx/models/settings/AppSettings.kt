/*
 * Holds two settings trees parsed from one attribute map, one for logged-in users and one for
 * logged-out users. It hands out whichever tree matches the login state at the moment of reading.
 * init reads the "loggedIn" and "loggedOut" sub-maps through SettingsList.init.
 */
package com.taldaria.wazirx.models.settings

import java.io.Serializable
import unnamed.ServiceLocator
import unnamed.AppSessionManager

class AppSettings : Serializable {
    private var loggedInSettings: SettingsList = SettingsList()
    private var loggedOutSettings: SettingsList = SettingsList()

    val settings: SettingsList
        get() {
            val lazy = ServiceLocator.lazyInstance
            // The login state is checked on every read, so callers get the matching tree after a
            // login or logout without rebuilding this object.
            return if (ServiceLocator.getInstance().isLoggedIn()) {
                loggedInSettings
            } else {
                loggedOutSettings
            }
        }

    companion object {
        fun init(attributes: Map<String, Any>?): AppSettings? {
            if (attributes == null) {
                return null
            }
            val appSettings = AppSettings()
            // A missing or non-map entry falls back to an empty list, so settings never returns
            // null.
            appSettings.loggedInSettings =
                SettingsList.init(attributes["loggedIn"] as? Map<String, Any>) ?: SettingsList()
            appSettings.loggedOutSettings = SettingsList.init(attributes["loggedOut"] as? Map<String, Any>)
                    ?: SettingsList()
            return appSettings
        }
    }
}
