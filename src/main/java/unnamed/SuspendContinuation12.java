/*
 * Continuation object for a suspending call on SuspendingOwner. It keeps the owner, a result slot
 * and a state word. On resumption it re-enters owner.execute with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation12 extends ContinuationImpl
{
    public Object result;
    public int stateBits;
    public final SuspendingOwner owner;
    public SuspendingOwner target;
    public CardModel pending;

    public SuspendContinuation12(SuspendingOwner owner, Continuation3<? super SuspendContinuation12> completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o)
    {
        // Stores the value the call resumes with before execute is re-entered.
        this.result = o;
        // High bit marks the call as a resumption
        this.stateBits |= Integer.MIN_VALUE;

        // null goes in as execute's first argument; this object carries the state.
        return owner.execute(null, this);
    }
}
