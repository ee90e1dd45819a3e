package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity

/**
 * The wallet of the gift's source currency, once loaded: shown in the wallet view, with the
 * display-currency disclaimer when the currencies differ; then the amount views are redrawn.
 */
class GiftSourceWalletCallback(private val target: SendGiftAmountActivity) : Function1<Any?, Any?> {

    override fun invoke(loadedWallet: Any?): Any? {
        (loadedWallet as Wallet?)?.let { wallet ->
            target.binding.currencySelector.wallet = wallet
            // The disclaimer shows only when the wallet currency differs from the display
            // currency. INVISIBLE keeps its layout space when it is hidden.
            if (wallet.currencyConfig.currencyType != ServiceLocator.get().defaultCurrencyType) {
                target.binding.infoText.text = target.getString(R.string.send_gift_amount_disclaimer).format(
                    CurrencyUtils.displayCurrency(ServiceLocator.get().defaultCurrencyType),
                    CurrencyUtils.displayCurrency(wallet.currencyConfig.currencyType)
                )
                target.binding.infoText.visibility = View.VISIBLE
                target.binding.noticeContainer.visibility = View.VISIBLE
            } else {
                target.binding.infoText.visibility = View.INVISIBLE
                target.binding.noticeContainer.visibility = View.INVISIBLE
            }
            target.updateConvertedAmount()
        }
        return Unit
    }
}
