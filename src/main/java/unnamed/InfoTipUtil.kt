package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

/**
 * The spot market screen's view menu: the toolbar's menu button opens the trade view switch
 * (standard or advanced), which grows out of the button's corner and hides itself again.
 */
object InfoTipUtil {

    @JvmStatic
    fun showMenuTip(activity: SpotExchangeActivity, anchor: View) {
        // A second tap while the switch is open does not restart the animation.
        val viewSwitch = activity.binding.exchangeViewSwitch
        if (viewSwitch.visibility == View.VISIBLE || !anchor.isShown) return
        viewSwitch.animateShow()
    }
}
