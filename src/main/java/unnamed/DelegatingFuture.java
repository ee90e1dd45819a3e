package unnamed;

/**
 * Adds nothing to ForwardingFuture beyond a constructor taking a DelegateFuture.
 */
public final class DelegatingFuture extends ForwardingFuture {
    public DelegatingFuture(DelegateFuture delegateFuture) {
        super(delegateFuture);
    }
}
