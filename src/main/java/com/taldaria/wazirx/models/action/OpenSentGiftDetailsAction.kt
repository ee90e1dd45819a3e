/*
 * Carries the id of a sent gift to show in detail, and round-trips that id through attributes
 * under the giftId key.
 */
package com.taldaria.wazirx.models.action

class OpenSentGiftDetailsAction(val giftId: Int) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_SENT_GIFT_DETAILS
    }

    override fun getActionHandlerClass(): Class<*> = OpenSentGiftDetailsHandler::class.java

    /**
     * Adds giftId to the base attributes so that init can rebuild the same action.
     */
    override fun toAttributes(): Map<String, Any?> = super.toAttributes().toMutableMap().apply {
        put("giftId", giftId)
    }

    companion object {
        fun init(attributes: Map<String, Any>? = null): OpenSentGiftDetailsAction? {
            if (attributes == null) {
                return null
            }

            // Any Number is accepted, so a value decoded as a Double such as 12.0 becomes 12. A
            // missing or non-numeric giftId makes init return null.
            val giftId = attributes["giftId"] as? Number ?: return null

            return BaseAction.init(
                OpenSentGiftDetailsAction(
                    giftId = giftId.toInt()
                ), attributes
            ) as? OpenSentGiftDetailsAction
        }
    }
}
