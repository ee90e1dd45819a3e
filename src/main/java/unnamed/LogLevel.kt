/*
 * Converts integers and strings into log levels, ordered from NONE at ordinal 0 to VERBOSE at 6.
 */
package unnamed

enum class LogLevel {
    NONE,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE;

    companion object {
        @JvmStatic
        fun fromInt(i: Int): LogLevel {
            // Indexes by ordinal, so 2 gives ERROR; out-of-range input throws.
            return values()[i]
        }

        @JvmStatic
        fun fromString(s: String?): LogLevel? {
            return parse(s)
        }

        fun parse(s: String?): LogLevel? {
            return try {
                // Matching ignores case; null or unknown names give null.
                s?.uppercase()?.let {
                    valueOf(
                        it
                    )
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
