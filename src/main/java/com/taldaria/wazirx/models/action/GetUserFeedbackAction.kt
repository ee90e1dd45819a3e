/*
 * Action that carries an optional feedback form. toAttributes writes the form as a map under
 * "feedback". init reads that map back through RatingFeedbackParser, then lets the shared base
 * init fill in the rest.
 */
package com.taldaria.wazirx.models.action

import unnamed.FeedbackForm
import unnamed.RatingFeedbackParser

class GetUserFeedbackAction : BaseAction<BaseActionResponse> {

    val feedback: FeedbackForm?

    constructor(feedback: FeedbackForm?) : super() {
        this.feedback = feedback
        type = ActionType.GET_USER_FEEDBACK_ACTION
    }

    override fun getActionHandlerClass(): Class<*> = GetUserFeedbackHandler::class.java

    override fun toAttributes(): Map<String, Any?> {
        val attr = super.toAttributes().toMutableMap()
        feedback?.let {
            attr["feedback"] = it.toMap()
        }
        return attr
    }

    companion object {

        /**
         * Returns null when attributes are missing, "feedback" is not a map, or parse yields
         * null, so no action is built without feedback.
         */
        fun init(attributes: Map<String, Any?>? = null): GetUserFeedbackAction? {
            if (attributes == null) return null
            // Only the "feedback" entry is parsed here; every other attribute is left to the base
            // init below.
            val feedback = (attributes["feedback"] as? Map<String, Any?>)?.let {
                RatingFeedbackParser.parse(it)
            } ?: return null

            // The base init may return an object of another type, and the safe cast turns that
            // into null.
            return (init(GetUserFeedbackAction(feedback), attributes) as? GetUserFeedbackAction)
        }
    }
}
