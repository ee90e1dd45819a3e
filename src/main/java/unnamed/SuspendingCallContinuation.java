/*
 * Continuation for NestedFlingController.performFling, holding its saved fields and resume state.
 */
package unnamed;

public final class SuspendingCallContinuation extends pj2 {
    public final NestedFlingController outer;
    public Object result;
    public cqa pendingA;
    public q3a pendingB;
    public float progress;
    public int state;

    public SuspendingCallContinuation(NestedFlingController nestedFlingController, pj2 continuation) {
        super(continuation);
        this.outer = nestedFlingController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of state set before performFling is re-entered
        // with null and zero arguments and this continuation.
        this.state |= Integer.MIN_VALUE;
        return NestedFlingController.performFling(this.outer, null, null, 0.0f, 0.0f, this);
    }
}
