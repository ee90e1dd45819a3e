/*
 * Combines several markers into one format structure. Their formats merge into a single SizeSpec,
 * and equality, hashing and text form all follow the list.
 */
package unnamed

open class ConcatenatedFormatStructure(val formats: List<BaseMarker>) : FormatStructure {
    override fun createStructure(): LayoutState {
        val structures = formats.map { it.createStructure() }
        // Only a single marker yields its own structure. Zero or several markers give
        // EmptyLayoutState, though every marker's createStructure still runs.
        return if (structures.size == 1) structures.single()
        else EmptyLayoutState()
    }

    override fun createFormat(): SizeSpec {
        return sizeSpecOf(formats.map { it.createFormat() })
    }

    override fun equals(other: Any?): Boolean = other is ConcatenatedFormatStructure && formats == other.formats

    override fun hashCode(): Int = formats.hashCode()

    override fun toString(): String = "ConcatenatedFormatStructure(${formats.joinToString(", ")})"
}
