/*
 * Describes a request to call a phone number, handled by DialPhoneNumberHandler. The number goes
 * to and from the attribute map under the phoneNumber key.
 */
package com.taldaria.wazirx.models.action

import unnamed.AttributeMaps

class DialPhoneNumberAction(var phoneNumber: String) : BaseAction<BaseActionResponse>() {

    init {
        this.type = ActionType.OPEN_DIAL_PHONE_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return DialPhoneNumberHandler::class.java
    }

    override fun toAttributes(): Map<String, Any?> {
        val map = AttributeMaps.toMutableMap(super.toAttributes())
        map["phoneNumber"] = phoneNumber
        return map
    }

    /**
     * Returns true for every instance, marking that handling needs the phone-call permission.
     */
    override val isPhoneCallPermissionRequired: Boolean get() {
        return true
    }

    companion object {
        fun init(attributes: Map<String, Any?>? = null): DialPhoneNumberAction? {
            if (attributes == null) return null
            // A missing or non-string phoneNumber makes init return null.
            val action = BaseAction.init(
                DialPhoneNumberAction(
                    attributes["phoneNumber"] as? String ?: return null
                ), attributes
            )
            return if (action is DialPhoneNumberAction) action else null
        }
    }
}
