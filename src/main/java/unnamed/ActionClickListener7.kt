/*
 * Dispatches a click to one of three handlers chosen by kind, which the constructor sets. Kinds 0
 * and 1 run a card's primary or secondary action, and kind 2 reports a tab choice to the TP/SL
 * field. target and data are stored as Any, and onClick casts them back to the types the matching
 * constructor took, so kind must agree with the constructor used.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.actionCard.PrimaryActionCard
import com.taldaria.wazirx.views.actionCard.PrimaryActionCard.PrimaryActioncardViewHolder
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField

// kind 0 and 1: action card buttons, kind 2: TP/SL percentage tab
class ActionClickListener7 : View.OnClickListener {

    val target: Any
    val position: Int
    val data: Any
    val kind: Int

    /**
     * kind should be 0 or 1 here; any other value reaches the else branch, whose casts to
     * FuturesTpSlField and PercentageTabItem would fail.
     */
    constructor(target: PrimaryActionCard, holder: PrimaryActioncardViewHolder, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
        this.data = holder
    }

    constructor(native: FuturesTpSlField, position: Int, web: PercentageTabItem) {
        this.kind = 2
        this.target = native
        this.position = position
        this.data = web
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val v =target as PrimaryActionCard
                val holder = data as PrimaryActioncardViewHolder
                val action = v.primaryAction
                // Primary clicks are counted and tracked only when a primary action exists;
                // secondary clicks below are counted and tracked even without one.
                if (action != null) {
                    v.clickCount++
                    action.trigger(holder.actionbtn?.context, null)
                    val tracker = AnalyticsHolder.instance?.mixpanelTracker
                    // Analytics gets a 1-based slot, so position 0 is reported as 1.
                    tracker?.trackActionCardClick(v, position + 1, v.title, v.message)
                }
            }
            1 -> {
                val v =target as PrimaryActionCard
                val holder = data as PrimaryActioncardViewHolder
                v.clickCount++
                val action = v.secondaryAction
                if (action != null) {
                    action.trigger(holder.actionbtn?.context, null)
                }
                val tracker = AnalyticsHolder.instance?.mixpanelTracker
                tracker?.trackActionCardClick(v, position + 1, v.title, v.message)
            }
            else -> {

                val native =target as FuturesTpSlField
                val web =data as PercentageTabItem
                if (native.tabSelectedListener != null) {
                    native.tabSelectedListener?.invoke(position, web.value)
                }
                native.listener?.onSelected(position)

            }
        }
    }

}
