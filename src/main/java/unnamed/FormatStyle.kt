package unnamed

/**
 * How a number is written by the number formatter: SHORT for the compact form shown in lists and
 * summaries, LONG for the full form.
 */
enum class FormatStyle {
    SHORT,
    LONG
}
