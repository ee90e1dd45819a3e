package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Run on the main thread once a rating is tapped on [view]: after a short pause (so the
 * highlighted choice is seen) the view's listener gets the rating's value and follow-up type.
 */
class RatingSelectedTask(private val view: FeedbackRatingView, private val option: ActionCardOption) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(PAUSE_MS)
        view.listener.ratingSelected(view, option.value, option.feedback?.type)
    }

    companion object {
        private const val PAUSE_MS = 300L
    }
}
