package unnamed

/** A changeable copy of the map, in the same order. */
fun <K, V> Map<K, V>.toMutable(): MutableMap<K, V> = LinkedHashMap(this)
