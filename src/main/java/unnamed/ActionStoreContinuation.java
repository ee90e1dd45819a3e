/*
 * Suspension frame for ActionStore.dispatch: on resume it stores the result, sets the label's sign
 * bit and calls dispatch again with this frame.
 */
package unnamed;

public final class ActionStoreContinuation extends CoroutineFrame {
    public Object result;
    public int label;
    public final ActionStore owner;

    public ActionStoreContinuation(ActionStore owner, Continuation3<? super ActionStoreContinuation> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.dispatch(null, null, this);
    }
}
