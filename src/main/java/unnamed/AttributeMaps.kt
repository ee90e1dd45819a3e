package unnamed

/** Map building and copying for the models' toAttributes() and request headers; all maps keep insertion order. */
object AttributeMaps {

    @JvmStatic
    fun <K, V> toMutableMap(map: Map<out K, V>): MutableMap<K, V> = LinkedHashMap(map)

    @JvmStatic
    fun <K, V> mutableCopy(map: Map<out K, V>): MutableMap<K, V> = LinkedHashMap(map)

    @JvmStatic
    fun <K, V> copy(map: Map<out K, V>): MutableMap<K, V> = LinkedHashMap(map)

    @JvmStatic
    fun <K, V> copyMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)

    @JvmStatic
    fun <K, V> toMap(map: Map<out K, V>): Map<K, V> = LinkedHashMap(map)

    /** The map as a list snapshot cannot change it later. */
    @JvmStatic
    fun <T> immutableCopy(items: Collection<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(items))

    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> of(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> d(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = kotlin.collections.linkedMapOf(*pairs)
}
