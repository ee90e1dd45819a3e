/*
 * Holds one map entry with links to the previous and next entries and a removed flag; equality and
 * hashing use only key and value, so the links and flag never affect them.
 */
package unnamed

class MapNode(key: EntryKey, override val value: EntryValue) : Map.Entry<Any?, EntryValue> {
    override val key: Any? = key
    var previous: MapNode? = null
    var next: MapNode? = null
    var removed: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapNode) return false
        return key == other.key && value == other.value
    }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "Entry(key=$key, value=$value)"
    }
}
