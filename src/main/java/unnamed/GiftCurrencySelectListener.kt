package unnamed

import android.app.Activity
import android.content.Intent
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity

/**
 * A tap on a wallet in the gift currency picker: the picker ends with RESULT_OK and the wallet's
 * currency in the "currency" extra, which the gift amount screen reads. A null wallet does nothing.
 */
class GiftCurrencySelectListener(@JvmField val activity: SendGiftCurrencyActivity) : WalletListener {

    override fun onWalletClicked(wallet: Wallet?) {
        if (wallet == null) return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("currency", wallet.currencyConfig.currencyType))
        activity.finish()
    }
}
