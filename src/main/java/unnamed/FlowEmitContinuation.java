/*
 * Resumption frame for DispatchingFlowCollector.emit: on resume it stores the result, sets the
 * sign bit of label, and calls emit again with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DispatchingFlowCollector collector;

    public FlowEmitContinuation(DispatchingFlowCollector dispatchingFlowCollector, Continuation3 continuation) {
        super(continuation);
        this.collector = dispatchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry so emit can read it from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
