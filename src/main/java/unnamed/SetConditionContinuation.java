/*
 * Holds the suspended state of ConditionRegistry.setCondition between resumptions: the fields keep
 * its locals, and invokeSuspend stores the result, sets the high bit of label and calls
 * setCondition again with null arguments and itself.
 */
package unnamed;

public final class SetConditionContinuation extends ContinuationImpl {

    public ConditionRegistry tempOwner;

    public String tag;

    public ConditionType model;

    public Flow flow;

    public ConditionState session;

    public Object result;

    public int label;

    public final ConditionRegistry owner;

    public SetConditionContinuation(ConditionRegistry owner, Continuation3<? super SetConditionContinuation> n) {
        super(n);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object p0) {
        result = p0;
        label |= 0x80000000;
        return owner.setCondition(null, null, null, this);
    }
}
