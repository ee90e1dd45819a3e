package unnamed

/** A changeable copy of the map, in the same order. */
fun <K, V> Map<K, V>.toMutable(): MutableMap<K, V> = LinkedHashMap(this)

/** A mutable copy of the map, in its iteration order (the attribute maps are copied before adding to them). */
fun <K, V> Map<K, V>.copy(): MutableMap<K, V> = LinkedHashMap(this)

/** The map as a JSON object string (the app's Gson). */
fun Map<*, *>.toJson(): String = GsonUtils.toJson(this)
