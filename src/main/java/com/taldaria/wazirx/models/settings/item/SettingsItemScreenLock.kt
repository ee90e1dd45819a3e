/*
 * Defines the always-supported SCREEN_LOCK row, which holds a selected flag and a LockType that
 * starts at OFF.
 */
package com.taldaria.wazirx.models.settings.item

import unnamed.LockType
import unnamed.ScreenLockSettingViewHolder

class SettingsItemScreenLock : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    init {
        itemType = SettingItemType.SCREEN_LOCK
    }

    override val viewHolderClass: Class<out ScreenLockSettingViewHolder>
        get() = ScreenLockSettingViewHolder::class.java

    override val isSupported: Boolean
        get() = true

    var selected: Boolean = false
    var type = LockType.OFF

    companion object {
        /**
         * Returns null only when the map itself is null. Otherwise the item keeps its defaults,
         * unselected with type OFF, because no attribute is read.
         */
        fun init(attributes: Map<String, Any?>?): SettingsItemScreenLock? {
            attributes?.let {
                return SettingsItemScreenLock()
            }
            return null
        }
    }
}
