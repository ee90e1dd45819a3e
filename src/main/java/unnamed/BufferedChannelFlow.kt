/*
 * A flow base whose collection launches a producer coroutine that fills a buffered channel and
 * forwards everything it sends to the collector. Subclasses supply produce, which fills the
 * channel, and withOptions, which copies the flow with new context, capacity and overflow
 * settings. withParallelism merges requested settings into the current ones and returns this same
 * instance when nothing changes, avoiding a needless copy.
 */
package unnamed
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class BufferedChannelFlow<T>(
    @JvmField internal val context: CoroutineContext,
    @JvmField internal val capacity: Int,
    @JvmField internal val onBufferOverflow: BufferOverflow,
) : LimitedParallelismOwner {

    override suspend fun collect(collector: Emitter<*>) {
        // coroutineScope keeps collect suspended until the producer finishes, and cancels the
        // producer if emitting fails.
        coroutineScope { collector.emitAll(produceIn(this)) }
    }

    abstract fun withOptions(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): BufferedChannelFlow<T>

    public override fun withParallelism(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ConstraintsTracker<T> {
        // The requested context is on the left, so elements already in this.context win on key
        // clashes.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // with SUSPEND the buffers are merged and the own overflow strategy is kept
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // If either capacity is -3 the other one is kept, then the same for -2; only two other
            // values are summed.
            newCapacity = when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> {
                    // Example: capacities 64 and 16 give 80; Int.MAX_VALUE plus 1 wraps negative
                    // and is clamped to Int.MAX_VALUE.
                    val sum = this.capacity + capacity
                    if (sum < 0) Int.MAX_VALUE else sum
                }
            }
            newOverflow = this.onBufferOverflow
        }
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this
        }
        return withOptions(newContext, newCapacity, newOverflow)
    }

    open fun openChannel(): ConstraintsTracker<T>? = null
    open fun describe(): String? = null

    internal abstract suspend fun produce(scope: ProducerScope)

    internal fun produceIn(co: CoroutineScope): BroadcastHandle = ProducerChannel<T>(
        context = co.newCoroutineContext(this.context),
        channel = createChannel(
            capacity = if (capacity == -3) -2 else capacity,
            onBufferOverflow = onBufferOverflow,
        ),
    ).apply {
        // ATOMIC start means the producer cannot be cancelled before produce begins running.
        CoroutineStart.ATOMIC.invoke(
            { this@BufferedChannelFlow.produce(this) },
            this,
            this,
        )
    }

    /**
     * Only non-default settings are listed, e.g. Name[capacity=64] when just capacity differs.
     */
    public override fun toString(): String = buildList(4) {
        describe()?.let { add(it) }
        if (context != EmptyCoroutineContext)
            add("context=$context")
        if (capacity != -3)
            add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND)
            add("onBufferOverflow=$onBufferOverflow")
    }.joinToString(
        prefix = "${javaClass.simpleName}[",
        separator = ", ",
        postfix = "]",
    )
}
