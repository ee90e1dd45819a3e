/*
 * Presents a BaseRingBuffer as a Flow. collect delegates straight to BaseRingBuffer.collect with
 * the held buffer. withParallelism passes this adapter, the context, the count and the overflow
 * policy to ChannelFlowUtils and returns what it builds.
 */
package unnamed;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.CoroutineContext;

public final class FlowAdapter implements Flow, ConstraintsTracker, LimitedParallelismOwner {
    public final BaseRingBuffer buffer;

    public FlowAdapter(BaseRingBuffer sharedFlow) {
        this.buffer = sharedFlow;
    }

    @Override
    public final ConstraintsTracker withParallelism(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return ChannelFlowUtils.withParallelism(this, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        return BaseRingBuffer.collect(this.buffer, flowCollector, continuation);
    }
}
