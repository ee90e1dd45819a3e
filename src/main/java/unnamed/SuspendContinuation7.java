package unnamed;

public final class SuspendContinuation7 extends ContinuationImpl {
    public DispatchContext context;
    public TaskHandle task;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendContinuation7(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TransactionRunner.run(null, false, null, this);
    }
}
