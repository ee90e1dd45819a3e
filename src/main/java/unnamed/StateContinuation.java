/*
 * Resumes a suspended JsonChecker.check call. invokeSuspend saves the result, flags the label and
 * calls check again with this frame; L$0 is a JsonChecker slot on the frame.
 */
package unnamed;

public final class StateContinuation extends ContinuationFrame {
    public JsonChecker L$0;
    public Object result;
    public int label;
    public final JsonChecker this$0;

    public StateContinuation(JsonChecker jsonChecker, CoroutineContinuation<? super StateContinuation> continuation) {
        super(continuation);
        this.this$0 = jsonChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 位操作：设置 label 的最高位（0x80000000），用于标记协程状态
        this.label |= Integer.MIN_VALUE;
        return this.this$0.check(null, this);
    }
}
