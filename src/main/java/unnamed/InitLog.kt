package unnamed

/**
 * The log line for a step of TaskRunnable6: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class InitLog(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            12 -> "TaskRunnable6 initSdk() : " to emptySet<Int>()
            27 -> "TaskRunnable6 initSdk() : " to emptySet<Int>()
            else -> "InitLog: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
