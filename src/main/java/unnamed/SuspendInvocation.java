/*
 * Resumes a suspended animateBounds call of a SpringScaleAnimator. It keeps the resumed result and
 * a label, then re-enters the function with itself as the continuation, passing null and zeros for
 * the other arguments.
 */
package unnamed;

public final class SuspendInvocation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SpringScaleAnimator owner;

    public SuspendInvocation(SpringScaleAnimator animatorScaleImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = animatorScaleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return SpringScaleAnimator.animateBounds(this.owner, null, 0.0f, 0.0f, null, this);
    }
}
