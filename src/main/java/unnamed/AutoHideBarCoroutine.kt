/*
 * After 600 ms, hides the bar at once and calls hideCallback if no bar is shown or there is no
 * layout; otherwise it starts a slide animation and suspends until its listener signals the end.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun CardController.autoHideBar() {
    delay(600L)
    val move = this
    val layout = move.barLayout
    if (!move.isBarShown || layout == null) {
        move.hideBar()
        move.hideCallback?.onHidden()
        return
    }
    val animator = AnimationEndSignal()
    val listener = BarHideAnimatorListener(move, animator)
    val animator2 = CardController.createSlideAnimator(
        layout, (if (move.isPinned) 0 else CardController.HIDE_OFFSET), 0,
        listener
    )
    animator2.start()
    // Suspend until the hide animation reports its end
    animator.completion.await()
}
