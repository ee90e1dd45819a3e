/*
 * Resumption object for a suspending RequestExecutor.execute call: invokeSuspend stores the
 * resumed value in input, sets the sign bit of flags, and calls execute again with null arguments
 * and itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends BaseContinuation {
    public int flags;
    public RequestExecutor source;
    public String name;
    public String key;
    public ClientSettings channel;
    public ElapsedTimeLambda result;
    public Object input;
    public final RequestExecutor delegate;

    public SuspendContinuation4(RequestExecutor impl, Continuation3<? super SuspendContinuation4> continuation) {
        super(continuation);
        this.delegate = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The high bit marks that the call is being resumed.
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.execute(null, null, null, null, this);
    }
}
