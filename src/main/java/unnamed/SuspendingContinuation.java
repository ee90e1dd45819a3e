/*
 * Continuation used by SuspendingOperation: invokeSuspend saves the result, sets the top bit of
 * label while keeping its lower bits, and re-enters the owner's resume with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingOperation owner;

    public SuspendingContinuation(final SuspendingOperation owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
