/*
 * Continuation frame for DelayedTasks.run: on resume it stores the value, sets the sign bit of
 * labelState and re-enters run with null, 0L and itself.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public DensityDelegate session;
    public LongWrapper cursor;

    public SuspendInvokeContinuation(Continuation3 continuation3) {
        super(continuation3);
    }

    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return DelayedTasks.run(null, 0L, this);
    }
}
