/*
 * Provides the shared base for settings rows and the factory that turns an attribute map into a
 * concrete row. parseSettingItem first filters on app version range, platform flag and creditor
 * status. It then dispatches on the itemType string to a subclass's init, and finally copies the
 * common title, iconUrl, value and action onto the item that was built. toAttributes writes those
 * common fields back under the same keys, and subclasses add their own. The type parameter ties
 * each row to the listener interface its view holder calls.
 */
package com.taldaria.wazirx.models.settings.item

import unnamed.ServiceLocator
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import java.io.Serializable

abstract class SettingsItemBase<I : SettingsItemBase.SettingsListener> : Serializable {

    var action: BaseAction<*>?=null

    /**
     * bold, titleColor, iconColor and listener are never read by parseSettingItem or written by
     * toAttributes, so they exist only on the object and must be set in code.
     */
    var bold: Boolean = false

    var iconUrl: String?=null

    var itemType: SettingItemType = SettingItemType.DEFAULT

    var listener: I?=null

    var title: String?=null

    var titleColor: Int = -1

    var iconColor: Int = -1

    var value: String?=null

    interface SettingsListener {

        fun itemClicked()
    }

    open val isActionSupported: Boolean
        get() = false

    /**
     * These strings are the names that find matches and toAttributes writes, so renaming one
     * breaks parsing of maps that use the old name.
     */
    enum class SettingItemType(val value: String) {
        DEFAULT("default"),
        CARD("card"),
        BUTTON("button"),
        PROFILE("profile"),
        SELECTION("selection"),
        SCREEN_LOCK("screen_lock"),
        BOOLEAN("boolean"),
        HEADER("header"),
        FOOTER("footer"),
        NAME("name"),
        APP_INFO("app_info")
        ;

        companion object {
            /**
             * Scans every constant in order. A null or unknown string gives null, which makes
             * parseSettingItem return null.
             */
            fun find(value: String?): SettingItemType? {
                return SettingItemType.values().find { it.value == value }
            }
        }
    }

    abstract val isSupported: Boolean

    abstract val viewHolderClass: Class<*>?

    open fun toAttributes(): MutableMap<String, Any> {

        // itemType is always written. Null optional fields are left out rather than stored,
        // because the map's value type does not allow null.
        val map = mutableMapOf<String, Any>().apply {

            put("itemType", itemType.value)

            title?.let {
                put("title", it)
            }

            iconUrl?.let {
                put("iconUrl", it)
            }

            value?.let {
                put("value", it)
            }

            action?.let {
                put("action", it.toAttributes())
            }
        }

        return map
    }

    companion object {
        fun parseSettingItem(attributes: Map<String, Any>?) : SettingsItemBase<out SettingsListener>? {

            attributes ?: return null

            //Check for minimum app version support
            (attributes["minAndroidAppVersion"] as? String)?.let {
                // A minimum above the running version, or a maximum below it, hides the item. If
                // either key is absent or not a String, that check is skipped.
                if (WazirApp.isAboveCurrentVersion(it)) {
                    return null
                }
            }

            //Check for maximum app version support
            (attributes["maxAndroidAppVersion"] as? String)?.let {
                if (WazirApp.isBelowCurrentVersion(it)) {
                    return null
                }
            }

            //Check for android support
            (attributes["forAndroid"] as? Boolean)?.let {
                // forAndroid only excludes the item when it is explicitly false; when the key is
                // absent, the item is kept.
                if (!it) {
                    return null
                }
            }

            //Check for creditor support
            (attributes["isCreditor"] as? Boolean)?.let {

                // When isCreditor is given, the item stays only if the profile flag equals it.
                // With no profile, the left side is null, which matches neither true nor false, so
                // the item is dropped.
                if (ServiceLocator.instance.userProfile?.isCreditor != it) {
                    return null
                }
            }

            var settingItem: SettingsItemBase<out SettingsListener>?=null

            (attributes["itemType"] as? String)?.let {

                // SCREEN_LOCK and APP_INFO have no branch of their own; they fall into the empty
                // else and leave settingItem null.
                SettingItemType.find(it)?.let {settingItemType ->

                    when (settingItemType) {

                        SettingItemType.DEFAULT -> {
                            settingItem = SettingsItemDefault.init(attributes)
                        }

                        SettingItemType.CARD -> {
                            settingItem = SettingsItemCard.init(attributes)
                        }

                        SettingItemType.BUTTON -> {
                            settingItem = SettingsItemButton.init(attributes)
                        }

                        SettingItemType.PROFILE -> {
                            settingItem = SettingsItemProfile.init(attributes)
                        }

                        SettingItemType.SELECTION -> {
                            settingItem = SettingsItemSelection.init(attributes)
                        }

                        SettingItemType.BOOLEAN -> {
                            settingItem = SettingsItemBoolean.init(attributes)
                        }

                        SettingItemType.HEADER -> {
                            settingItem = SettingsItemHeader.init(attributes)
                        }

                        SettingItemType.FOOTER -> {
                            settingItem = SettingsItemFooter.init(attributes)
                        }

                        SettingItemType.NAME -> {
                            settingItem = SettingsItemName.init(attributes)
                        }

                        else -> {}
                    }
                }
            }

            // These fields are applied after the subclass init, so a key present here replaces
            // what the subclass set. An absent key leaves the subclass value untouched.
            settingItem?.apply {

                (attributes["title"] as? String)?.let {
                    this.title = it
                }

                (attributes["iconUrl"] as? String)?.let {
                    this.iconUrl = it
                }

                (attributes["value"] as? String)?.let {
                    this.value = it
                }

                // A missing or unparseable action keeps whatever action the subclass init
                // assigned.
                BaseAction.parseAction(attributes["action"] as? Map<String, Any>)?.let {
                    this.action = it
                }
            }

            return settingItem
        }
    }
}
