/*
 * Works out size, membership and iteration by casting backing to HashTrieMap for kinds 0 and 1, so
 * those kinds require such a backing. An entry is a member only when its key maps to an equal
 * value; a null value counts only if the key is present. Trie iteration starts at the map's root
 * node and uses an array of eight node iterators, each created with the kind as its argument.
 */
package unnamed

/**
 * Read-only set view over a map: kind 0 is the entries and kind 1 the keys of a [HashTrieMap],
 * any other kind the keys of [backing].
 */
class MapCollectionView(
    val backing: ReadOnlyMapBase<*, *>,
    val kind: Int,
) : ReadOnlySetBase<Any?>() {

    override val size: Int
        get() = when (kind) {
            0, 1 -> (backing as HashTrieMap<*, *>).size
            else -> backing.size
        }

    override fun contains(element: Any?): Boolean = when (kind) {
        0 -> if (element is Map.Entry<*, *>) when (val candidate = (backing as HashTrieMap<*, *>).get(element.key)) {
            null -> element.value == null && (backing as HashTrieMap<*, *>).containsKey(element.key)
            else -> candidate == element.value
        } else false
        1 -> (backing as HashTrieMap<*, *>).containsKey(element)
        else -> backing.containsKey(element)
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> HashTrieMapIterator(
            (backing as HashTrieMap<*, *>).node,
            Array<HashTrieNodeIterator>(8) { HashTrieLeafIterator(0) }
        )
        1 -> HashTrieMapIterator(
            (backing as HashTrieMap<*, *>).node,
            Array<HashTrieNodeIterator>(8) { HashTrieLeafIterator(1) }
        )
        else -> KeyIteratorAdapter(backing.entries.iterator(), 0)
    }
}
