/*
 * An on/off settings row with an optional subtitle and an optional info popup, rendered by
 * SettingViewHolderBoolean. Its listener adds settingsChanged to receive the new value. init
 * builds the row from a map, and toAttributes writes the same keys back, so a round trip keeps
 * every field.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderBoolean

/**
 * selected is fixed at construction, so toAttributes always writes the value the item was created
 * with.
 */
class SettingsItemBoolean(
    val selected: Boolean
) : SettingsItemBase<SettingsItemBoolean.SettingsListener>() {


    var info: TitlePopupInfo?=null
    var subtitle: String?=null

    init {
        itemType = SettingItemType.BOOLEAN
    }

    interface SettingsListener : SettingsItemBase.SettingsListener {

        fun settingsChanged(newValue: Boolean)
    }

    companion object {
        /**
         * Returns null unless the map exists and "selected" is a real Boolean; for example, the
         * string "true" fails the cast and yields null.
         */
        fun init(attributes: Map<String, Any>?) : SettingsItemBoolean? {

            attributes?.let {

                (attributes["selected"] as? Boolean)?.let {

                    return SettingsItemBoolean(it).apply {

                        (attributes["title"] as? String)?.let {
                            title = it
                        }

                        (attributes["subtitle"] as? String)?.let {
                            subtitle = it
                        }

                        (attributes["popupInfo"] as? Map<String, Any>)?.let {

                            val title = (it["title"] as? String)
                            val message = (it["message"] as? String)
                            val actionTitle = (it["actionTitle"] as? String)

                            // The popup is kept only when all three strings are present. A partial
                            // map, such as one with only title and message, leaves info null
                            // rather than filling in defaults.
                            if (title != null && message != null && actionTitle != null) {
                                info = TitlePopupInfo(title, message, actionTitle)
                            }
                        }
                    }
                }
            }

            return null
        }
    }

    override val viewHolderClass: Class<*> get() {
        return SettingViewHolderBoolean::class.java
    }

    override val isSupported: Boolean get() {
        return true
    }

    override fun toAttributes(): MutableMap<String, Any> {

        // popupInfo is written as a nested map with the three keys init reads back.
        return super.toAttributes().toMutableMap().apply {

            put("selected", selected)

            subtitle?.let {
                put("subtitle", it)
            }

            info?.let {
                val popUpInfo = mapOf(
                    "title" to it.title,
                    "message" to it.message,
                    "actionTitle" to it.actionTitle
                )
                put("popupInfo", popUpInfo)
            }
        }
    }

    data class TitlePopupInfo(
        val title: String,
        val message: String,
        val actionTitle: String
    )
}
