/*
 * Lays out a list of paragraph entries as one vertical stack and answers line, offset and hit-test
 * queries over the whole text. The init block builds the paragraphs in order, giving each the
 * height and line budget left over by those above it. It records each paragraph's global character
 * range, line range, top and bottom in a LineInfo. The query methods find the owning paragraph
 * through TextSearch, convert the input to local terms, ask that paragraph's text layout, then add
 * back its start line, start index or top.
 */
package unnamed

import android.graphics.Matrix
import android.text.Layout
import android.text.TextUtils
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * maxLines caps the total line count over all paragraphs, not the count per paragraph; constraints
 * and overflow are used only during init.
 */
class TextLayoutResult(
    val binding: FragmentBinding,
    constraints: Long,
    val maxLines: Int,
    overflow: Int
) {
    companion object {
        fun drawText(
            result: TextLayoutResult,
            canvas: ActionData2,
            color: Long,
            indent: TextIndent,
            lineHeightStyle: LineHeightStyle,
            pathResolver: FilePathResolver
        ) {
            // save and restore bracket the cumulative translations, so the caller's canvas ends
            // where it started.
            canvas.save()
            val h = result.lines
            for (i in 0 until h.size) {
                val line = h[i]
                line.paragraph.paint(canvas, color, indent, lineHeightStyle, pathResolver)
                // Each paragraph paints at the current origin, then the canvas moves down by its
                // height so the next paragraph starts directly below it.
                canvas.translate(0.0f, line.paragraph.getHeight())
            }
            canvas.restore()
        }

        fun drawTextWithBrush(
            result: TextLayoutResult,
            canvas: ActionData2,
            brush: ComposeBrush,
            alpha: Float,
            indent: TextIndent,
            lineHeightStyle: LineHeightStyle,
            pathResolver: FilePathResolver
        ) {
            canvas.save()
            val h = result.lines
            // A single paragraph or a solid color needs no cross-paragraph handling, so
            // TextPainter draws the whole result in one call.
            if (h.size <= 1) {
                TextPainter.paint(result, canvas, brush, alpha, indent, lineHeightStyle, pathResolver)
            } else if (brush is SolidColorBrush) {
                TextPainter.paint(result, canvas, brush, alpha, indent, lineHeightStyle, pathResolver)
            } else if (brush is GradientSpec) {
                // The gradient covers the whole block. For example, heights 20 and 30 with widths
                // 100 and 80 give a shader size of 100 by 50.
                var totalHeight = 0.0f
                var originalWidth = 0.0f
                for (i in 0 until h.size) {
                    val line = h[i]
                    totalHeight += line.paragraph.getHeight()
                    originalWidth = maxOf(originalWidth, line.paragraph.getWidth())
                }
                // Shader size packs the widest paragraph in the high bits and the summed height in the low bits
                val shader = brush.createShader((originalWidth.toRawBits().toLong() shl 32) or (totalHeight.toRawBits().toLong() and 0xFFFFFFFFL))
                val matrix = Matrix()
                shader.getLocalMatrix(matrix)
                // The same shader is reused for every paragraph; after each one, its local matrix
                // is set to a translation of minus that paragraph's height.
                for (i in 0 until h.size) {
                    val paragraph = h[i].paragraph
                    paragraph.paintWithBrush(canvas, ShaderPaint(shader), alpha, indent, lineHeightStyle, pathResolver)
                    canvas.translate(0.0f, paragraph.getHeight())
                    matrix.setTranslate(0.0f, -paragraph.getHeight())
                    shader.setLocalMatrix(matrix)
                }
            } else {
                // A brush that is neither a SolidColorBrush nor a GradientSpec goes to
                // CompatUtils.throwNoWhenBranchMatched.
                CompatUtils.throwNoWhenBranchMatched()
                return
            }
            canvas.restore()
        }
    }

    /**
     * Holds one entry per laid-out paragraph, top to bottom; entries after the point where layout
     * stopped are absent.
     */
    val lines: ArrayList<LineInfo> = ArrayList()
    val lineCount: Int
    /**
     * Set when a paragraph exceeded its line budget, or when maxLines was reached with entries
     * still left.
     */
    val isTruncated: Boolean
    val height: Float
    val width: Float
    /**
     * Holds the placeholder rectangles in whole-layout coordinates, gathered paragraph by
     * paragraph; null stands for a placeholder without a rectangle.
     */
    val placeholderBoxes: ArrayList<Any?>

    init {
        // Both minimums must be zero; otherwise Preconditions.fail is called before any layout
        // happens.
        if (FormResult.getMinWidth(constraints) != 0 || FormResult.getMinHeight(constraints) != 0) {
            Preconditions.fail("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.")
        }

        var currentHeight = 0.0f
        var currentLineCount = 0
        var currentIsTruncated = false

        val entries = binding.entries as ArrayList<*>
        var idx = 0
        val size = entries.size
        while (true) {
            if (idx >= size) break
            val item = entries[idx] as ParagraphEntry
            val content = item.content
            val maxWidth = FormResult.getMaxWidth(constraints)
            // With a bounded height, each paragraph gets what remains after rounding the used
            // height up, floored at zero. For example, a max of 100 with 70.3 used gives 100 - 71
            // = 29.
            val layoutMaxHeight = if (FormResult.hasBoundedHeight(constraints)) {
                var remaining = FormResult.getMaxHeight(constraints) - ceil(currentHeight).toInt()
                if (remaining < 0) remaining = 0
                remaining
            } else {
                FormResult.getMaxHeight(constraints)
            }
            val paragraphConstraints = ConstraintMath.create(maxWidth, layoutMaxHeight, 5)
            // The line budget shrinks the same way: with maxLines 5 and 3 lines already used, this
            // paragraph may use at most 2.
            val paragraph = ParagraphBox(content, maxLines - currentLineCount, overflow, paragraphConstraints)
            val startY = currentHeight
            currentHeight += paragraph.getHeight()
            currentLineCount += paragraph.textLayout.lineCount
            lines.add(LineInfo(paragraph, item.startIndex, item.endIndex, currentLineCount - paragraph.textLayout.lineCount, currentLineCount, startY, currentHeight))

            if (paragraph.textLayout.exceedsMaxLines) {
                currentIsTruncated = true
                break
            }
            // Hitting maxLines exactly while entries remain counts as truncated, even though this
            // paragraph itself fit.
            if (currentLineCount == maxLines && idx != entries.lastIndex) {
                currentIsTruncated = true
                break
            }
            idx++
        }

        lineCount = currentLineCount
        isTruncated = currentIsTruncated
        height = currentHeight
        width = FormResult.getMaxWidth(constraints).toFloat()

        val positions = ArrayList<Any?>(lines.size)
        val lineSize = lines.size
        for (li in 0 until lineSize) {
            val line = lines[li]
            val rects = line.paragraph.placeholderRects
            val mappedRects = ArrayList<Any?>(rects.size)
            for (ei in 0 until rects.size) {
                val rect = rects[ei]
                // toGlobalRect shifts each local rectangle into whole-layout coordinates; nulls
                // stay null so the indices keep matching the placeholders.
                mappedRects.add(if (rect != null) line.toGlobalRect(rect) else null)
            }
            positions.addAll(mappedRects)
        }

        // Pad with nulls so there is one entry per placeholder
        if (positions.size < (binding.placeholders as List<*>).size) {
            // For example, 4 placeholders with 3 mapped rectangles adds a single null.
            val delta = (binding.placeholders as List<*>).size - positions.size
            val padding = ArrayList<Any?>(delta)
            for (pad in 0 until delta) {
                padding.add(null)
            }
            positions.addAll(padding)
        }
        placeholderBoxes = positions
    }

    fun checkOffset(i: Int) {
        val s = binding.content as StyledText
        // Start offsets use a half-open range: for text of length 5, offset 5 fails here, but
        // checkEndOffset accepts it.
        if (i !in 0 until s.text.length) {
            Preconditions.fail(StringUtils2.concat(i, "offset(", ") is out of bounds [0, ").append(s.text.length).append(')').toString())
        }
    }

    fun checkEndOffset(i: Int) {
        val s = binding.content as StyledText
        if (i !in 0..s.text.length) {
            Preconditions.fail(StringUtils2.concat(i, "offset(", ") is out of bounds [0, ").append(s.text.length).append(']').toString())
        }
    }

    fun checkLineIndex(i: Int) {
        if (i !in 0 until lineCount) {
            Preconditions.fail("lineIndex($i) is out of bounds [0, $lineCount)")
        }
    }

    fun getRangePath(range: Long, array: FloatArray) {
        // The start is checked as an offset and the end as an end offset, so a range may end at
        // the text length.
        checkOffset(PackedSize.getStart(range))
        checkEndOffset(PackedSize.getEnd(range))
        // One IntRef is shared with the builder, so any count it keeps carries over from one
        // paragraph to the next.
        val counter = Ref.IntRef()
        counter.element = 0
        val animatedFloat = AnimatedFloat()
        val builder = RangePathBuilder(range, array, counter, animatedFloat)
        TextSearch.forEachParagraphInRange(lines, range, builder)
    }

    fun getLineLeft(i: Int): Float {
        checkLineIndex(i)
        val h = lines
        val line = h[TextSearch.findParagraphByLineIndex(i, h)]
        val paragraph = line.paragraph
        val localLine = i - line.startLineIndex
        return paragraph.textLayout.getLineLeft(localLine)
    }

    fun getLineEnd(i: Int, visibleEnd: Boolean): Int {
        checkLineIndex(i)
        val h = lines
        val line = h[TextSearch.findParagraphByLineIndex(i, h)]
        val paragraph = line.paragraph
        val localLine = i - line.startLineIndex
        val textLayout = paragraph.textLayout
        val end = if (visibleEnd) {
            val layout = textLayout.layout
            // For a line ellipsized at the end, the visible end is where the ellipsis starts;
            // Layout reports that position relative to the line start, hence the addition.
            if (layout.getEllipsisCount(localLine) > 0 && textLayout.ellipsize == TextUtils.TruncateAt.END) {
                val lineStart = layout.getLineStart(localLine)
                layout.getEllipsisStart(localLine) + lineStart
            } else {
                val helper = textLayout.getLineHelper()
                val helperLayout = helper.content as Layout
                helper.visibleLineEnd(helperLayout.getLineEnd(localLine), helperLayout.getLineStart(localLine))
            }
        } else {
            textLayout.getLineEnd(localLine)
        }
        // Adding the paragraph's startIndex turns the local offset into a global one.
        return end + line.startIndex
    }

    fun getLineForOffset(i: Int): Int {
        val textLen = (binding.content as StyledText).text.length
        // Out-of-range offsets pick a paragraph instead of failing: an offset at or past the text
        // length picks the last paragraph, and a negative one picks the first.
        val lineIndex = when {
            i >= textLen -> lines.lastIndex
            i < 0 -> 0
            else -> TextSearch.findParagraphByIndex(i, lines)
        }
        val line = lines[lineIndex]
        val paragraph = line.paragraph
        val localIdx = line.toLocalIndex(i)
        return paragraph.textLayout.getLineForOffset(localIdx) + line.startLineIndex
    }

    fun getLineForVertical(y: Float): Int {
        val h = lines
        val line = h[TextSearch.findParagraphByY(h, y)]
        val length = line.endIndex - line.startIndex
        val startLine = line.startLineIndex
        // An empty paragraph has no lines to search, so its start line is returned.
        if (length == 0) return startLine
        val paragraph = line.paragraph
        val localY = y - line.top
        val textLayout = paragraph.textLayout
        val vertical = localY.toInt()
        val count = textLayout.lineCount
        var localLine: Int
        if (count <= 0) {
            localLine = 0
        } else {
            // The top padding is subtracted from the local y, and the result is capped at the last
            // line, so a y below the text maps to the final line.
            localLine = textLayout.layout.getLineForVertical(vertical - textLayout.topPadding)
            val lastLine = count - 1
            if (localLine > lastLine) {
                localLine = lastLine
            }
        }
        return localLine + startLine
    }

    fun getLineBottom(i: Int): Float {
        checkLineIndex(i)
        val h = lines
        val line = h[TextSearch.findParagraphByLineIndex(i, h)]
        val paragraph = line.paragraph
        val localLine = i - line.startLineIndex
        return paragraph.textLayout.getLineBottom(localLine) + line.top
    }

    fun getOffsetForPosition(position: Long): Int {
        // position packs x as float bits in the high 32 bits and y in the low 32 bits.
        val yBits = (position and 0xFFFFFFFFL).toInt()
        val fromBits = Float.fromBits(yBits)
        val h = lines
        val line = h[TextSearch.findParagraphByY(h, fromBits)]
        val endOffset = line.endIndex
        val startOffset = line.startIndex
        // An empty paragraph returns its start offset without consulting its layout.
        if (endOffset - startOffset == 0) return startOffset

        val paragraph = line.paragraph
        val xToLine = Float.fromBits((position shr 32).toInt())
        val yToLine = Float.fromBits(yBits) - line.top
        // The position is repacked with y made relative to the paragraph's top; x is unchanged.
        val localPosition = (xToLine.toRawBits().toLong() shl 32) or (yToLine.toRawBits().toLong() and 0xFFFFFFFFL)
        val textLayout = paragraph.textLayout
        val vertical = Float.fromBits((0xFFFFFFFFL and localPosition).toInt()).toInt()
        val layout = textLayout.layout
        val lineForVertical = layout.getLineForVertical(vertical - textLayout.topPadding)
        // A y beyond the paragraph's last line maps to the end of that paragraph's text.
        val offset = if (lineForVertical >= textLayout.lineCount) {
            layout.text.length
        } else {
            val localX = Float.fromBits((localPosition shr 32).toInt())
            // The line's horizontal offset is removed from x before Layout looks up the nearest
            // offset on that line.
            layout.getOffsetForHorizontal(lineForVertical, textLayout.getHorizontalOffset(lineForVertical) * -1.0f + localX)
        }
        return offset + startOffset
    }

    fun getRangeForRect(rect: ActionScope, i: Int, errorReporter: ErrorReporter): Long {
        val top = rect.top
        val h = lines
        var startLine = TextSearch.findParagraphByY(h, top)
        val firstBottom = h[startLine].bottom
        val bottom = rect.bottom
        // If the rectangle ends within its first paragraph, or that paragraph is the last one,
        // only that paragraph is queried.
        if (firstBottom >= bottom || startLine == h.lastIndex) {
            val line = h[startLine]
            val localRect = line.toLocalRect(rect)
            return line.toGlobalRange(true, line.paragraph.getRangeForRect(localRect, i, errorReporter))
        }

        var endLine = TextSearch.findParagraphByY(h, bottom)
        // Ranges are packed with the start in the high 32 bits and the end in the low 32 bits, and
        // ZERO means no match.
        var firstQ = PackedSize.ZERO.packedValue
        var lastQ: Long

        // Walk down from the first paragraph until one yields a non-empty range
        while (true) {
            // lastQ is reset to ZERO on each pass, so this loop compares firstQ with ZERO,
            // stopping at the first non-empty range or past endLine.
            lastQ = PackedSize.ZERO.packedValue
            if (!PackedSize.isEqual(firstQ, lastQ) || startLine > endLine) break
            val line = h[startLine]
            val rectInLine = line.toLocalRect(rect)
            val localRange = line.paragraph.getRangeForRect(rectInLine, i, errorReporter)
            firstQ = line.toGlobalRange(true, localRange)
            startLine++
        }

        // If no paragraph in the span matched, the empty range is returned.
        if (PackedSize.isEqual(firstQ, lastQ)) return lastQ

        // Walk up from the last paragraph until one yields a non-empty range
        var zero: Long
        while (true) {
            zero = PackedSize.ZERO.packedValue
            // This upward walk reaches only the paragraphs after the first match, because
            // startLine has already moved past it.
            if (!PackedSize.isEqual(lastQ, zero) || startLine > endLine) break
            val line = h[endLine]
            val rectInLine = line.toLocalRect(rect)
            val localRange = line.paragraph.getRangeForRect(rectInLine, i, errorReporter)
            lastQ = line.toGlobalRange(true, localRange)
            endLine--
        }

        // If only one paragraph matched, its range is returned alone.
        if (PackedSize.isEqual(lastQ, zero)) return firstQ
        // The result runs from the first match's start to the last match's end: 10..15 and 40..52
        // give 10..52.
        return RangePacker.pack((firstQ shr 32).toInt(), (0xFFFFFFFFL and lastQ).toInt())
    }
}
