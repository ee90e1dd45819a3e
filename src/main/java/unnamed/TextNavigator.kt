/*
 * Computes next and previous ranges for text navigation from layoutResult. layoutResult must be
 * assigned before h or p runs, or the lateinit access throws. h and p each map a position to an
 * index through layoutResult.b.d and shift it by one when lineBoundary does not land on the
 * position. They then build a range with l from the Rtl and Ltr boundaries of that index, adding
 * one to the Ltr end. Both return null for empty text, for out-of-range positions and for indices
 * outside the layout.
 */
package unnamed

class TextNavigator(
    kind: Int,
    flag: Boolean
) : k6(kind, flag) {

    companion object {
        @JvmField
        var instance: TextNavigator? = null

        @JvmField
        val rtlDirection = mba.Rtl

        @JvmField
        val ltrDirection = mba.Ltr

    }

    lateinit var layoutResult: g2c

    override fun h(position: Int): IntArray? {
        if (m().isNotEmpty()) {
            if (position < m().length) {
                val dir = rtlDirection
                val lineNumber =
                    if (position < 0) {
                        layoutResult.b.d(0)
                    } else {
                        val hBound = layoutResult.b.d(position)
                        if (lineBoundary(hBound, dir) != position) hBound + 1 else hBound
                    }

                if (lineNumber < layoutResult.b.f) {
                    return l(lineBoundary(lineNumber, dir), lineBoundary(lineNumber, ltrDirection) + 1)
                }
            }
        }
        return null
    }

    override fun p(position: Int): IntArray? {
        if (m().isNotEmpty() && position > 0) {
            val dir = ltrDirection

            val lineNumber =
                if (position > m().length) layoutResult.b.d(m().length)
                else layoutResult.b.d(position).let { if (lineBoundary(it, dir) + 1 != position) it - 1 else it }

            if (lineNumber >= 0) {
                return l(lineBoundary(lineNumber, rtlDirection), lineBoundary(lineNumber, ltrDirection) + 1)
            }
        }


        return null
    }

    // Line start when the paragraph runs against the given direction, otherwise the last index of the line
    fun lineBoundary(
        v: Int,
        direction: mba
    ): Int {
        val a = layoutResult.f(v)
        layoutResult.g(a).also { paragraphDirection ->
            return if (direction != paragraphDirection)
                layoutResult.f(v)
            else layoutResult.b.c(v, false) - 1
        }
    }
}
