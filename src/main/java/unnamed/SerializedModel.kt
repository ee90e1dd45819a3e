package unnamed

/** A stored object kept as its attribute map (see AppStorageHelper.getSerializedInfo). */
class SerializedModel(val attributes: Map<String, Any?>) {

    fun toMap(): Map<String, Any?> = attributes

    companion object {
        /** The model of a stored map; an empty one for null. */
        @JvmStatic
        fun fromMap(map: Map<String, Any?>?): SerializedModel = SerializedModel(map ?: emptyMap())
    }
}
