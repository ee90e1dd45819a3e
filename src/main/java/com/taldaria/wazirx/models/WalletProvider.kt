/*
 * Describes a wallet provider by id, type, name and optional icon, and converts it to and from an
 * attribute map.
 */
package com.taldaria.wazirx.models

class WalletProvider(
        val id: Long,
        val type: String,
        val name: String,
        val icon: String?
) {

    fun toAttributes(): Map<String?, Any> {
        val attributes: MutableMap<String?, Any> = LinkedHashMap()
        attributes["id"] = id
        attributes["name"] = name
        attributes["name"] = name
        attributes["type"] = type
        if (icon != null) {
            attributes["icon"] = icon
        }
        return attributes
    }

    companion object {
        const val TYPE_EXCHANGE = "exchange"
        const val TYPE_PRIVATE = "private"

        /**
         * Needs a numeric id plus name and type strings, else returns null; any Number is accepted
         * and truncated by toLong, so 12.0 becomes 12.
         */
        fun init(attributes: Map<String?, Any>?): WalletProvider? {
            if (attributes != null) {
                val id = attributes["id"] as? Number ?: return null
                val name = attributes["name"] as? String ?: return null
                val type = attributes["type"] as? String ?: return null
                val icon = attributes["icon"] as? String
                return WalletProvider(id.toLong(), type, name, icon)
            }
            return null
        }
    }
}
