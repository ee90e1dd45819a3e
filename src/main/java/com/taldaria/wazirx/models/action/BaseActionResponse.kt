/*
 * Base result handed back when an action completes: serializable, with a Gson-mapped status field.
 */
package com.taldaria.wazirx.models.action

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseActionResponse : Serializable {
    @SerializedName("status")
    var status: String? = null

    /**
     * Builds an insertion-ordered map that holds only status, which may be null; the method is
     * open, so subclasses can add their own entries.
     */
    open fun response(): Map<String, Any?>? {
        val result: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        result["status"] = status
        return result
    }

    enum class Status(val value: String) {
        /**
         * FAILURE maps to "error", not "failure".
         */
        SUCCESS("success"), FAILURE("error")
    }

    companion object {
        /**
         * A fixed map with status "success", not tied to any instance.
         */
        fun defaultResponse(): Map<String, Any?> {
            val result: MutableMap<String, Any?> =
                LinkedHashMap<String, Any?>()
            result["status"] =
                Status.SUCCESS.value
            return result
        }
    }
}
