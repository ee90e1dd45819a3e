/*
 * Defines an always-supported section header row that marks itself as HEADER in its init block.
 * The companion init returns a new item with default state.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderHeader

class SettingsItemHeader : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    override val viewHolderClass: Class<out SettingViewHolderHeader>
        get() = SettingViewHolderHeader::class.java

    override val isSupported: Boolean
        get() = true

    init {
        itemType = SettingItemType.HEADER
    }

    companion object {
        fun init(attributes: Map<String, Any>?): SettingsItemHeader {
            return SettingsItemHeader()
        }
    }
}
