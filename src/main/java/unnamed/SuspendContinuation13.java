/*
 * Holds the locals of a suspended CoroutineOwner.resumeSuspend call between suspensions. Resuming
 * stores the result and calls resumeSuspend again, with this object as its continuation.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation13 extends pj2 {
    public CoroutineOwner source;
    public AutoCloseable resource;
    public long startTime;
    public Object result;
    public int flags;
    public int index;
    public List items;
    public CursorState cursor;
    public final CoroutineOwner this$0;

    public SuspendContinuation13(CoroutineOwner owner, pj2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit and leaves the other bits of flags as they were. It then calls back
        // with null and zero arguments.
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.resumeSuspend(null, 0L, 0, null, this);
    }
}
