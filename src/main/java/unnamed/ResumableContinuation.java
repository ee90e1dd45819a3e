/*
 * Continuation for a suspended createSession call. On resume it stores the result, sets the sign
 * bit of state, and re-enters createSession with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CameraSessionFactory owner;

    public ResumableContinuation(CameraSessionFactory factory, ContinuationImpl completion) {
        super(completion);
        this.owner = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The Integer.MIN_VALUE bit marks this continuation as being resumed, which is how a
        // Kotlin suspend function tells a resume apart from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.createSession(null, null, this);
    }
}
