/*
 * Resumes a suspended call of SuspendHost.execute. It saves the value it was resumed with and
 * calls execute again, passing itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation14 extends pj2 {
    public Object result;
    public int label;
    public final SuspendHost host;

    /**
     * host is the object whose execute is re-entered on every resume.
     */
    public SuspendContinuation14(SuspendHost host, Continuation3<? super SuspendContinuation14> continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object object) throws CodedException2 {
        this.result = object;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.host.execute(null, null, null, null, this);
    }
}
