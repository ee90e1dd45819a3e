/*
 * Pairs a base key with an index, equal and hashed by both parts.
 */
package unnamed

class IndexedKey(
    val key: BaseKey,
    val index: Int,
) : BaseKey() {

    override fun equals(other: Any?): Boolean {
        if (other !is IndexedKey) return false
        return other.key == key && other.index == index
    }

    override fun hashCode(): Int {
        return (index * 31) + key.hashCode()
    }
}
