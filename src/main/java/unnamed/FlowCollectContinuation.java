/*
 * Continuation frame for a suspending call to NotificationTrimmer.trim. Its fields hold the locals
 * that must survive suspension. Resuming stores the result, marks the frame and re-enters trim
 * with this same frame.
 */
package unnamed;

import java.util.Iterator;

public final class FlowCollectContinuation extends ContinuationImpl {
    public NotificationTrimmer currentFlow;
    public final NotificationTrimmer source;
    public Iterator iterator;
    public Integer boxedIndex;
    public int index;
    public Object result;
    public int stateBits;

    public FlowCollectContinuation(NotificationTrimmer notificationTrimmer, Continuation3<? super FlowCollectContinuation> continuation3) {
        super(continuation3);
        this.source = notificationTrimmer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, following the usual Kotlin coroutine
        // convention; the lower bits keep the state trim stored.
        this.stateBits |= Integer.MIN_VALUE;
        return source.trim(0,this);
    }
}
