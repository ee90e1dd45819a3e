/*
 * Holds the suspended state of a call into SuspendFunctionRunner.run. On resume it stores the
 * incoming result, sets label's sign bit while keeping its low bits, and re-enters run with itself
 * as the continuation.
 */
package unnamed;

public final class CollectContinuation2 extends SuspendContinuation {

    public CollectTarget collector;
    public boolean suspended;
    public Object result;
    public int label;
    public final SuspendFunctionRunner owner;

    public CollectContinuation2(SuspendFunctionRunner runner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
