package unnamed

/**
 * The log line for a step of DispatchFunction0, StartupInitializer, WazirApp: the step (picked by the index
 * argument) names its class and function, and the other values passed in follow it. The owner
 * object itself is not printed.
 */
class ErrorMessageSupplier(vararg args: Any?) : () -> String {
    private val index: Int? = args.lastOrNull() as? Int
    private val values: List<Any?> = if (index != null) args.dropLast(1) else args.toList()

    override fun invoke(): String {
        val (prefix, skipped) = when (index) {
            20 -> "StartupInitializer shutdown() : " to emptySet<Int>()
            21 -> "StartupInitializer shutdown() : " to emptySet<Int>()
            22 -> "StartupInitializer shutdown() : " to emptySet<Int>()
            23 -> "StartupInitializer initialize() : " to emptySet<Int>()
            24 -> "WazirApp onCreate() : " to emptySet<Int>()
            25 -> "StartupInitializer initialize() : " to emptySet<Int>()
            26 -> "DispatchFunction0 invoke() : " to emptySet<Int>()
            27 -> "DispatchFunction0 invoke() : " to emptySet<Int>()
            28 -> "DispatchFunction0 invoke() : " to emptySet<Int>()
            else -> "ErrorMessageSupplier: " to emptySet<Int>()
        }
        return prefix + values.filterIndexed { i, _ -> i !in skipped }.joinToString(", ")
    }
}
