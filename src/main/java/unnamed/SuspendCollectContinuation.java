/*
 * Saved state for a suspended SuspendSource.execute call. On resume it stores the result, sets the
 * sign bit of label, and re-enters execute with itself.
 */
package unnamed;

public final class SuspendCollectContinuation extends pj2 {
    public Object result;
    public int label;
    public final SuspendSource source;

    public SuspendCollectContinuation(SuspendSource source, pj2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells execute that this continuation is being resumed rather than newly
        // created.
        this.label |= Integer.MIN_VALUE;
        return SuspendSource.execute(this.source, this);
    }
}
