/*
 * Emits through a each entry of state.indices, then base plus each set bit index of lower, then
 * base plus 64 plus each set bit index of upper, lowest bit first.
 */
package unnamed

internal suspend fun dxa<Long>.collectSetBits(state: BitMaskState) {
    val upper = state.upper
    val lower = state.lower
    val base = state.base
    state.indices?.let { longList ->
        for (index in longList) {
            a(index)
        }
    }

    if (lower != 0L) {
        for (index in 0 until 64) {
            if ((lower and (1L shl index)) != 0L) {
                a(index + base)
            }
        }
    }

    if (upper != 0L) {
        for (bit in 0 until 64) {
            if ((upper and (1L shl bit)) != 0L) {
                // For example, base 128 with bit 3 set in upper emits 195.
                a(bit + base + 64)
            }
        }
    }
}
