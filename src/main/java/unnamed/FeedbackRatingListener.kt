package unnamed

/** Told when the user picks a rating on [view]: its [value] and the follow-up [feedbackType] (may be null). */
interface FeedbackRatingListener {
    fun ratingSelected(view: FeedbackRatingView, value: String?, feedbackType: String?)
}
