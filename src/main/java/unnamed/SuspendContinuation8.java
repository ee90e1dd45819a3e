/*
 * Continuation for SuspendingRequest.execute. It holds key, holder and source across suspension,
 * stores the resumed result, sets the top bit of label, and re-enters execute with nulls and
 * itself.
 */
package unnamed;

public final class SuspendContinuation8 extends pj2 {
    public Object result;
    public final SuspendingRequest owner;
    public String key;
    public int label;
    public ResultHolder holder;
    public SourceData source;

    public SuspendContinuation8(SuspendingRequest owner, nj2<? super SuspendContinuation8> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, null, null, this);
    }
}
