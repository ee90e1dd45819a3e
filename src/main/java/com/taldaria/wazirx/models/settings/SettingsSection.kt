/*
 * Represents one settings section with an optional title, footer text and a list of parsed items,
 * built from an attribute map and written back to one. init drops a section whose forAndroid flag
 * is false, then fills the optional fields and hands each raw item to
 * SettingsItemBase.parseSettingItem.
 */
package com.taldaria.wazirx.models.settings

import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import java.io.Serializable

class SettingsSection : Serializable {
    var title: String? = null
    var footerText: String? = null
    var items: List<SettingsItemBase<*>> = mutableListOf()
    /**
     * Defaults to true. init only assigns it when forAndroid is a Boolean, and false returns
     * early, so every parsed section ends up true.
     */
    var isEnabled: Boolean = true

    fun toAttributes(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        // Null title and footer are left out of the map rather than written as nulls. isEnabled is
        // never written.
        title?.let {
            result["title"] = it
        }
        footerText?.let {
            result["footerText"] = it
        }

        val itemsList = mutableListOf<Any>()
        items.forEach { item -> itemsList.add(item.toAttributes()) }
        result["items"] = itemsList
        return result
    }

    companion object {
        fun init(attributes: Map<String, Any>): SettingsSection? {
            val isEnabled = (attributes["forAndroid"]) as? Boolean
            // Example: forAndroid false returns null, while true, a missing key or a non-Boolean
            // value keeps the section.
            if (isEnabled?.not() == true) {
                return null
            }

            val section = SettingsSection()

            (attributes["title"] as? String)?.let {
                section.title = it
            }

            (attributes["footerText"] as? String)?.let {
                section.footerText = it
            }

            isEnabled?.let {
                section.isEnabled = isEnabled
            }

            val items = mutableListOf<SettingsItemBase<*>>()
            (attributes["items"] as? List<Map<String, Any>>)?.let {
                for (itemData in it) {
                    val item = SettingsItemBase.parseSettingItem(itemData)
                    // Items the parser rejects with null are dropped, and the remaining items keep
                    // their order.
                    item?.let { items.add(item) }
                }
            }

            section.items = items
            return section
        }
    }
}
