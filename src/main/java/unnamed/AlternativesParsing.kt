/*
 * Pairs a head format structure with alternative structures. The structure comes from the head
 * alone, while the format lists the head's format first, then each alternative's format in order.
 */
package unnamed

class AlternativesParsing(
    val head: ConcatenatedFormatStructure,
    val alternatives: ArrayList<FormatStructure>
) : BaseMarker {
    override fun createStructure(): FormatterSpec = head.createStructure()

    override fun createFormat(): SizeSpec =
        SizeSpec(emptyList(), buildList {
            add(head.createFormat())
            for (alternative in alternatives) {
                add(alternative.createFormat())
            }
        })

    override fun toString() = "AlternativesParsing($alternatives)"
    override fun equals(other: Any?): Boolean =
        other is AlternativesParsing && head == other.head && alternatives == other.alternatives

    override fun hashCode(): Int {
        // The hash mixes head.elements with alternatives using the usual 31 multiplier.
        var result = head.elements.hashCode()
        result = 31 * result + alternatives.hashCode()
        return result
    }
}
