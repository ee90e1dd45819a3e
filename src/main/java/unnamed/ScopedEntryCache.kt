/*
 * Insertion-ordered map of cached entries. Type 1 uses default map sizing, and other types use
 * capacity 2 with load factor 1. Only the tag-based getOrPut and remove take the instance lock.
 */
package unnamed

class ScopedEntryCache(type: Int) : KeyedCache {

    val entries = when (type) {
        1 -> LinkedHashMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>(2, 1.0f)
    }

    fun getOrCreate(key: EntryKey): Item =
        entries.getOrPut(key) { Item(key) } as Item

    /**
     * The lookup runs under the lock; on a miss the factory also runs under the lock.
     */
    override fun getOrPut(tag: String, factory: () -> Any?): Any? =
        synchronized(this) { entries.getOrPut(tag, factory) }

    fun remove(key: EntryKey): Item? =
        entries.remove(key) as Item?

    fun removeByTag(tag: String): List<Any?> {
        // Matches are copied into a new map first, so removal does not change the map while it is
        // being filtered.
        val matched = entries.filterKeys { (it as EntryKey).tag == tag }
        matched.keys.forEach { entries.remove(it) }
        return matched.values.toList()
    }

    override fun remove(tag: String) {
        synchronized(this) { entries.remove(tag) }
    }
}
