/*
 * Describes an action that opens customer support, either one section chosen by id or the general
 * screen, with an optional title.
 */
package com.taldaria.wazirx.models.action

class OpenCustomerSupportAction(
    var id: Long?,
    val sectionTitle: String?
) : BaseAction<BaseActionResponse>() {
    init {
        type = ActionType.OPEN_CUSTOMER_SUPPORT_ACTION
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenCustomerSupportHandler::class.java
    }

    override fun toAttributes(): MutableMap<String, Any?> {
        val results = super.toAttributes().toMutableMap()
        // Absent values are left out of the attributes rather than stored as null.
        id?.let { results["id"] = it }
        sectionTitle?.let { results["sectionTitle"] = it }
        return results
    }

    companion object {
        fun init(attributes: Map<String, Any?>?= null): OpenCustomerSupportAction? {
            attributes ?: return null

            // Any numeric type is accepted and converted, so 12.0 becomes 12L; a non-number leaves
            // id null.
            val id = (attributes["id"] as? Number)?.toLong()
            val sectionTitle = attributes["sectionTitle"] as? String
            val action = OpenCustomerSupportAction(id, sectionTitle)
            return init(action, attributes = attributes) as? OpenCustomerSupportAction
        }
    }
}
