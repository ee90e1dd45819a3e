/*
 * A settings row that holds the app name, version and country tagline, and renders through
 * SettingViewHolderFooter. It is built from an attribute map and written back to one under the
 * same keys.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderFooter

class SettingsItemAppInfo(
    val appName: String,
    val appVersion: String,
    val countryTagLine: String
) : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    init {
        itemType = SettingItemType.APP_INFO
    }

    companion object {
        /**
         * Returns null when the map is null, or when any of the three keys is missing or not a
         * String. The tagline is read from the key "tagline". parseSettingItem has no APP_INFO
         * branch, so it does not call this.
         */
        fun init(attributes: Map<String, Any>?) : SettingsItemAppInfo? {

            attributes ?: return null

            val appName = attributes["appName"] as? String ?: return null

            val appVersion = attributes["appVersion"] as? String ?: return null

            val countryTagLine = attributes["tagline"] as? String ?: return null

            return SettingsItemAppInfo(
                appName, appVersion, countryTagLine
            )
        }
    }

    override val viewHolderClass: Class<*> get() {
        return SettingViewHolderFooter::class.java
    }

    override val isSupported: Boolean get() {
        return true
    }

    /**
     * Adds the three fields on top of the base keys, using the same names init reads, so the
     * output can be passed back into init.
     */
    override fun toAttributes(): MutableMap<String, Any> {
        return super.toAttributes().toMutableMap().apply {
            put("appName", appName)
            put("appVersion", appVersion)
            put("tagline", countryTagLine)
        }
    }
}
