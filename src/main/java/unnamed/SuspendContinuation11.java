package unnamed;

public final class SuspendContinuation11 extends pj2 {
    public Object result;
    public int state;
    public final ob2 owner;
    public ub0 pending;
    public int attempt;
    public pg1 request;
    public String tag;
    public long startTime;

    public SuspendContinuation11(ob2 owner, pj2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed for the owner's state machine.
        this.state |= Integer.MIN_VALUE;
        return this.owner.e(null, 0, 0L, null, null, this);
    }
}
