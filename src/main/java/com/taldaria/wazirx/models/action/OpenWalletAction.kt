/*
 * Describes opening the wallet of one currency code, which needs login and an unlocked app; the
 * code travels under the attribute key market, used by both toAttributes and init.
 */
package com.taldaria.wazirx.models.action

class OpenWalletAction(val currency: String) : BaseAction<BaseActionResponse>() {
  /** The wallet of a [Currency] (the older screens' form): its code, the short name lowercased. */
  constructor(currency: com.taldaria.wazirx.models.Currency) : this(currency.shortName.lowercase(java.util.Locale.ROOT))

  override fun getActionHandlerClass(): Class<*> {
    return OpenWalletHandler::class.java
  }

  override fun toAttributes(): Map<String, Any?> {
    return super.toAttributes().toMutableMap().also {

      it["market"] = currency
    }
  }

  init {

    type = ActionType.OPEN_WALLET_ACTION
    requiresUserLogin = true
    requiresAppUnlocked = true
  }

  companion object {
    /**
     * Yields null unless market is a String and BaseAction.init returns this type.
     */
    fun init(attributes: Map<String, Any>? = null): OpenWalletAction? {
      return attributes?.let {
        (it["market"] as? String)?.run {
          OpenWalletAction(this).run {
            BaseAction.init(this, attributes) as? OpenWalletAction
          }
        }
      }
    }
  }
}
