/*
 * Describes a transfer of one currency between two wallet types, needing login and an unlocked
 * app. toAttributes stores the types as their value strings and the amount as a decimal string,
 * and init reverses this.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.Wallet
import java.math.BigDecimal

class OpenWalletFundTransferAction(

  var fromWallet: Wallet.WalletType,
  var toWallet: Wallet.WalletType,
  var currencyType: String,
  var amount: BigDecimal = BigDecimal.ZERO

) : BaseAction<BaseActionResponse>() {

  override fun getActionHandlerClass(): Class<*> = OpenWalletFundTransferHandler::class.java

  override fun toAttributes(): Map<String, Any?> {
    return super.toAttributes().toMutableMap().apply {

      set("fromWallet", fromWallet.value)
      set("toWallet", toWallet.value)
      set("currency", currencyType)
      set("amount", amount.toString())
    }
  }

  companion object {

    /**
     * Each key is read in turn and a missing or mistyped value yields null, as does a null from
     * Wallet.WalletType.find; the amount goes through the BigDecimal constructor, so "1.50" keeps
     * scale 2, while a non-numeric string throws NumberFormatException.
     */
    fun init(attributes: Map<String, Any>): OpenWalletFundTransferAction? {

      return (attributes["fromWallet"] as? String)
        ?.let { Wallet.WalletType.find(it) }?.run {

          val fromWallet = this@run

          (attributes["toWallet"] as? String)?.
          let { Wallet.WalletType.find(it) }?.run {

            val toWallet = this@run

            (attributes["currency"] as? String)?.run {

              val currency = this@run

              (attributes["amount"] as? String)?.run {

                OpenWalletFundTransferAction(fromWallet, toWallet, currency, BigDecimal(this@run), ).run {

                  BaseAction.init(this, attributes) as? OpenWalletFundTransferAction
                }
              }
            }
          }
        }
    }
  }

  init {

    type = ActionType.OPEN_WALLET_FUND_TRANSFER
    requiresUserLogin = true
    requiresAppUnlocked = true
  }
}
