/*
 * Defines an always-supported SELECTION row whose selected flag can be set from its attribute map.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderSelection

class SettingsItemSelection : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    init {
        itemType = SettingItemType.SELECTION
    }

    override val viewHolderClass: Class<out SettingViewHolderSelection>
        get() = SettingViewHolderSelection::class.java

    override val isSupported: Boolean
        get() = true

    var selected: Boolean = false

    companion object {
        /**
         * A null map gives null. A selected value that is missing or is not a Boolean, such as the
         * string "true", leaves the default false, because the safe cast yields null and the let
         * block is skipped.
         */
        fun init(attributes: Map<String, Any?>?): SettingsItemSelection? {
            attributes?.let {
                val item = SettingsItemSelection()
                (it["selected"] as? Boolean)?.let { item.selected = it }
                return item
            }
            return null
        }
    }
}
