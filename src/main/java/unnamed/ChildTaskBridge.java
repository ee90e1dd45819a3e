/*
 * Forwards to a delegate future; sendEvent calls ensureWritable first, then sets the eligibility
 * on the target cast to UploadEligibilityInfo.
 */
package unnamed;

public final class ChildTaskBridge extends ForwardingFuture {
    public ChildTaskBridge(final DelegateFuture stage) {
        super(stage);
    }

    public final void sendEvent(final EligibilityState eligibility) {
        this.ensureWritable();
        ((UploadEligibilityInfo)this.target).setEligibility(eligibility);
    }
}
