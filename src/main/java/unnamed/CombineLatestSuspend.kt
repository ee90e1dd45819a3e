/*
 * Combines the latest value of each tracker. One coroutine per tracker feeds indexed values into a
 * shared channel, and the loop keeps the newest value for each index. Once every index has
 * delivered at least one value, it calls transform after each batch. A batch drains ready values
 * without suspending and ends at an empty channel or at an index that repeats within it. The loop
 * ends when receiving fails.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.IndexedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun <T : Any> CoroutineScope.combineLatestSuspend(
    flows: Array<ConstraintsTracker>,
    valuesProvider: () -> (Array<Any?>)?,
    transform: suspend (Emitter, Array<Any?>) -> Unit,
    collector: Emitter
) {
    val size = flows.size
    if (size == 0) return

    val SENTINEL = SentinelHolder.UNSET
    val values = Array<Any?>(size) { SENTINEL }
    val channel = createChannel<IndexedValue<T>>(size)

    val collectedCount = AtomicInteger(size)
    for (i in 0 until size) {
        launch { flows.collectIntoChannel(i, collectedCount, channel) }
    }
    val seen = ByteArray(size)
    var notSeenCount = size
    var seenGeneration: Byte = 1

    while (true) {
        var res = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = res.index
            if (values[index] === SENTINEL) --notSeenCount
            values[index] = res.value
            if (seen[index] == seenGeneration) break
            seen[index] = seenGeneration

            // Here we attempt to receive without suspension
            res = channel.tryReceive().getOrNull() ?: break
        }

        if (notSeenCount == 0) {
            val transformedValue = valuesProvider()
            if (transformedValue == null) {
                transform(collector, values)
            } else {
                // With a provider array, transform receives a copy rather than the live values
                // array.
                values.copyInto(transformedValue)
                transform(collector, transformedValue)
            }
        }

        ++seenGeneration
    }
}
