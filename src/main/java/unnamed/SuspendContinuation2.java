/*
 * Continuation frame for a suspending call on its owner. It stores the resumed value and passes
 * control back to the owner.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationFrame {
    public int savedIndex;
    public AutoCloseable resource;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendContinuation2(CoroutineOwner coroutineOwner, ContinuationFrame continuationFrame) {
        super(continuationFrame);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before the owner's resume is re-entered with selector 0 and
        // this frame.
        this.label |= 0x80000000;
        return this.owner.resume(0, this);
    }
}
