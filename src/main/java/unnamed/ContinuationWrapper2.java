/*
 * Continuation frame for SuspendingOperation.execute that keeps the machine, the last resumed
 * value and a label state between suspensions.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationImpl {
    public final SuspendingOperation machine;

    public Object result;
    public int labelState;

    public ContinuationWrapper2(SuspendingOperation machine, ContinuationImpl continuation) {
        super(continuation);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stores the resumed value, sets the sign bit of labelState, then re-enters execute with a
        // null first argument and this frame.
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return this.machine.execute(null, this);
    }
}
