/*
 * A suspension frame for InAppMessagesStore.queryMessages: it keeps the store, key, target and
 * last result, and invokeSuspend re-enters queryMessages with this frame.
 */
package unnamed;

public final class InAppMessagesQueryContinuation extends CoroutineFrame
{
    public int stateIndex;
    public Object result;
    public final InAppMessagesStore repositoryRef;
    public InAppMessagesStore repository;
    public String key;
    public CardModel target;

    public InAppMessagesQueryContinuation(InAppMessagesStore store, Continuation3<? super InAppMessagesQueryContinuation> completion)
    {
        super(completion);
        this.repositoryRef = store;
    }

    @Override
    public final Object invokeSuspend(Object outcome)
    {
        this.result = outcome;
        // Sets the sign bit of stateIndex and keeps its lower bits before re-entering.
        this.stateIndex |= Integer.MIN_VALUE;
        return InAppMessagesStore.queryMessages(this.repositoryRef, null, null, this);
    }
}
