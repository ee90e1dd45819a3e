/*
 * Read-only collection view over a MapImpl. Its size and membership are taken from the source map
 * at each call rather than stored.
 */
package unnamed

// kind 0 is the view of the entries, any other kind the view of the keys
internal class MapEntrySetView<K, V> internal constructor(
        private val source: MapImpl<K, V>,
        private val kind: Int
) : AbstractCollection<Any>()  {

    /**
     * Both kinds report the source's size, since each key has exactly one entry.
     */
    override val size: Int
        get() = when (kind) {
            0    -> source.size
            else -> source.size
        }


    override fun contains(element: Any): Boolean = when (kind) {
        0 -> {
            if (element is Map.Entry<*, *>) {
                val v = source[element.key]
                // A null lookup cannot tell "absent" from "mapped to null", so an entry with a
                // null value matches only when the key is really present.
                if (v != null) v == element.value
                else element.value == null && source.containsKey(element.key)
            } else false
        }
        else    -> source.containsKey(element)
    }

    override fun iterator(): Iterator<Any> = when (kind) {
        // Iteration walks source.table through ChoiceList. The two kinds differ only in the
        // argument given to each of the eight segments.
        0 -> ChoiceList(source.table, Array<LockSegment>(8) { LockSegmentImpl(0) })
        else -> ChoiceList(source.table, Array<LockSegment>(8) { LockSegmentImpl(1) })
    }
}
