/*
 * Holds shared action instances and two timing helpers: one suspends on a time source and converts
 * the recorded value, and the other floors floats.
 */
package unnamed

object TimingUtils2 {
    @JvmField
    val indexedAction = IndexedAction(0)

    @JvmField
    val defaultAction = DefaultAction()

    @JvmField
    val fallbackAction = FallbackAction()

    @JvmField
    val selectorAction = SelectorAction(1)

    @JvmStatic
    suspend fun measureAndAwait(
        timeSource: TimeSource,
        milliseconds: Long
    ): DurationResult {
        // The holder is handed to the block, and whatever value it holds once runWithPriority
        // returns is converted into the result.
        val holder = LongHolder()
        timeSource.runWithPriority(Priority.Default, SuspendBlock(timeSource, milliseconds, holder, null, 3))
        return DurationResult(timeSource.convert(holder.value))
    }

    // Floors the value by shifting it into the positive range before truncating.
    @JvmStatic
    fun roundFloat(value: Float): Int = (value + 16384.0).toInt() - 16384
}
