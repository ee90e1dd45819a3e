/*
 * Describes document upload limits and per-document settings for a file field, read from and
 * written to an attribute map. Numeric limits are read only as Doubles and truncated to Int. Keys
 * that are absent or of another type keep the defaults.
 */
package com.taldaria.wazirx.models

class FileFieldProperties{
    var maxDocuments:Int = 0
    var minDocuments:Int = 0
    var showFileSelectionCount = false
    var documents = mutableListOf<DocumentProperties>()
    /**
     * The setter is private, so from outside the class only init changes this flag from its
     * default of true.
     */
    var editable = true
        private set

    companion object{
        fun init(attributes: Map<String, Any>?): FileFieldProperties? {
            attributes ?: return null

            val properties = FileFieldProperties()

            (attributes["maxDocuments"] as? Double)?.let {
                // The value is truncated toward zero, so 2.7 becomes 2.
                properties.maxDocuments = it.toInt()
            }

            (attributes["minDocuments"] as? Double)?.let {
                properties.minDocuments = it.toInt()
            }

            (attributes["showFileSelectionCount"] as? Boolean)?.let {
                properties.showFileSelectionCount = it
            }

            (attributes["documents"] as? List<Map<String, Any>>)?.let {
                it.forEach { propertyMap ->
                    DocumentProperties.init(propertyMap)?.let { docProperties ->
                        properties.documents.add(docProperties)
                    }
                }
            }

            (attributes["editable"] as? Boolean)?.let {
                properties.editable = it
            }

            return properties
        }
    }

    fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        attributes["maxDocuments"] = maxDocuments
        attributes["minDocuments"] = minDocuments
        attributes["showFileSelectionCount"] = showFileSelectionCount
        // Each document is converted into its own map, collected in a new list in the same order.
        val documents = mutableListOf<Map<String, Any>>()
        this.documents.forEach {
            documents.add(it.toAttributes())
        }
        attributes["documents"] = documents
        attributes["editable"] = editable
        return attributes
    }
}
