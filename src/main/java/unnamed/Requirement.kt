/*
 * Converts a nullable Boolean into three states, with null yielding UNKNOWN.
 */
package unnamed

enum class Requirement {
    UNKNOWN, NOT_REQUIRED, REQUIRED;

    companion object {
        fun fromBoolean(value: Boolean?) = when (value) {
            null -> UNKNOWN
            true -> REQUIRED
            else -> NOT_REQUIRED
        }
    }
}
