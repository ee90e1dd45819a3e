/*
 * Resumes a suspended ActionRunner.run call. invokeSuspend stores the delivered result, flags the
 * label and calls run again with this frame, so run can continue from the frame's saved label.
 */
package unnamed;

public final class ActionContinuation extends ContinuationFrame {
    public final ActionRunner this$0;
    public Object result;
    public int label;
    public ActionRunner stateMachine;

    public ActionContinuation(ActionRunner actionRunner, CoroutineContinuation<? super ActionContinuation> continuation) {
        super(continuation);
        this.this$0 = actionRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ActionException {
        this.result = obj;
        // 设置 label 的最高位，用于标记协程状态
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, null, this);
    }
}
