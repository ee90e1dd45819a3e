/*
 * Wraps a read-only map of named ParameterValue entries, with value-based equality and iteration
 * as key-value pairs. EMPTY is a single shared instance with no entries.
 */
package unnamed

class ParameterMap(val entries: Map<String, ParameterValue>) : Iterable<Pair<String, ParameterValue>> {
    /**
     * Returns null both for a missing name and for a parameter whose value is null.
     */
    operator fun get(name: String): Any? {
        val parameter = entries.get(name)
        return parameter?.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ParameterMap &&
            entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun iterator(): Iterator<Pair<String, ParameterValue>> {
        // The iterator walks a copied list of pairs.
        return entries.entries.map { Pair(it.key, it.value) }.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {
        @JvmField
        val EMPTY = ParameterMap(emptyMap())
    }
}
