package unnamed

/**
 * The log line for a step of InAppActionHandler, Logger6, UlinkDataRepository, UserSessionManager: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class StoreLogMessage(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            1 -> "InAppActionHandler sendBatch() : " to emptySet<Int>()
            2 -> "UlinkDataRepository getDataPoints() : " to emptySet<Int>()
            10 -> "UserSessionManager run() : " to emptySet<Int>()
            12 -> "Logger6 queryValue() : " to setOf(0)
            13 -> "Logger6 updateValue() : " to setOf(0)
            14 -> "Logger6 insertValue() : " to setOf(0)
            26 -> "UserSessionManager saveSession() : " to emptySet<Int>()
            else -> "StoreLogMessage: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
