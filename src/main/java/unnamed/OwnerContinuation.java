/*
 * Continuation frame for n61.F. invokeSuspend records the result and sets the label's sign bit,
 * then calls n61.F again with this frame. It returns COROUTINE_SUSPENDED as is and wraps any other
 * value in ow1.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final n61 owner;

    public OwnerContinuation(n61 n, ContinuationImpl2 pj) {
        super(pj);
        this.owner = n;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = n61.F(this.owner, this);
        if (value == do2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new ow1(value);
    }
}
