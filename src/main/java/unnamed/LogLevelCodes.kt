package unnamed

/**
 * Log level codes, as the log listeners take them: 1 error, 2 warning, 3 info, 4 debug,
 * 5 verbose. A code is its own level, so each of these returns the code it is given; the names
 * are the callers' ways of saying "the level for this code".
 */
object LogLevelCodes {
    @JvmStatic
    fun fromCode(code: Int): Int = code

    @JvmStatic
    fun forCode(code: Int): Int = fromCode(code)

    @JvmStatic
    fun code(code: Int): Int = fromCode(code)

    @JvmStatic
    fun fromIndex(code: Int): Int = fromCode(code)

    @JvmStatic
    fun fromLevel(code: Int): Int = fromCode(code)

    @JvmStatic
    fun level(code: Int): Int = fromCode(code)

    @JvmStatic
    fun levelFor(code: Int): Int = fromCode(code)

    @JvmStatic
    fun of(code: Int): Int = fromCode(code)

    @JvmStatic
    fun toLevel(code: Int): Int = fromCode(code)
}
