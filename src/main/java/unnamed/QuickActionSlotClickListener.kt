/*
 * Triggers the action with a view context from the row binding: index 0 uses rightPanel's context,
 * and any other index uses bodyLayout's.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.BaseAction

class QuickActionSlotClickListener(
    val action: BaseAction<*>,
    val holder: MarketRowBinding,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                action.trigger(holder.rightPanel.context, null)
            }
            else -> {
                action.trigger(holder.bodyLayout.context, null)
            }
        }
    }
}
