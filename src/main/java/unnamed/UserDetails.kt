package unnamed

/**
 * The user's details fetched from the document locker, as the details screen gets them ("items": each with its type,
 * title, value, key and the image's url).
 */
class UserDetails {
    var fields: ArrayList<Field> = ArrayList()

    class Field {
        lateinit var type: FieldType
        var title: String? = null
        var value: String? = null
        var key: String? = null
        var imageUrl: String? = null
    }

    companion object {
        /** Null for null attributes; items of an unknown type are left out. */
        @JvmStatic
        fun parseItemList(attributes: Map<String, Any?>?): UserDetails? {
            attributes ?: return null
            val details = UserDetails()
            (attributes["items"] as? List<*>)?.forEach { item ->
                val map = item as? Map<*, *> ?: return@forEach
                val type = FieldType.find(map["type"] as? String) ?: return@forEach
                details.fields.add(Field().apply {
                    this.type = type
                    title = map["title"] as? String
                    value = map["value"] as? String
                    key = map["key"] as? String
                    imageUrl = map["url"] as? String
                })
            }
            return details
        }
    }
}
