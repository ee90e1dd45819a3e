/*
 * Builds a channel from a capacity code and an overflow policy, after first applying Kotlin-style
 * default-argument bits. Bit 1 of defaultsMask forces capacity 0, bit 2 forces SUSPEND, and bit 4
 * clears the undelivered-element callback. The resolved pair then picks a CapacityChannel or an
 * OverflowChannel.
 */
package unnamed;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.jvm.functions.Function1;

public abstract class ChannelFactory {
    // Capacity codes: -2 buffered with the default size, -1 conflated, 0 rendezvous, Integer.MAX_VALUE unlimited.
    public static CapacityChannel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int defaultsMask) {
        int resolvedCapacity;
        BufferOverflow resolvedOverflow;
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }
        if ((defaultsMask & 2) != 0) {
            resolvedOverflow = BufferOverflow.SUSPEND;
            resolvedCapacity = capacity;
        } else {
            resolvedCapacity = capacity;
            resolvedOverflow = onBufferOverflow;
        }
        if ((defaultsMask & 4) != 0) {
            onUndeliveredElement = null;
        }
        // Buffered default: a non-suspending policy gets a one-slot OverflowChannel; SUSPEND gets
        // a CapacityChannel sized by ChannelConfig.defaultBufferSize.
        if (resolvedCapacity == -2) {
            if (resolvedOverflow != BufferOverflow.SUSPEND) {
                return new OverflowChannel(1, resolvedOverflow, onUndeliveredElement);
            }
            Object shared = CapacityChannel.SHARED;
            BroadcastHandle.INSTANCE.getClass();
            return new CapacityChannel(ChannelConfig.defaultBufferSize, onUndeliveredElement);
        } else if (resolvedCapacity == -1) {
            // Conflated is accepted only with SUSPEND, and is built as one slot that drops the
            // oldest element; any other policy reaches Checks.fail.
            if (resolvedOverflow == BufferOverflow.SUSPEND) {
                return new OverflowChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            }
            Checks.fail("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        } else if (resolvedCapacity == 0) {
            // A rendezvous request with a dropping policy is given one buffered slot instead.
            if (resolvedOverflow != BufferOverflow.SUSPEND) {
                return new OverflowChannel(1, resolvedOverflow, onUndeliveredElement);
            }
            return new CapacityChannel(0, onUndeliveredElement);
        } else if (resolvedCapacity != Integer.MAX_VALUE) {
            // Explicit sizes: for example, 10 with DROP_LATEST gives OverflowChannel(10,
            // DROP_LATEST, ...), and 10 with SUSPEND gives CapacityChannel(10, ...).
            return resolvedOverflow == BufferOverflow.SUSPEND ? new CapacityChannel(resolvedCapacity, onUndeliveredElement) : new OverflowChannel(resolvedCapacity, resolvedOverflow, onUndeliveredElement);
        } else {
            // Unlimited capacity ignores the overflow policy.
            return new CapacityChannel(Integer.MAX_VALUE, onUndeliveredElement);
        }
    }
}
