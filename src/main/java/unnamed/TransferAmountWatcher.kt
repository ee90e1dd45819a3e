package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferPresenter

/**
 * Watches the transfer amount field: each edit trims the typed amount to the wallet's precision and recomputes the
 * final amount (the presenter detaches this watcher while it rewrites the text).
 */
class TransferAmountWatcher(private val activity: WalletTransferActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val presenter = activity.getPresenter() as WalletTransferPresenter? ?: return
        presenter.updateAmount(activity.getAmount(), true)
    }
}
