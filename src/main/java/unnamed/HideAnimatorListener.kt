package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends a view's hide animation: the view is gone, then [onComplete] runs.
 */
class HideAnimatorListener(private val view: View, private val onComplete: () -> Any?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onComplete()
    }
}
