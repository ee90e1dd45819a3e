/*
 * Enabled flag plus an optional log level; EMPTY_CONFIG is disabled and has no level.
 */
package unnamed

data class OtelConfig(val isEnabled: Boolean, val logLevel: LogLevel?) {

    companion object {
        val EMPTY_CONFIG = OtelConfig(false, null)
    }
}
