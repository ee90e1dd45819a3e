/*
 * Resumption frame for SuspendFunctionRunner.execute holding the saved state, job and result; on
 * resume it sets the label's top bit and calls execute again with null and itself.
 */
package unnamed;

public final class SuspendingRunner extends pj2 {
    public Object state;
    public c58 job;
    public Object result;
    public int label;
    public final SuspendFunctionRunner owner;

    public SuspendingRunner(SuspendFunctionRunner suspendableRunner, pj2 continuation) {
        super(continuation);
        owner = suspendableRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.execute(null, this);
    }
}
