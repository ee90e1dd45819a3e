/*
 * Immutable name and value pair whose equality and hash use both fields, while its string form
 * shows only the value.
 */
package com.zalmeza.android.fpjs_pro_internal

class NameValuePair(val name: String, val value: String) {
    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameValuePair) return false

        return name == other.name && value == other.value
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the usual 31-multiplier combination, so equal pairs always hash equally.
        result = 31 * result + value.hashCode()
        return result
    }
}
