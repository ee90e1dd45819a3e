package unnamed

/**
 * Orders items by the value [selector] gives them, nulls first. Kinds 3, 5 and 7 order from the
 * largest value down (price down, volume, change down); the others from the smallest up.
 */
class KeyComparator(
    @JvmField val selector: (Any?) -> Comparable<*>?,
    @JvmField val kind: Int
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = compareValues(selector(a), selector(b))
        return if (kind == 3 || kind == 5 || kind == 7) -result else result
    }
}
