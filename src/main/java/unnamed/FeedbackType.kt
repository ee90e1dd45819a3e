package unnamed

/**
 * The follow-up of a rating option: [type] is the key of the feedback steps shown next
 * (the form's feedbackSteps map).
 */
class FeedbackType(val type: String)
