/*
 * Declares an action that carries a position id and an AdjustMarginType, requires login and an
 * unlocked app, and is handled by OpenAdjustPositionHandler.
 */
package com.taldaria.wazirx.models.action

import unnamed.AdjustMarginType

class OpenAdjustMarginAction(var positionId: String, var adjustMarginType: AdjustMarginType) :
    BaseAction<BaseActionResponse>() {
    companion object {
        /**
         * Returns null when positionId or adjustMarginType is absent or not a String.
         */
        fun init(attributes: Map<String,Any?>): OpenAdjustMarginAction? {
            val positionId =  attributes["positionId"].let {
                if (it is String)
                    it
                else
                    null
            } ?: return null

            val adjustMarginTypeStr = attributes["adjustMarginType"].let {
                if (it is String)
                    it
                else
                    null
            } ?: return null

            // The type string is matched against each enum entry's value field. A string that
            // matches no entry makes init return null rather than fall back to a default.
            val adjustType = AdjustMarginType.values().find {
                it.value == adjustMarginTypeStr
            } ?: return null
            val action =
                (init(OpenAdjustMarginAction(positionId, adjustType), attributes)
                        as? OpenAdjustMarginAction) ?: return null
            return action
        }
    }

    init {
        type = ActionType.OPEN_FUTURES_ADJUST_MARGIN
        requiresUserLogin = true
        requiresAppUnlocked = true
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenAdjustPositionHandler::class.java
    }

    /**
     * Writes the enum's value string under the same keys init reads, so attributes produced here
     * rebuild an equal action.
     */
    override fun toAttributes(): Map<String, Any?> {
        val baseAttributes = super.toAttributes().toMutableMap()
        baseAttributes["positionId"] = positionId
        baseAttributes["adjustMarginType"] = adjustMarginType.value
        return baseAttributes
    }

}
