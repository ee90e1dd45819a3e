package unnamed

/**
 * The log line for a step of ViewHolderAdapter: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class ValueLog(vararg args: Any?) : () -> String {
    private val index: Int? = args.firstOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.drop(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            20 -> "ViewHolderAdapter createWidget() : " to emptySet<Int>()
            22 -> "ViewHolderAdapter createWidget() : " to emptySet<Int>()
            24 -> "ViewHolderAdapter createWidget() : " to setOf(0)
            else -> "ValueLog: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
