/*
 * Continuation that keeps the state of a suspended RequestExecutor.execute call and re-enters that
 * call when resumed.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl {
    public DensityDelegate manager;
    public SeekListener request;
    public RequestListener listener;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of label, leaving the lower bits unchanged; for example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return RequestExecutor.execute(null, null, null, this);
    }

    public SuspendContinuation3(Continuation3 continuation) {
        super(continuation);
    }
}
