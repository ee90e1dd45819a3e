package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.taldaria.wazirx.views.exchange.switch_view.ExchangeViewSwitch

/**
 * Starts a view's show animation ([kind] 0): the view becomes visible as the animation begins.
 */
class ShowAnimatorListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (kind == 0) {
            view.visibility = View.VISIBLE
            // the trade view switch's card and its container start invisible (its constructor)
            (view as? ExchangeViewSwitch)?.binding?.run { card.visibility = View.VISIBLE; container.visibility = View.VISIBLE }
        }
    }
}
