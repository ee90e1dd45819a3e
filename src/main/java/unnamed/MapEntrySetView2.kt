/*
 * Presents the backingMap of a MapWrapper as a set view. When kind is 0, elements are treated as
 * map entries; for any other kind they are treated as keys, and iteration is delegated to
 * MapIterator in the matching mode.
 */
package unnamed

class MapEntrySetView2(
    private val source: MapWrapper,
    private val kind: Int
) : AbortException(0) {

    override fun getSize(): Int = when (kind) {
        0 -> source.backingMap.size
        else -> source.backingMap.size
    }

    override fun contains(element: Any?): Boolean {
        when (kind) {
            0 -> {
                if (element is Map.Entry<*, *>) {
                    val value = source[element.key]

                    if (value != null) {
                        return value == element.value
                    }

                    // A null lookup is ambiguous, so containsKey decides: an entry (k, null)
                    // matches only if k is actually present.
                    if (element.value == null) {
                        val key = element.key
                        return source.backingMap.containsKey(key)
                    }
                }
                return false
            }

            else -> return source.backingMap.containsKey(element)
        }
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> MapIterator(source, 0)
        else -> MapIterator(source, 1)
    }
}
