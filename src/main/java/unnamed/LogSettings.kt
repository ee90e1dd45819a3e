/*
 * Prefix-scoped MPreferences section that reads a log level and an enabled flag.
 */
package unnamed

class LogSettings(parent: MPreferences, prefix: String) : MPreferences(parent, prefix) {
    val logLevel: LogLevel?
        get() {
            // Accepts either a stored LogLevel or its name. An unknown name makes valueOf throw,
            // and any other type fails the cast.
            val value = getValue("logLevel", null)
            return when (value) {
                null -> null
                is LogLevel -> value
                is String -> LogLevel.valueOf(value)
                else -> value as LogLevel
            }
        }
    /**
     * The lambda supplies false when the value is unset.
     */
    val isEnabled: Boolean
        get() = getBoolean("isEnabled") { false }
}
