/*
 * Defines the always-supported PROFILE row bound to its profile view holder, which marks itself as
 * PROFILE when created. The companion init returns an item with default state.
 */
package com.taldaria.wazirx.models.settings.item

import unnamed.SettingViewHolderProfile

class SettingsItemProfile : SettingsItemBase<SettingsItemProfile.SettingsListener>() {

    override val viewHolderClass: Class<out SettingViewHolderProfile>
        get() = SettingViewHolderProfile::class.java

    override val isSupported: Boolean
        get() = true

    init {
        itemType = SettingItemType.PROFILE
    }

    /**
     * This interface is the class's own type parameter, so the item's listener is typed to include
     * these login, signup, kycAction, email and phone callbacks.
     */
    interface SettingsListener : SettingsItemBase.SettingsListener {
        fun loginClicked()
        fun signupClicked()
        fun kycActionClicked()
        fun changeEmailClicked()
        fun changePhoneClicked()
        fun addPhoneClicked()
        fun verifyEmailClicked()
    }

    companion object {
        fun init(attributes: Map<String, Any>?): SettingsItemProfile {
            return SettingsItemProfile()
        }
    }
}
