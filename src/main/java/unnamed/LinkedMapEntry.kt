/*
 * Gives a live view of one slot in a map that keeps keys and values in parallel arrays, reading
 * and writing at a fixed index. Each access first compares the map's modification count with the
 * one captured at creation, so an entry fails fast once the map has changed.
 */
package unnamed

import java.util.ConcurrentModificationException

class LinkedMapEntry<K, V>(
    val map: UserIdentity<K, V>,
    val index: Int
) : MutableMap.MutableEntry<K, V> {

    val expectedModCount: Int

    init { expectedModCount = map.modCount }

    override fun setValue(newValue: V): V {
        checkForComodification()
        map.checkMutable()
        // The values array is created lazily on the first write through an entry, sized to match
        // the keys array.
        var values = map.values
        if (values == null) {
            val length = map.keys.size
            if (length < 0) {
                ArgumentErrors.illegalArgument("capacity must be non-negative.")
                return null as V
            }
            values = arrayOfNulls<Any?>(length)
            map.values = values
        }
        val oldValue = values[index]
        values[index] = newValue
        return oldValue as V
    }

    override val key: K
        get() {
            checkForComodification()
            return map.keys[index] as K
        }

    override val value: V
        get() {
            checkForComodification()
            return map.values!![index] as V
        }

    override fun hashCode(): Int {
        val key = key
        val value = value
        // Key and value hashes are combined by xor, with null counted as 0, as the Map.Entry
        // contract describes.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Map.Entry<*, *>) {
            if (other.key == key && other.value == this.value) {
                return true
            }
        }
        return false
    }

    override fun toString(): String = "$key=$value"

    fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException(
                "The backing map has been modified after this entry was obtained."
            )
        }
    }
}
