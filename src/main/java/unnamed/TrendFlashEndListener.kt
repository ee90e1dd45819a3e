package unnamed

import android.view.View
import android.view.animation.Animation

/** End of a futures market row's price-trend flash: the flash view is hidden again. */
class TrendFlashEndListener(private val holder: MarketExchangeViewHolder) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        holder.binding.trendFlashView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
