/*
 * Declares an app rating action whose review type is read from attributes and written back by
 * toAttributes.
 */
package com.taldaria.wazirx.models.action

class OpenAppRateAction(var reviewType: String) : BaseAction<BaseActionResponse>() {

    companion object {
        /**
         * This default review type is a mutable var, so any assignment changes the fallback for
         * later init calls.
         */
        var RATE_INAPP = "Rate_inApp"
        fun init(attributes: Map<String, Any?>? = null): OpenAppRateAction? {
            // Null attributes give null. A missing or non-String reviewType falls back to
            // RATE_INAPP.
            if (attributes == null) return null
            val reviewType = (attributes["reviewType"] as? String) ?: RATE_INAPP
            return init(OpenAppRateAction(reviewType), attributes) as? OpenAppRateAction
        }
    }

    init {
        type = ActionType.OPEN_APP_RATE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenAppRateHandler::class.java
    }

    /**
     * Writes reviewType under the same key that init reads.
     */
    override fun toAttributes(): Map<String, Any?> {
        val baseAttributes = super.toAttributes().toMutableMap()
        baseAttributes["reviewType"] = reviewType
        return baseAttributes
    }
}
