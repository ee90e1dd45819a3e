/*
 * Runs a producer block into a channel like its base builder, but once the block returns it
 * requires the channel to be closed for sending and otherwise fails with an IllegalStateException
 * that asks for awaitClose.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallbackFlowCollector<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow, 0) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)

        if (scope.isClosedForSend) {
            return
        }

        throw IllegalStateException(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the " +
                "end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of " +
                "external cancellation.\nSee callbackFlow API documentation for the details."
        )
    }

    /**
     * Copies keep the same block; only context, capacity and overflow policy change.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlowCollector(block, context, capacity, onBufferOverflow)
}
