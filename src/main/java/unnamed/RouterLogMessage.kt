package unnamed

/**
 * The log line for a step of TestInAppEventRouter: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class RouterLogMessage(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            0 -> "TestInAppEventRouter flushPendingEvents() : " to setOf(0)
            1 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            2 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            3 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            4 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            5 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            6 -> "TestInAppEventRouter handleTrigger() : " to setOf(0)
            else -> "RouterLogMessage: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
