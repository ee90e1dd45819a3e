/*
 * Models a standard settings row with an optional subtitle and a trailing accessory, and its
 * supported state follows its action. The companion init builds an item from an attribute map, and
 * toAttributes writes back the same accessoryType and subtitle keys, so those two fields
 * round-trip.
 */
package com.taldaria.wazirx.models.settings.item

import com.taldaria.wazirx.views.settings.models.SettingViewHolderDefault

class SettingsItemDefault : SettingsItemBase<SettingsItemBase.SettingsListener>() {

    var accessoryType: AccessoryType = AccessoryType.NONE

    // The item is supported only when its action is present and supported.
    override val isSupported: Boolean
        get() = action?.isSupported ?: false

    // Whether the item's action is present and supported.
    override val isActionSupported: Boolean
        get() = action?.isSupported ?: false

    var subtitle: String? = null

    var accessoryColor: Int = -1

    override val viewHolderClass: Class<out SettingViewHolderDefault>
        get() = SettingViewHolderDefault::class.java

    init {
        itemType = SettingItemType.DEFAULT
    }

    /**
     * Starts from the base attributes and adds accessoryType as its string value, for example
     * CHECKMARK becomes "checkmark". The subtitle key is added only when non-null, so a missing
     * key means no subtitle.
     */
    override fun toAttributes(): MutableMap<String, Any> {
        val map = super.toAttributes().toMutableMap()
        map["accessoryType"] = accessoryType.value
        subtitle?.let {
            map["subtitle"] = it
        }
        return map
    }

    companion object {
        /**
         * Returns null only for a null map. Any other map yields an item: a missing or non-String
         * accessoryType becomes an empty string, which find maps to NONE.
         */
        fun init(attributes: Map<String, Any>?): SettingsItemDefault? {
            attributes?.let {
                val item = SettingsItemDefault()
                val type: AccessoryType? = AccessoryType.find(
                    attributes["accessoryType"] as? String ?: ""
                )
                type?.let { item.accessoryType = it }

                val subtitle: String? = attributes["subtitle"] as? String
                subtitle?.let { item.subtitle = it }

                return item
            }
            return null
        }
    }

    enum class AccessoryType constructor(val value: String) {
        NONE("none"),
        DISCLOSURE_INDICATOR("disclosureIndicator"),
        CHECKMARK("checkmark");

        fun iconString(): String {
            return when (this) {
                CHECKMARK -> ACCESSORY_TYPE_TEXT_CHECKMARK
                DISCLOSURE_INDICATOR -> ACCESSORY_TYPE_TEXT_DISCLOSURE_INDICATOR
                NONE -> ""
            }
        }

        companion object {

            const val ACCESSORY_TYPE_TEXT_CHECKMARK: String = "\uf12c"
            const val ACCESSORY_TYPE_TEXT_DISCLOSURE_INDICATOR = "\uf142"

            /**
             * Scans the constants in declaration order and compares each string value. Unknown or
             * empty input falls back to NONE instead of failing.
             */
            fun find(value: String): AccessoryType {
                for (accessoryType in values()) {
                    if (accessoryType.value == value)
                        return accessoryType
                }
                return NONE
            }
        }
    }
}
