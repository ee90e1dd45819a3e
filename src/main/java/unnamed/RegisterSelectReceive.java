/*
 * Exposes BufferedChannel.registerSelectForReceive as a three-argument function reference, so a
 * select clause can register a receive attempt. Each invoke claims a receiver slot, finds the
 * channel segment and cell for it, and tries to take an element. It then either writes the outcome
 * into the select instance's result or records where the select waits. The third argument is not
 * used.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;

public final class RegisterSelectReceive extends FunctionReference implements Function3 {
    public static final RegisterSelectReceive INSTANCE = new RegisterSelectReceive(3, BufferedChannel.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public RegisterSelectReceive(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BufferedChannel channel = (BufferedChannel) p1;
        OperatorSource select = (OperatorSource) p2;
        AtomicLongFieldUpdater stateUpdater = BufferedChannel.stateUpdater;
        channel.getClass();
        ChannelSegment segment = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(channel);
        while (true) {
            if (channel.isClosedForReceive()) {
                select.result = ChannelConstants.CHANNEL_CLOSED;
            } else {
                long receiverIndex = BufferedChannel.receiversUpdater.getAndIncrement(channel);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                // Slots are laid out in fixed-size segments: with a segment size of 32, receiver
                // index 70 maps to segment 2, cell 6.
                long segmentId = receiverIndex / segmentSize;
                int cellIndex = (int) (receiverIndex % segmentSize);
                ChannelSegment target;
                if (segment.id != segmentId) {
                    target = channel.findSegmentReceive(segmentId, segment);
                    // Segment not found: retry with a new receiver index
                    if (target == null) {
                        continue;
                    }
                } else {
                    target = segment;
                }
                Object cellResult = channel.updateCellReceive(target, cellIndex, receiverIndex, select);
                // No element yet: the segment and cell are stored on the select instance, and Unit
                // is returned without a result.
                if (cellResult == ChannelConstants.SUSPEND) {
                    if (select == null) {
                        select = null;
                    }
                    if (select != null) {
                        select.segment = target;
                        select.indexInSegment = cellIndex;
                    }
                } else {
                    // This cell cannot be used, so a new index is claimed. When the index is below
                    // the senders counter, earlier segments are cleaned first, and the search
                    // resumes from this segment.
                    if (cellResult == ChannelConstants.FAILED) {
                        if (receiverIndex < channel.getSendersCounter()) {
                            target.cleanPrev();
                        }
                        segment = target;
                        continue;
                    }
                    if (cellResult == ChannelConstants.SUSPEND_NO_WAITER) {
                        FailureThrower.logWarning("unexpected");
                        return null;
                    }
                    // An element was received: earlier segments are cleaned and the element
                    // becomes the select result.
                    target.cleanPrev();
                    select.result = cellResult;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
