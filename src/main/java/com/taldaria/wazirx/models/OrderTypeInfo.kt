/*
 * Pairs an order type with its display name and an optional info block holding a title, message
 * and action, built either by Gson or by the init factories from attribute maps. An entry whose
 * type string is missing or not recognised by Order.OrderType.find is rejected with null. Missing
 * optional fields just stay null.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.models.action.BaseAction

import java.io.Serializable


class OrderTypeInfo(var type: Order.OrderType) : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("info")
    var info: Info? = null

    override fun toString(): String {
        // A missing name shows as an empty string.
        return name.orEmpty()
    }

    class Info {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("action")
        var action: BaseAction<*>? = null

        companion object {
            fun init(attributes: Map<String, Any>): Info? {
                return try {
                    val orderTypeInfo = Info()
                    (attributes["title"] as? String)?.let {
                        orderTypeInfo.title = it
                    }
                    (attributes["message"] as? String)?.let {
                        orderTypeInfo.message = it
                    }
                    // The argument is null when the entry is absent or not a map; the action stays
                    // null whenever parseAction returns null.
                    BaseAction.parseAction(attributes["action"] as? Map<String, Any>)?.let {
                        orderTypeInfo.action = it
                    }
                    orderTypeInfo
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    companion object {
        fun init(attributes: Map<String, Any>): OrderTypeInfo? {
            return try {
                val type = attributes["type"] as? String ?: return null
                val orderType = Order.OrderType.find(type) ?: return null
                val orderTypeInfo = OrderTypeInfo(orderType)
                (attributes["name"] as? String)?.let {
                    orderTypeInfo.name = it
                }
                (attributes["info"] as? Map<String, Any>)?.let {
                    // When Info.init returns null, info stays unset and the order type is still
                    // kept.
                    orderTypeInfo.info = Info.init(it)
                }
                orderTypeInfo
            } catch (e: Exception) {
                null
            }
        }
    }
}
