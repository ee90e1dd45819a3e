package unnamed

import android.view.View
import android.widget.AdapterView
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField

/**
 * The currency picker of a TP/SL field: the picked currency becomes the field's selected currency
 * and its listener is told the value changed. Position 0 is the hint and selects nothing. [kind]
 * is the caller's tag (0); [holder] the field's views.
 */
class SpinnerItemSelectedListener(
    private val kind: Int,
    private val field: FuturesTpSlField,
    private val holder: FieldViews
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val currency = parent?.adapter?.getItem(position) as String? ?: return
        if (currency == field.selectedCurrency) return
        field.selectedCurrency = currency
        field.listener?.onValueChanged()
    }

    /** Nothing picked keeps the current currency. */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
