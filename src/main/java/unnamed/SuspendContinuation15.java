/*
 * Holds suspend state for SuspendHost.process: on resume it stores the result, sets the top bit of
 * label, and re-enters process with the outer host and this continuation.
 */
package unnamed;

public final class SuspendContinuation15 extends ContinuationImpl {
    public final SuspendHost outer;
    public SuspendHost owner;
    public int label;
    public Object result;

    public SuspendContinuation15(SuspendHost outer, Continuation3<? super SuspendContinuation15> completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendHost.process(this.outer, null, this);
    }
}
