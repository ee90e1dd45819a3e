package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity

/**
 * The quick buy/sell search field: every edit filters the broker markets by the query, and the
 * cancel label shows only while there is text to clear.
 */
class QbsSearchTextWatcher(private val activity: QbsSearchActivity) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        val query = text?.toString() ?: ""
        activity.applySearchFilter(query)
        if (query.isNotEmpty()) {
            activity.binding.backgroundView.visibility = View.VISIBLE
        } else {
            activity.binding.backgroundView.clearAnimation()
            activity.binding.backgroundView.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
