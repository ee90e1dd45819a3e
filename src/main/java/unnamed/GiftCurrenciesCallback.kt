package unnamed

import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity

/**
 * The gift currency picker's answer to the gift config load: the wallets of the currencies gifts
 * may be sent in fill the picker's list; a failed load is shown as a failure message.
 */
class GiftCurrenciesCallback(private val target: SendGiftCurrencyActivity) : GiftConfigCallback {

    override fun onGiftConfigLoaded(config: GiftConfig?) {
        target.let {
            val walletsList = ArrayList<Wallet>()
            // A null config gives an empty list, and currencies with no wallet are skipped.
            config?.allowedCurrencies?.forEach { currency ->
                val wallet = ServiceLocator.getInstance().portfolioRepository.getWallet(currency.currency)
                if (wallet != null) {
                    walletsList.add(wallet)
                }
            }
            val adapter = it.adapter
            adapter.wallets = walletsList
            // The whole list is replaced, so the full data set is refreshed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onError(response: PopupState) {
        val activity: BaseActivity = target
        activity.showMessage(
            NotificationType.FAILURE,
            response.message
        )
    }
}
