package unnamed

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Places a promo card in a screen's ConstraintLayout, at its bottom end, optionally popping it in. */
object PromoPopAnimator {

    /**
     * Adds [promo] to [parent] with the given margins (px), anchored to the bottom end corner.
     * With [animate] the card grows in from its corner once it is laid out.
     */
    @JvmStatic
    fun show(parent: ConstraintLayout, promo: View, left: Int, top: Int, right: Int, bottom: Int, animate: Boolean) {
        parent.addView(promo)
        val set = ConstraintSet()
        set.clone(parent)
        set.connect(promo.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left)
        set.connect(promo.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, right)
        set.connect(promo.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        set.connect(promo.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottom)
        set.setHorizontalBias(promo.id, 1f)
        set.setVerticalBias(promo.id, 1f)
        set.applyTo(parent)
        if (animate) {
            promo.scaleX = 0f
            promo.scaleY = 0f
            promo.post {
                promo.pivotX = promo.width.toFloat()
                promo.pivotY = promo.height.toFloat()
                promo.animate().scaleX(1f).scaleY(1f).setDuration(400L)
                    .setInterpolator(OvershootInterpolator()).start()
            }
        }
    }
}
