/*
 * Opens the screen for adding a wallet address once the currency's networks have been fetched,
 * then completes from that screen's result.
 */
package com.taldaria.wazirx.models.action

import unnamed.WalletRepository

import android.content.Intent
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity
import unnamed.NetworkListListener

class OpenCreateAddressHandler : BaseActionHandler<OpenCreateAddressAction, BaseActionResponse>() {
    companion object {
        private const val WALLET_ADDRESS_CREATION_REQUEST_CODE = 102
    }

    private fun networksReady() {
        // The currency extra is the action's currency, read through the handler's qualified this
        // inside apply.
        val intent = Intent(this, AddWalletAddressActivity::class.java).apply {
            putExtra("currency", this@OpenCreateAddressHandler.action.currency)
        }
        startActivityForResult(intent, WALLET_ADDRESS_CREATION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Success needs both the matching request code and RESULT_OK; a cancel or any other
        // request completes the action with false.
        super.onActivityResult(requestCode, resultCode, data)
        completedAction(
            requestCode == WALLET_ADDRESS_CREATION_REQUEST_CODE && resultCode == RESULT_OK,
            null
        )
    }

    override fun performAction() {
        // The address screen is opened once the currency's networks are available
        WalletRepository.getInstance().fetchNetworks(action.currency, object : NetworkListListener {
            override fun networksFetched(blockchainNetwork: BlockchainNetwork?) {
                // The fetched network is not used, and the screen opens even when it is null.
                networksReady()
            }
        })
    }
}
