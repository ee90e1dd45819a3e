/*
 * Continuation frame for the suspending RetryPolicy.execute: on resume it stores the incoming
 * result, sets the sign bit of labelBits and calls execute again with itself as the continuation.
 */
package unnamed;

public final class ContinuationState2 extends ContinuationImpl2 {
    public RetryPolicy client;
    public Object firstValue;
    public int labelBits;
    public final RetryPolicy outer;
    public Object result;
    public ChunkState session;

    public ContinuationState2(RetryPolicy sseClient, ContinuationImpl2 continuation) {
        super(continuation);
        this.outer = sseClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return RetryPolicy.execute(this.outer, null, this);
    }
}
