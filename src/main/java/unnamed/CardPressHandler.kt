package unnamed

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation

/**
 * Press feedback of an order card in the order lists: the card shrinks to 0.9 around its centre on
 * press and springs back to 1.0 on release, which then opens the order ([open]). Fill-after holds
 * each scale until the next animation.
 */
class CardPressHandler(private val card: View, private val open: () -> Unit) : HoldHandler {

    override fun onPress() {
        card.startAnimation(scale(1.0f, 0.9f))
    }

    override fun onRelease() {
        card.startAnimation(scale(0.9f, 1.0f))
        open()
    }

    private fun scale(from: Float, to: Float) =
        ScaleAnimation(from, to, from, to, 1, 0.5f, 1, 0.5f).apply {
            interpolator = DecelerateInterpolator()
            duration = 100L
            fillAfter = true
        }
}
