package unnamed

/** Whether a feedback prompt is shown this time, and how often it was shown before. */
data class FeedbackDecision(val shouldShow: Boolean, val displayedCount: Int)
