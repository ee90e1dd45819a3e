package unnamed

import android.view.View
import android.widget.AdapterView
import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField

/**
 * The currency picker of a wallet amount field: the picked currency becomes the field's selected
 * currency. [kind] is the caller's tag (4); [binding] the field's views.
 */
class WalletAmountFieldSelectionListener(
    private val kind: Int,
    private val field: WalletAmountField,
    private val binding: FieldBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val currency = parent?.adapter?.getItem(position) as String? ?: return
        field.selectedCurrency = currency
    }

    /** Nothing picked keeps the current currency. */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
