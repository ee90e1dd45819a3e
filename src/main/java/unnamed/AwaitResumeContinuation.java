/*
 * Resume point for ApplicationHolder.awaitResume: each resume stores the incoming result and
 * re-enters awaitResume with this same object as its continuation.
 */
package unnamed;

public final class AwaitResumeContinuation extends ContinuationImpl {
    public ApplicationHolder savedHolder;
    public boolean isResumed;
    public Object result;
    public int label;
    public final ApplicationHolder this$0;

    AwaitResumeContinuation(final ApplicationHolder flow, final Continuation completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin coroutine marker for a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitResume(false, this);
    }
}
