/*
 * Gives a ratio within 0..1: the primary source's value if it is in range, otherwise the
 * fallback's, otherwise 1.0; awaitBothRatios loads primary first, then fallback.
 */
package unnamed

class FallbackRatio(
    val primary: RatioValueSource,
    val fallback: RatioValueSource
) {
    fun getRatio(): Double {
        val value1 = primary.currentValue()
        value1?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }

        val value2 = fallback.currentValue()
        value2?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }

        return 1.0
    }

    suspend fun awaitBothRatios() {
        primary.load()
        fallback.load()
    }
}
