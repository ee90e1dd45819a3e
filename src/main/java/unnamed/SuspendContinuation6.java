/*
 * Continuation frame for a suspend function of StateMachineOwner: it stores the resumed result and
 * then calls owner.process again with itself.
 */
package unnamed;

public final class SuspendContinuation6 extends CoroutineFrame {

    public PendingRequest request;
    public Object result;
    /**
     * invokeSuspend sets the sign bit of this value on every resume.
     */
    public int label;
    public final StateMachineOwner owner;

    public SuspendContinuation6(StateMachineOwner owner, CoroutineFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
