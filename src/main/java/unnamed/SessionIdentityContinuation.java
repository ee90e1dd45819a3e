/*
 * Suspension frame for BackgroundStyler.fetchSessionIdentity: on resume it stores the result, sets
 * the label's sign bit and calls fetchSessionIdentity again with this frame.
 */
package unnamed;

public final class SessionIdentityContinuation extends CoroutineFrame {
    public Object lastValue;
    public int label;
    public final BackgroundStyler owner;
    public Object result;

    public SessionIdentityContinuation(BackgroundStyler owner, CoroutineFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.fetchSessionIdentity(null, this);
    }
}
