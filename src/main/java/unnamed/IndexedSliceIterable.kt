/*
 * Wraps a source, start index and filter as an Iterable that builds a new SliceIterator on each
 * iterator() call, with equality over those three fields.
 */
package unnamed

private class IndexedSliceIterable(
    val source: j9b,
    val startIndex: Int,
    // accepted but not stored
    helper: SliceHelper,
    val filter: IndexedKey
) : SliceSource, Iterable<Any?> {
    override fun equals(other: Any?): Boolean =
        other is IndexedSliceIterable &&
            other.startIndex == startIndex &&
            other.source == source &&
            other.filter == filter

    /**
     * (startIndex * 31 + source hash) * 31 + filter hash.
     */
    override fun hashCode(): Int {
        var result = startIndex * 31
        result = (source.hashCode() + result) * 31
        return filter.hashCode() + result
    }

    override fun iterator(): Iterator<Any?> =
        SliceIterator(
            source,
            startIndex,
            null,
            filter
        )
}
