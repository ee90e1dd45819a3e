/*
 * Keeps the owner, saved state, last result and label across suspensions, so runSuspend can resume
 * where it stopped.
 */
package unnamed;

// Continuation state for InAppManager.runSuspend
public final class SuspendContinuation extends ContinuationImpl {
    public InAppManager savedOwner;
    public SuspendState savedState;
    public final InAppManager owner;

    public Object result;

    public int label;

    public SuspendContinuation(InAppManager owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label follows the Kotlin coroutine convention that marks this
        // continuation as resuming when it is passed back into runSuspend.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(this);
    }
}
