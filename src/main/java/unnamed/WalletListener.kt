package unnamed

import com.taldaria.wazirx.models.Wallet

/** Hears a tap on a wallet row or wallet selection view. */
interface WalletListener {
    fun onWalletClicked(wallet: Wallet?)
}
