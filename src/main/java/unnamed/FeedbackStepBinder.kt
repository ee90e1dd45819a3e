package unnamed

/**
 * Fills the common part of a feedback form step ([BaseFeedbackStep]: type, title, subtitle, body,
 * propertyKey) from the server's map; a missing or non-string entry leaves its field as it was.
 */
object FeedbackStepBinder {
    @JvmStatic
    fun <T : BaseFeedbackStep> bind(step: T, map: Map<*, *>): T {
        (map["type"] as? String)?.let { step.type = it }
        (map["title"] as? String)?.let { step.title = it }
        (map["subtitle"] as? String)?.let { step.subtitle = it }
        (map["body"] as? String)?.let { step.body = it }
        (map["propertyKey"] as? String)?.let { step.propertyKey = it }
        return step
    }
}
