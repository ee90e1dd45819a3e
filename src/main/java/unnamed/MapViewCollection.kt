/*
 * A live set view over an AbstractHashMap that keeps no elements of its own. Every read, removal
 * and clear goes straight to the map, so changes show up in both the view and the map. Adding is
 * not supported in either mode. computeSize reports map.size in both modes, while contains,
 * iterator and remove take separate paths for entries and keys.
 */
package unnamed

// classId 0 views the map's entries, any other value views its keys.
public class MapViewCollection(
    public val classId: Int,
    public val map: AbstractHashMap<Any?, Any?>,
) : SizedSet(0) {
    /**
     * Both modes read map.size on each call, so the size is never cached here.
     */
    override fun computeSize(): Int {
        when (this.classId) {
            0 -> return this.map.size
            else -> return this.map.size
        }
    }

    /**
     * In entry mode the element is cast to Map.Entry first, so a non-entry throws
     * ClassCastException rather than UnsupportedOperationException.
     */
    override fun add(element: Any): Boolean {
        when (this.classId) {
            0 -> {
                val entry = element as Map.Entry<*, *>
                throw UnsupportedOperationException()
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun clear() {
        when (this.classId) {
            0 -> {
                this.map.clear()
            }
            else -> {
                this.map.clear()
            }
        }
    }

    /**
     * In entry mode a null from get is ambiguous, so a null entry value is matched with
     * containsKey: given map {a=null}, entry (a, null) is found but (b, null) is not, and a
     * non-null mapping must equal the entry's value.
     */
    override fun contains(element: Any): Boolean {
        when (this.classId) {
            0 -> {
                if (element is Map.Entry<*, *>) {
                    val key = element.key
                    val v = this.map.get(key)
                    if (v != null) {
                        if (v == element.value) {
                            return true
                        }
                    } else {
                        val value = element.value
                        if (value == null) {
                            val hasKey = this.map.containsKey(element.key)
                            if (hasKey) {
                                return true
                            }
                        } else {
                            return false
                        }
                    }
                }
                return false
            }
            else -> return this.map.containsKey(element)
        }
    }

    override fun iterator(): Iterator<Any> {
        when (this.classId) {
            0 -> {
                return EntryIterator2(this.map)
            }
            else -> {
                // Each call builds eight new LockSegmentImpl(1) objects that belong to this
                // iterator alone, and no two iterations share them.
                val locks = arrayOfNulls<LockSegment>(8)
                val iterator = IntRange(0, locks.size - 1).iterator()
                while (iterator.hasNext()) {
                    val i = iterator.nextInt()
                    locks[i] = LockSegmentImpl(1)
                }
                return SegmentedMapIterator(this.map, locks)
            }
        }
    }

    /**
     * Entry removal uses map.remove(key, value), so it removes a key only while it still maps to
     * that value; key removal checks containsKey first, so a key mapped to null still reports
     * true.
     */
    override fun remove(element: Any): Boolean {
        when (this.classId) {
            0 -> {
                if (element is Map.Entry<*, *>) {
                    val key = element.key
                    val value = element.value
                    return this.map.remove(key, value)
                }
                return false
            }
            else -> {
                if (this.map.containsKey(element)) {
                    this.map.remove(element)
                    return true
                }
                return false
            }
        }
    }
}
