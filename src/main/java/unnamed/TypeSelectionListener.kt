package unnamed

import android.view.View
import android.widget.AdapterView
import com.taldaria.wazirx.models.futures.FuturesTransaction

/**
 * The type spinner of the futures transactions header: picking a type (position p > 0 is
 * holder.types[p - 1]; 0 is the hint) shows the transactions of that type. Re-picking the
 * current type does not reload.
 */
class TypeSelectionListener(
    private val holder: FuturesTypeViewHolder,
    private val adapter: TypeItemPresenter
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position <= 0) return
        val type = holder.types[position - 1] as FuturesTransaction.TransactionType
        adapter.adapter?.selectedItem = type.displayName()
        val fragment = adapter.listener ?: return
        val presenter = fragment.presenter ?: return
        if (presenter.transactionType == type) return
        fragment.transactionType = type
        presenter.transactionType = type
        presenter.loadTransactions(null)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
