/*
 * Handles two clicks chosen by block: 0 closes the search activity, and any other value empties
 * the search field and clears its focus.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.broker_order.search.QbsSearchActivity

class QbsSearchClickListener(@JvmField val activity: QbsSearchActivity, @JvmField val block: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (block) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.binding.searchField.setText("")
                activity.binding.searchField.clearFocus()
            }
        }
    }
}
