package unnamed

import android.view.View
import android.widget.AdapterView
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField

/**
 * The currency picker of a futures order field: the picked currency becomes the field's selected
 * currency and the field's listener is told, as the amount now means another currency. Position 0
 * is the picker's hint and selects nothing. [kind] is the caller's tag (1); [binding] the field's views.
 */
class ItemSelectedListener(
    private val kind: Int,
    private val field: FuturesTradeBuySellField,
    private val binding: FieldBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val currency = parent?.adapter?.getItem(position) as String? ?: return
        if (currency == field.selectedCurrency) return
        field.selectedCurrency = currency
        field.listener?.onTextEdited()
    }

    /** Nothing picked keeps the current currency. */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
