/*
 * Defines a footer row that is always supported and carries an isCentered flag. init returns a new
 * item with default state and reads nothing from the attributes.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderFooter

class SettingsItemFooter : SettingsItemBase<SettingsItemBase.SettingsListener>() {
    override val viewHolderClass: Class<out SettingViewHolderFooter>
        get() = SettingViewHolderFooter::class.java

    override val isSupported: Boolean
        get() = true

    var isCentered: Boolean = false

    init {
        itemType = SettingItemType.FOOTER
    }

    companion object {
        fun init(attributes: Map<String, Any>?): SettingsItemFooter {
            return SettingsItemFooter()
        }
    }
}
