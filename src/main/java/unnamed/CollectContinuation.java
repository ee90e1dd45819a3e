/*
 * Suspension frame for CollectableFlow.collect: when resumed, it stores the incoming result, sets
 * the sign bit of label as a resume marker and re-enters collect with itself as continuation.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl {

    public Collector collector;

    public Object result;

    public int label;

    public final CollectableFlow flow;

    public CollectContinuation(CollectableFlow flow, Continuation3 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
