/*
 * A settings row rendered by SettingViewHolderButton that has no fields of its own. Its title,
 * icon, value and action come entirely from the common fields parseSettingItem applies.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderButton

class SettingsItemButton : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    init {
        itemType = SettingItemType.BUTTON
    }

    companion object {
        /**
         * The map is ignored and the result is never null, so a BUTTON entry that passes the
         * earlier filters always yields an item.
         */
        fun init(attributes: Map<String, Any>?) : SettingsItemButton {

            return SettingsItemButton()
        }
    }

    override val viewHolderClass: Class<*> get() {
        return SettingViewHolderButton::class.java
    }

    override val isSupported: Boolean get() {
        return true
    }
}
