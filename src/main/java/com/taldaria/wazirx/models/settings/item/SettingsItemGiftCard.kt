/*
 * Defines an always-supported row bound to the gift card view holder. init returns a new item
 * without reading attributes, so receivedGifts stays null until a caller assigns it.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.settings.models.SettingViewHolderGiftcard

class SettingsItemGiftCard : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    override val viewHolderClass: Class<out SettingViewHolderGiftcard>
        get() = SettingViewHolderGiftcard::class.java

    override val isSupported: Boolean
        get() = true

    var receivedGifts : List<Gift>? = null

    companion object {
        fun init(attributes: Map<String, Any>?): SettingsItemGiftCard {
            return SettingsItemGiftCard()
        }
    }
}
