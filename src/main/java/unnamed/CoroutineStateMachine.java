/*
 * Continuation for ActionCardRepository.load: when resumed, it stores the result, sets the sign
 * bit of label and calls load again with itself.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationImpl {
    public Object result;
    public final ActionCardRepository repository;
    public ActionCardRepository receiver;
    public CoroutineStateMachine(final ActionCardRepository repository, final Continuation3<? super CoroutineStateMachine> completion) {
        super(completion);
        this.repository = repository;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added and the lower bits survive, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ActionCardRepository.load(this.repository, this);
    }
    public int label;
}
