/*
 * Both range lookups depend on impl, which must be assigned before setText or any lookup, and on
 * text holding the same string as impl; setText keeps the two in step. Ranges are built by
 * createRange as start and end offsets, and null means no range was found. The companion holds two
 * mutable shared instances that start as null.
 */
package unnamed

import java.text.BreakIterator

/**
 * Finds text ranges around an offset with a [BreakIterator]. Mode 0 uses the raw break
 * boundaries; any other mode only yields runs of letters and digits.
 */
internal class WordSegmenter(private val mode: Int) : BaseSegmenter(0, false) {
    lateinit var impl: BreakIterator

    override fun getNextRange(start: Int): IntArray? {
        when (mode) {
            0 -> {
                val length = text.length
                // Empty text or a start at or past the end yields null; a negative start is
                // clamped to 0.
                if (length <= 0 || start >= length) return null
                var start = start
                if (start < 0) start = 0
                // Walks forward to the first boundary at or after start, and the range ends at the
                // next boundary. Example: boundaries 0, 2, 3, 5 and start 1 give [2, 3).
                while (start != BreakIterator.DONE) {
                    if (impl.isBoundary(start)) {
                        val end = impl.following(start)
                        return if (end == -1) null else createRange(start, end)
                    } else {
                        start = impl.following(start)
                    }
                }
            }

            else -> {
                if (text.length <= 0 || start >= text.length) return null
                var start = start
                if (start < 0) start = 0
                while (start != BreakIterator.DONE) {
                    // Passes whenever the character at start is a letter or digit.
                    if (isWordChar(start) || isWordChar(start) && (start == 0 || !isWordChar(start - 1))) {
                        val end = impl.following(start)
                        // Returns null instead of searching further when the next boundary does
                        // not end a word. Example "ab cd": start 0 gives [0, 2), and start 2 moves
                        // to 3 and gives [3, 5).
                        return if (end != BreakIterator.DONE && isWordEnd(end)) {
                            createRange(start, end)
                        } else null
                    } else {
                        start = impl.following(start)
                    }
                }
            }
        }
        return null
    }

    override fun getPreviousRange(offset: Int): IntArray? {
        when (mode) {
            0 -> {
                val length = text.length
                // An offset of zero or less yields null; an offset past the end is clamped to the
                // length.
                if (length <= 0 || offset <= 0) return null
                var offset = offset
                if (offset > length) offset = length
                while (offset != BreakIterator.DONE) {
                    // Walks backward to the nearest boundary at or before offset, and the range
                    // starts at the boundary before it.
                    if (impl.isBoundary(offset)) {
                        val start = impl.preceding(offset)
                        return if (start == -1) null else createRange(start, offset)
                    } else {
                        offset = impl.preceding(offset)
                    }
                }
            }

            else -> {
                run {
                    val length = text.length
                    if (length <= 0 || offset <= 0) return null
                    var offset = offset
                    if (offset > length) offset = length
                    while (offset != BreakIterator.DONE) {
                        // Stops when the character before offset is a letter or digit or offset
                        // ends a word.
                        if (offset <= 0 || isWordChar(offset - 1) || isWordEnd(offset)) {
                            val start = impl.preceding(offset)
                            // Accepted only if the preceding boundary starts a word. Example "ab
                            // cd", offset 5: preceding gives 3, and 3 is a letter after a space,
                            // so the range is [3, 5).
                            return if (start != BreakIterator.DONE && isWordChar(start) && (start == 0 || !isWordChar(
                                    start - 1
                                ))
                            ) {
                                createRange(start, offset)
                            } else null
                        } else {
                            offset = impl.preceding(offset)
                        }
                    }
                }
            }
        }
        return null
    }

    fun setText(str: String) {
        // Either mode sends the string to the inherited text and to impl, so bounds checks and
        // boundaries use the same string.
        when (mode) {
            0 -> {
                text = str
                impl.setText(str)
            }

            else -> {
                text = str
                impl.setText(str)
            }
        }
    }

    fun isWordEnd(index: Int): Boolean {
        val text = text
        // Example "ab cd": index 2 and index 5 are word ends, index 1 is not.
        return index > 0 && isWordChar(index - 1) && (index == text.length || !isWordChar(index))
    }

    fun isWordChar(index: Int): Boolean {
        val text = text
        if (index < 0 || index >= text.length) return false
        // codePointAt combines a surrogate pair starting at index, so supplementary letters count
        // too.
        return Character.isLetterOrDigit(text.codePointAt(index))
    }

    companion object {
        var characterInstance: WordSegmenter? = null
        var wordInstance: WordSegmenter? = null
    }
}
