/*
 * Kotlin function object for a two-argument reference to ChannelSymbols.createSegment, shared
 * through INSTANCE; invoke builds the next channel segment that follows a given one.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class CreateSegmentFunction
extends tx4
implements Function2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSymbols.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object index, Object previous) {
        // Unboxes the id from any Number and builds a new segment linked to previous, reusing its
        // e value and passing 0 as the last argument; a null previous or a null e ends in
        // NullPointerException.
        long id = ((Number) index).longValue();
        ChannelSegment previousSegment = (ChannelSegment) previous;
        ChannelSegment emptySegment = ChannelSymbols.EMPTY_SEGMENT;
        return new ChannelSegment(id, previousSegment, Objects.requireNonNull(previousSegment.e), 0);
    }
}
