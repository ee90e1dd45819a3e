/*
 * Iterates chars from start toward end by step, stopping at the last value the step can reach
 * exactly from start.
 */
package unnamed

internal class CharRangeIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    /**
     * For start 'a' (97), end 'e' (101) and step 3, finalElement is 101 - (4 % 3) = 100, so the
     * iterator yields 'a' then 'd'.
     */
    private val finalElement: Int = lastElement(start.code, end.code, step)
    /**
     * An empty range starts with hasNext false, and first is set to finalElement.
     */
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    private var first: Int = if (hasNext) start.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = first
        // finalElement is returned once. Any call after that throws NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) {
                throw NoSuchElementException()
                return '\u0000'
            }
            hasNext = false
        } else {
            first += step
        }
        return value.toChar()
    }

    private fun lastElement(start: Int, end: Int, step: Int): Int =
        if (step > 0) {
            if (start >= end) end else end - (end - start) % step
        } else {
            if (start <= end) end else end + (start - end) % (-step)
        }
}
