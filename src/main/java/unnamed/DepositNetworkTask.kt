package unnamed

import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositPresenter

/**
 * Run shortly after the deposit screen resumes: applies the network of the presenter's currency,
 * from the cached networks when known, else once the networks are loaded.
 */
class DepositNetworkTask(private val activity: DepositActivity) : Runnable {
    override fun run() {
        val presenter = activity.getPresenter() as DepositPresenter
        val currency = presenter.currency
        WalletRepository.getInstance().findNetwork(currency)?.let { presenter.applyNetwork(it) }
            ?: WalletRepository.getInstance().getNetwork(currency, DepositNetworkListener(presenter))
    }
}
