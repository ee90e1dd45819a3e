package unnamed

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import com.taldaria.wazirx.views.wallet.transfer.currencySelection.SearchCurrencyFragment

/**
 * Tap on the transfer screen's currency field: opens the searchable list of the transferable currencies over the
 * screen (back, or picking one, closes it again).
 */
class TransferCurrencyPickerClickListener(private val activity: WalletTransferActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = SearchCurrencyFragment()
        val args = Bundle()
        args.putSerializable("currency_list", activity.items)
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
