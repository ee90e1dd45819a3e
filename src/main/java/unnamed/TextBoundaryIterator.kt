/*
 * Splits text into screen-height chunks of whole lines for accessibility navigation. following and
 * preceding start from a character offset and return the range that covers one node height of
 * lines below or above it. layoutResult and node must be set before either call. Both methods
 * return null for empty text, an offset outside their range, or when reading the node bounds
 * throws IllegalStateException.
 */
package unnamed

import androidx.compose.ui.text.style.ResolvedTextDirection

class TextBoundaryIterator(
    i: Int,
    z: Boolean,
) : BaseTextSegmentIterator(i, z) {
    lateinit var layoutResult: LayoutResult
    lateinit var node: AccessibleNode

    override fun following(i: Int): IntArray? {
        if (getText().length <= 0 ||
            i >= getText().length
        ) {
            return null
        }
        val nodeHeight =
            try {
                val bounds = node.getBounds()
                Math.round(bounds.bottom - bounds.top)
            } catch (illegalStateException: IllegalStateException) {
                return null
            }
        // Negative offsets are clamped to 0, so the range starts at the first character.
        val start = Math.max(i, 0)
        val startLine = layoutResult.paragraphs.getLineForOffset(start)
        val endTop =
            layoutResult.paragraphs.getLineTop(startLine) +
                nodeHeight
        val lastLineTop =
            layoutResult.paragraphs.getLineTop(
                layoutResult.paragraphs.lineCount -
                    1,
            )
        val endLine =
            if (endTop < lastLineTop) {
                layoutResult.paragraphs.getLineForVerticalPosition(endTop)
            } else {
                layoutResult.paragraphs.lineCount
            }
        // The range ends at the edge of the line before endLine, and +1 makes that end exclusive.
        return getRange(start, getLineEdgeIndex(endLine - 1, ltrDirection) + 1)
    }

    override fun preceding(i: Int): IntArray? {
        if (getText().length <= 0 ||
            i <= 0
        ) {
            return null
        }
        val nodeHeight =
            try {
                val bounds = node.getBounds()
                Math.round(bounds.bottom - bounds.top)
            } catch (illegalStateException: IllegalStateException) {
                return null
            }
        // Offsets past the text end are clamped to its length, and the range always ends at that
        // point.
        val end = Math.min(i, getText().length)
        val endLine = layoutResult.paragraphs.getLineForOffset(end)
        val startTop =
            layoutResult.paragraphs.getLineTop(endLine) -
                nodeHeight
        // If the computed top is at or above 0, the range starts at the first line.
        val startLine = if (startTop > 0.0f) layoutResult.paragraphs.getLineForVerticalPosition(startTop) else 0
        // When the range ends at the text end and spans several lines, it starts one line later
        // than the computed start line.
        return getRange(
            getLineEdgeIndex(
                if (end == getText().length && startLine < endLine) startLine + 1 else startLine,
                rtlDirection,
            ),
            end,
        )
    }

    fun getLineEdgeIndex(
        i: Int,
        direction: ResolvedTextDirection,
    ): Int {
        // If the paragraph direction differs from the requested one, the line start is returned;
        // otherwise the index of the line's last character is returned.
        if (layoutResult.getParagraphDirection(layoutResult.getLineStart(i)) != direction) {
            return layoutResult.getLineStart(i)
        }
        return layoutResult.paragraphs.getLineEnd(i, false) - 1
    }

    companion object {
        @JvmField
        var instance: TextBoundaryIterator? = null

        @JvmField
        val rtlDirection = ResolvedTextDirection.Rtl

        @JvmField
        val ltrDirection = ResolvedTextDirection.Ltr
    }
}
