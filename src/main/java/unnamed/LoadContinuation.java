/*
 * Holds the state of InAppMessagesStore.load across suspensions; the mutable fields keep values
 * load needs when it resumes.
 */
package unnamed;

public final class LoadContinuation extends ContinuationImpl {
    public InAppMessagesStore handler;
    public Object result;
    public int resultFlags;
    public final InAppMessagesStore owner;
    public HttpClientConfig request;
    public String name;
    public String key;
    public Flow pending;

    public LoadContinuation(InAppMessagesStore inAppMessagesStore, Continuation3<? super LoadContinuation> continuation) {
        super(continuation);
        this.owner = inAppMessagesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, then re-enters load with this same object so
        // it continues from the stored state.
        this.resultFlags |= Integer.MIN_VALUE;
        return InAppMessagesStore.load(this.owner, null, this);
    }
}
