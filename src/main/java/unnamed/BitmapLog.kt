package unnamed

/**
 * The log line for a step of ViewHolderAdapter: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class BitmapLog(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            8 -> "ViewHolderAdapter createWidget() : " to emptySet<Int>()
            else -> "BitmapLog: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
