/*
 * Defines the always-supported NAME row bound to the profile holder. Its listener extends the base
 * listener with login, signup, kycAction, name and self-declaration callbacks, so one receiver
 * handles every action this row offers.
 */
package com.taldaria.wazirx.models.settings.item

import unnamed.SettingsProfileHolder

class SettingsItemName : SettingsItemBase<SettingsItemName.SettingsListener>() {

    override val viewHolderClass: Class<out SettingsProfileHolder>
        get() = SettingsProfileHolder::class.java

    override val isSupported: Boolean
        get() = true

    init {
        itemType = SettingItemType.NAME
    }

    companion object {
        fun init(attributes: Map<String, Any>): SettingsItemName {
            return SettingsItemName()
        }
    }

    interface SettingsListener : SettingsItemBase.SettingsListener {
        fun loginClicked()
        fun signupClicked()
        fun kycActionClicked()
        fun nameClicked()
        fun selfDeclarationClicked()
    }
}
