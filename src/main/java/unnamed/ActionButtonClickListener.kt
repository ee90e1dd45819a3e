/*
 * Handles a tap on an action card button. Index 0 runs the item's primary action and any other
 * index runs its secondary action. Either way it counts the click, triggers the action with the
 * button's context and reports the click to the Mixpanel tracker when one is set.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.actionCard.SecondaryActionCard.SecondaryActionCardViewHolder

class ActionButtonClickListener(
    private val item: ActionCardItem,
    private val holder: SecondaryActionCardViewHolder,
    private val position: Int,
    private val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                // A null action leaves the click count untouched and sends no event.
                item.primaryAction?.let {
                    item.clickCount++
                    it.trigger(holder.actionbtn.context, null)
                    val mixpanelTracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
                    if (mixpanelTracker != null) {
                        // Reports a one-based position, so adapter position 0 is logged as 1.
                        mixpanelTracker.trackActionCardClick(
                            item,position+1,
                            item.cardId,item.cardType)
                    }
                }
            }
            else -> {
                item.secondaryAction?.let {
                    item.clickCount++
                    it.trigger(holder.actionbtn.context, null)
                    val mixpanelTracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?
                    if (mixpanelTracker != null) {
                        mixpanelTracker.trackActionCardClick(
                            item,position+1,
                            item.cardId,item.cardType)
                    }
                }
            }
        }
    }
}
