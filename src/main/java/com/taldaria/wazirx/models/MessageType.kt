/*
 * Maps the wire strings "Html" and "Text" to constants; find matches them exactly and otherwise
 * returns null.
 */
package com.taldaria.wazirx.models

enum class MessageType(var value: String) {
    HTML("Html"),
    TEXT("Text");

    companion object {
        fun find(value: String?): MessageType? {
            MessageType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            return null
        }
    }
}
