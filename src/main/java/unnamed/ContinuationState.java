/*
 * Holds the suspended state of ProviderSource.submitRequests: the resumed result, a label and a
 * flag. On resume, invokeSuspend stores the result, sets the label's sign bit and calls
 * submitRequests again with null and zero arguments and with itself.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl2 {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ProviderSource owner;

    public ContinuationState(ProviderSource providerSource, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = providerSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitRequests(null, 0, null, 0, 0, 0, this);
    }
}
