/*
 * Base for message models that carry an optional key, title, message, heading and step type. toMap
 * puts only the non-null fields into a LinkedHashMap, in the order type, title, message, key,
 * heading. Two models are equal only when they share a runtime class and have the same title and
 * key. hashCode mixes the same two fields, so it stays consistent with equals.
 */
package unnamed

import java.util.LinkedHashMap

abstract class MessageModel {

    var key: String? = null
    var title: String? = null
    var message: String? = null
    var heading: String? = null
    var type: KycStepType? = null

    open fun toMap(): LinkedHashMap<String, Any> {
        val map: LinkedHashMap<String, Any> = LinkedHashMap()

        if (type != null) {
            map["type"] = type as Any
        }
        if (title != null) {
            map["title"] = title as Any
        }
        if (message != null) {
            map["message"] = message as Any
        }

        if (key != null) {
            map["key"] = key as Any
        }

        if (heading != null) {
            map["heading"] = heading as Any
        }

        return map
    }

    /**
     * Because equals is final, subclasses cannot widen it. Two instances that differ only in
     * message, heading or type still compare equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }
        return (other as MessageModel).run {
            this@MessageModel.let {
                it.title == title && it.key == key
            }
        }
    }

    override fun hashCode(): Int {
        // Null fields count as 0. For example, a model with both title and key null hashes to 0.
        return 31 * (title?.hashCode() ?: 0) + (key?.hashCode() ?: 0)
    }

    abstract fun modelClass(): Class<*>

}
