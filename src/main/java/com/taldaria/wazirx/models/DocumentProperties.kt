/*
 * Holds the settings for a document upload slot: title, subtitle, key, attachment count limits,
 * allowed file types and an editable flag. init builds it from an attribute map and toAttributes
 * turns it back into one. filesList keeps attachments in memory only, since toAttributes does not
 * write it.
 */
package com.taldaria.wazirx.models

class DocumentProperties {

    companion object {

        /**
         * Counts are read only when stored as Double and are truncated, so 3.0 becomes 3. An
         * absent key keeps its default, such as editable staying true.
         */
        fun init(attributes: Map<String,Any>?): DocumentProperties? {
            attributes ?: return null
            return DocumentProperties().also{ x ->
                (attributes["title"] as? String)?.let { x.title = it }
                (attributes["subtitle"] as? String)?.let { x.subtitle = it }
                (attributes["key"] as? String)?.let { x.key = it }
                (attributes["minAttachments"] as? Double)?.let { x.minAttachments = it.toInt() }
                (attributes["maxAttachments"] as? Double)?.let { x.maxAttachments = it.toInt() }
                (attributes["allowedFileTypes"] as? List<String>)?.let { x.allowedFileTypes = it }
                (attributes["editable"] as? Boolean)?.let { x.editable = it }
            }
        }
    }

    var title: String? = null
    var subtitle: String? = null
    var key: String? = null
    var minAttachments = 0
    var maxAttachments = 0
    var allowedFileTypes: List<String> = mutableListOf()
    var editable: Boolean = true
        private set
    var filesList = mutableListOf<FileAttachmentInfo>()

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        title?.let { attributes["title"] = it }
        subtitle?.let { attributes["subtitle"] = it }
        key?.let { attributes["key"] = it }
        attributes["minAttachments"] = minAttachments
        attributes["maxAttachments"] = maxAttachments
        attributes["allowedFileTypes"] = allowedFileTypes
        attributes["editable"] = editable
        return attributes
    }
}
