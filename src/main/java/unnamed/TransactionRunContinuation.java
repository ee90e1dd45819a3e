/*
 * Suspension state for TransactionRunner.run: the fields keep its saved values and step label, and
 * invokeSuspend stores the resumed result and calls run again with this object.
 */
package unnamed;

public final class TransactionRunContinuation extends ContinuationImpl {
    public DispatchContext context;
    public TaskHandle task;
    public boolean flag;
    public Object result;
    public int label;

    public TransactionRunContinuation(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TransactionRunner.run(null, false, null, this);
    }
}
