/*
 * Describes opening one saved wallet address by id, gated on login, verification and an unlocked
 * app, and rebuilds itself from an attribute map keyed addressId.
 */
package com.taldaria.wazirx.models.action

class OpenWalletAddressDetailsAction(val addressId: Long) : BaseAction<BaseActionResponse>() {

  override fun getActionHandlerClass(): Class<*> {

    return OpenWalletAddressDetailsHandler::class.java
  }

  override fun toAttributes() = super.toAttributes().toMutableMap().apply {

    set("addressId", addressId)
  }

  companion object {

    fun init(attributes: Map<String, Any>? = null): OpenWalletAddressDetailsAction? {

      return attributes?.run {

        (attributes["addressId"] as? Number)?.toLong()?.run {

          OpenWalletAddressDetailsAction(this).run {

            BaseAction.init(this, attributes) as? OpenWalletAddressDetailsAction
          }
        }
      }
    }
  }

  init {

    type = ActionType.OPEN_WALLET_ADDRESS_DETAILS_ACTION
    requiresUserLogin = true
    requiresVerification = true
    requiresAppUnlocked = true
  }
}
