package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.switch_view.ExchangeViewSwitch

/**
 * Taps in the exchange view switch, told apart by [kind]: 0 the set button saves the chosen
 * experience, tells the listener and closes the switch; 1 a tap outside the card closes it
 * unchanged; 2 picks advanced and 3 picks standard.
 */
class ViewSwitchClickListener(private val view: ExchangeViewSwitch, private val kind: Int) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when (kind) {
            0 -> {
                val experience = view.tradeExperience
                ServiceLocator.getInstance().tradeExperience = experience
                view.animateHide { view.listener?.onExperienceSelected(experience) }
            }
            1 -> view.animateHide { }
            2 -> ExchangeViewSwitch.selectAdvanced(view)
            else -> ExchangeViewSwitch.selectStandard(view)
        }
    }
}
