package unnamed;

/**
 * Holds the locals of a suspended collect() call between resumptions; label records the step at
 * which it resumes.
 */
public final class FlowCollectContinuation3 extends ContinuationImpl {
    public FlowEmitter emitter;
    public FlowSource source;
    public Object value;
    public Object result;
    public int label;
    public final FlowCollectOperation operation;

    public FlowCollectContinuation3(FlowCollectOperation operation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.operation = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed so collect() picks up from the saved label
        this.label |= 0x80000000;
        return this.operation.collect(null, this);
    }
}
