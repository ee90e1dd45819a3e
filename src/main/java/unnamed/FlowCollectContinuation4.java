/*
 * Saved state for a suspended emit call on a counting emitter. On resume it stores the result,
 * sets the sign bit of label, and calls emit again with null and itself.
 */
package unnamed;

public final class FlowCollectContinuation4 extends pj2 {
    public Object result;
    public int label;
    public final CountingEmitter emitter;

    public FlowCollectContinuation4(CountingEmitter countingEmitter, nj2 continuation) {
        super(continuation);
        this.emitter = countingEmitter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this continuation is being resumed rather than newly
        // created.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
