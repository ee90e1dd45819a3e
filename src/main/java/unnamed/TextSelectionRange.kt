package unnamed

/**
 * A range of text offsets packed into one Long: the start in the high 32 bits, the end in the
 * low 32 bits. The start may be after the end (a selection made backwards).
 */
class TextSelectionRange(@JvmField val packedValue: Long) {

    override fun equals(other: Any?): Boolean = other is TextSelectionRange && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "TextRange(${start(packedValue)}, ${end(packedValue)})"

    companion object {
        /** The empty range at offset 0. */
        @JvmField
        val EMPTY = TextSelectionRange(0L)

        @JvmStatic
        fun start(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long): Int = (packed and 0xffffffffL).toInt()

        /** The smaller of start and end. */
        @JvmStatic
        fun min(packed: Long): Int = minOf(start(packed), end(packed))

        /** The larger of start and end. */
        @JvmStatic
        fun max(packed: Long): Int = maxOf(start(packed), end(packed))

        /** True when the range holds no characters (start equals end). */
        @JvmStatic
        fun isCollapsed(packed: Long): Boolean = start(packed) == end(packed)
    }
}
