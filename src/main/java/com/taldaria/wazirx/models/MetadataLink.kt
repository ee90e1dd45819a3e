/*
 * Builds a link from a map, returning null without a String url; title stays optional.
 */
package com.taldaria.wazirx.models

class MetadataLink(var url: String, var title: String?) {
    companion object {
        fun init(attributes: Map<String, Any>): MetadataLink? {
            return MetadataLink(
                url = attributes["url"] as? String ?: return null,
                title = attributes["title"] as? String
            )
        }
    }
}
