/*
 * Pairs an item with a start-to-end span and a tag, rejecting start greater than end; the
 * secondary constructor takes the item first and uses an empty tag.
 */
package unnamed

data class ItemRange(
    val start: Int,
    val end: Int,
    val item: Any?,
    val tag: String
) {
    init {
        if (start > end) {
            throw IllegalArgumentException("Reversed range is not supported")
        }
    }

    constructor(item: Any?, start: Int, end: Int) : this(start, end, item, "")

    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = result * 31 + start
        result = result * 31 + end
        return result * 31 + tag.hashCode()
    }

    override fun toString(): String {
        return "Range(item=$item, start=$start, end=$end, tag=$tag)"
    }
}
