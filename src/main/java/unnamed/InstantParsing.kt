package unnamed

/**
 * Helpers for the ISO-8601 instant parser (AlignmentConstants.parseInstant): the digit and colon
 * positions of the fixed layout, the fraction multipliers and the failure results.
 */
object InstantParsing {

    /** Positions of the ten digits of -MM-DDTHH:MM:SS, counted from the end of the year. */
    @JvmField
    val DATE_TIME_DIGIT_POSITIONS = intArrayOf(1, 2, 4, 5, 7, 8, 10, 11, 13, 14)

    /** Positions of the colons in a signed offset +hh:mm:ss, counted from the sign. */
    @JvmField
    val OFFSET_COLON_POSITIONS = intArrayOf(3, 6)

    /** Positions of the digits in a signed offset +hh:mm:ss, counted from the sign. */
    @JvmField
    val OFFSET_DIGIT_POSITIONS = intArrayOf(1, 2, 4, 5, 7, 8)

    /** Powers of ten: a fraction of n digits times entry 9 - n gives nanoseconds. */
    @JvmField
    val FRACTION_MULTIPLIERS = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

    @JvmStatic
    fun failure(input: CharSequence, message: String): InstantParseFailure = InstantParseFailure(input, message)

    /** Null when the char at [index] satisfies [condition], else the failure that names [expected]. */
    @JvmStatic
    fun expectCharAt(input: CharSequence, expected: String, index: Int, condition: (Char) -> Boolean): InstantParseFailure? {
        val c = input[index]
        if (condition(c)) {
            return null
        }
        return InstantParseFailure(input, "Expected $expected, but got '$c' at position $index")
    }

    /** The two ASCII digits at [index] and [index] + 1 as a number. */
    @JvmStatic
    fun twoDigitsAt(index: Int, input: CharSequence): Int =
        (input[index].code - 48) * 10 + (input[index + 1].code - 48)

    @JvmStatic
    fun truncateForMessage(maxLength: Int, text: String): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength) + "..."
}
