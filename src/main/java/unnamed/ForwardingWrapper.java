/*
 * Concrete ForwardingBase that only passes its DelegateFuture to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {
    public ForwardingWrapper(DelegateFuture delegate) {
        super(delegate);
    }
}
