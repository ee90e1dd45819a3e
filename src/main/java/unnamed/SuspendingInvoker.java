/*
 * Resumption frame for a suspending call on owner: on resume it stores the result, sets the
 * label's top bit and calls the owner's Z again with two zeros and itself.
 */
package unnamed;

public final class SuspendingInvoker extends pj2 {
    public long endTime;
    public long startTime;
    public Object result;
    public int label;
    public final o78 owner;

    public SuspendingInvoker(o78 nestedscrollnode, pj2 continuation) {
        super(continuation);
        owner = nestedscrollnode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.Z(0L, 0L, this);
    }
}
