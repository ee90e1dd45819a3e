package unnamed

/**
 * The log line for a step of ActionRunnable8, TaskExecutor: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class ExecutorLogMessage(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            0 -> "TaskExecutor execute2() : " to setOf(0)
            1 -> "TaskExecutor submit2() : " to setOf(0)
            2 -> "TaskExecutor submit2() : " to setOf(0)
            8 -> "ActionRunnable8 run() : " to emptySet<Int>()
            9 -> "ActionRunnable8 run() : " to emptySet<Int>()
            10 -> "ActionRunnable8 run() : " to emptySet<Int>()
            11 -> "ActionRunnable8 run() : " to emptySet<Int>()
            12 -> "ActionRunnable8 run() : " to emptySet<Int>()
            13 -> "ActionRunnable8 run() : " to emptySet<Int>()
            14 -> "ActionRunnable8 run() : " to emptySet<Int>()
            15 -> "ActionRunnable8 run() : " to emptySet<Int>()
            else -> "ExecutorLogMessage: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
