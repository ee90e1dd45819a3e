package unnamed;

/**
 * Continuation for ScrollCoordinator.dispatch. On resume it stores the result, sets label's sign
 * bit, and calls dispatch again with 0L and itself.
 */
public final class ResumeContinuation extends SuspendContinuation {
    public long accumulator;
    public Object result;
    public int label;
    public final ScrollCoordinator owner;

    public ResumeContinuation(ScrollCoordinator coordinator, SuspendContinuation continuation) {
        super(continuation);
        this.owner = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(0L, this);
    }
}
