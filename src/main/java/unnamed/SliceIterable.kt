/*
 * Iterates the slots inside one group of a GroupTable, checked against the table version captured
 * when it was built.
 */
package unnamed

internal class SliceIterable(
    val source: GroupTable,
    val index: Int,
    val modCount: Int,
) : Iterable<Any?>, SliceSource {

    override fun equals(other: Any?): Boolean {
        if (other !is SliceIterable) return false
        return other.modCount == modCount &&
            other.index == index &&
            other.source == source
    }

    /**
     * modCount is left out of the hash, which still keeps equal instances hashing alike.
     */
    override fun hashCode(): Int = 31 * source.hashCode() + index

    override fun iterator(): Iterator<Any?> {
        val table = source
        if (table.version != modCount) {
            throwConcurrentModification()
        }
        val start = index
        table.validateGroup(index)
        // each group takes 5 ints; the one at offset 3 gives the group's extent
        val end = index + table.groups[index * 5 + 3]
        // Iteration starts after the group's own slot and stops at its extent.
        return GroupRangeIterator(table, start + 1, end)
    }
}
