/*
 * Continuation frame for owner.awaitDelay, holding its suspended state. On resume it stores the
 * result, sets the sign bit of label and re-enters awaitDelay with a delay of 0.
 */
package unnamed;

public final class DelayedContinuation extends SuspendFrame {

    public AwaitableTask pendingChunk;
    public Object result;
    public int label;
    public final ScopedDelayTracker owner;

    public DelayedContinuation(ScopedDelayTracker owner,SuspendFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.awaitDelay(0L, this);
    }
}
