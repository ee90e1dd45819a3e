/*
 * Continuation state for a suspending call on a CoroutineOwner. Its fields hold values saved
 * across suspension points. Resuming stores the result, flags the label and calls back into
 * execute with this state.
 */
package unnamed;

import java.util.List;

public final class SuspendCallState extends ContinuationImpl {
    public long J$0;
    public int label;
    public List table;
    public int type;
    public Object result;
    public boolean Z$0;
    public AutoCloseable closeable;
    public final CoroutineOwner owner;
    public int I$0;
    public CallHandle handle;
    public int I$1;
    public CoroutineOwner L$0;

    public SuspendCallState(CoroutineOwner coroutineOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags the state as resumed; for example, label 2 becomes 0x80000002,
        // which is negative.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0, 0L, null, false, this);
    }
}
