/*
 * A suspend-function continuation that, when resumed, stores the result and re-enters
 * ProgressBinding.delay with a zero delay.
 */
package unnamed;

public final class DelayedResumeContinuation extends pj2 {
    public final ProgressBinding delayer;
    public Object result;
    public int resumeLabel;

    public DelayedResumeContinuation(ProgressBinding progressBinding, pj2 continuation) {
        super(continuation);
        this.delayer = progressBinding;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the label tells the re-entered delay call that it is resuming
        // rather than starting fresh.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.delayer.delay(0L, this);
    }
}
