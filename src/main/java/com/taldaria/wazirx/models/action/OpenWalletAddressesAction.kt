/*
 * Describes picking from the address book of one currency, with an AddressBookActionResponse as
 * its result; it needs login and an unlocked app and keeps the currency under the key currency.
 */
package com.taldaria.wazirx.models.action

class OpenWalletAddressesAction(val currency: String) : BaseAction<AddressBookActionResponse>() {

  override fun getActionHandlerClass(): Class<*> {
    return OpenWalletAddressesHandler::class.java
  }

  override fun toAttributes(): Map<String, Any?> {
    return super.toAttributes().toMutableMap().also {

      it["currency"] = currency
    }
  }

  init {

    this.type = ActionType.OPEN_WALLET_ADDRESSES_ACTION
    this.requiresUserLogin = true
    this.requiresAppUnlocked = true
  }

  companion object {

    fun init(attributes: Map<String, Any>? = null): OpenWalletAddressesAction? {

      // Null attributes or a non-String currency give null.
      return attributes?.let {

        (it["currency"] as? String)?.run {

          OpenWalletAddressesAction(this).let {
            BaseAction.init(it, attributes) as? OpenWalletAddressesAction
          }
        }
      }
    }
  }
}
