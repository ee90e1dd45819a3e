/*
 * Carries a point count and a threshold-skip flag to AddHappinessPointsHandler. It can be built
 * through the constructor or from an attribute map through init. toAttributes writes both fields
 * back under the same keys that init reads.
 */
package com.taldaria.wazirx.models.action

class AddHappinessPointsAction: BaseAction<BaseActionResponse> {

    val points                  : Int

    val skipThresholdCheck      : Boolean

    constructor(points: Int, skipThresholdCheck: Boolean) {

        type = ActionType.ADD_HAPPINESS_POINTS

        this.points = points

        this.skipThresholdCheck = skipThresholdCheck
    }

    override fun getActionHandlerClass(): Class<*> {

        return AddHappinessPointsHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {

        return super.toAttributes().toMutableMap().also { it += "points" to points; it += "skipThresholdCheck" to skipThresholdCheck }
    }

    companion object {

        fun init(attributes: Map<String, Any>? = null): AddHappinessPointsAction? {

            val action = attributes?.run {

                // Any Number is accepted and truncated, so 2.9 becomes 2. A missing or non-numeric
                // value makes init return null.
                val points                  = (this["points"] as? Number)?.toInt() ?: return null

                // When the key is missing, the flag defaults to true, so the threshold is skipped.
                val skipThresholdCheck      = (this["skipThresholdCheck"] as? Boolean) ?: true

                AddHappinessPointsAction(points, skipThresholdCheck)
            } ?: return null

            return BaseAction.init(action, attributes) as? AddHappinessPointsAction
        }
    }
}
