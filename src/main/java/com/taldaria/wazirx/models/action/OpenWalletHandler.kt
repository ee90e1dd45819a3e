/*
 * Opens the wallet details screen for the action's currency. performAction asks the wallets
 * assistant for that wallet, and the callback goes through onWalletLoaded. It either starts
 * DetailsActivity or, when no wallet is returned, completes the action as failed.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import android.os.Bundle
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import unnamed.ServiceLocator

class OpenWalletHandler : BaseActionHandler<OpenWalletAction, BaseActionResponse>() {
    companion object {
        fun onWalletLoaded(handler: OpenWalletHandler, wallet: Wallet?) {
            if (wallet != null) {
                handler.openWalletScreen(wallet)
            } else {
                handler.completedAction(false, null)
            }
        }
    }

    private fun getWallet(currency: String) {
        ServiceLocator.getUserSession().walletsAssistant.getWalletPrice(currency) { wallet ->
            onWalletLoaded(this, wallet as Wallet?)
        }
    }

    private fun openWalletScreen(wallet: Wallet) {
        val intent = Intent(this, DetailsActivity::class.java)
        val param = Bundle()
        // The extra is taken from the wallet's own currency config, not from the action's string,
        // and is passed under the key "fund".
        param.putString("fund", wallet.currencyConfig.currencyType)
        intent.putExtras(param)
        startActivity(intent)
        // The action reports success right after the activity is started.
        completedAction(true, null)
    }

    override fun performAction() {
        getWallet(this.action.currency)
    }
}
