/*
 * Resumable state for a suspending step of CoroutineOwner, keeping the result, label and other
 * values between resumptions.
 */
package unnamed;

public final class SuspendContinuation9 extends BaseContinuation {
    public AutoCloseable closeable;
    public int label;
    public final CoroutineOwner owner;
    public Object result;
    public long timeMillis;

    public SuspendContinuation9(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this continuation as resumed before awaitStep runs
        // again with a zero argument.
        this.label |= 0x80000000;
        Long l = 0L;
        return CoroutineOwner.awaitStep(this.owner, l.longValue(), this);
    }
}
