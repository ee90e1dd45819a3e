package unnamed

import kotlin.jvm.internal.Ref

/**
 * Restyles the span ranges of a text link's annotated string (the link styles of SwitchingLambda kind
 * 15): each range is passed through [invoke]; while the previous and current ranges were equal on
 * the last call, a span style range over the same text as [previousContainer] gets [expectedExchange]
 * as its style. (Was case 27 of the merged MultiplexLambda.)
 */
class LinkStyleRangeTransform(
    @JvmField val expectedVersion: Ref.BooleanRef,
    @JvmField val previousContainer: StyledRange,
    @JvmField val expectedExchange: SpanStyleData?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val currentContainer = p1 as StyledRange

        val result: StyledRange
        // expectedVersion holds whether the previous and current ranges were equal on the
        // last call. Only then is a span with the same start and end as previousContainer
        // given the replacement style.
        if (expectedVersion.element) {
            val buyOrdersDTO = currentContainer.item
            val feedType = currentContainer.end
            val currentSellVersion = currentContainer.start

            if (buyOrdersDTO is SpanStyleData && currentSellVersion == previousContainer.start &&
                feedType == previousContainer.end
            ) {
                // With no expectedExchange, a default SpanStyleData is used as the
                // replacement style.
                val style = expectedExchange ?: SpanStyleData(
                    0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                )
                result = StyledRange(style, currentSellVersion, feedType)
            } else {
                result = currentContainer
            }
        } else {
            result = currentContainer
        }

        // The flag is set for the next call. It compares the two inputs, not the returned
        // result.
        expectedVersion.element = previousContainer == currentContainer
        return result
    }
}
