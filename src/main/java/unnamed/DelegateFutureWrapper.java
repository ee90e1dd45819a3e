/*
 * Wraps a DelegateFuture by handing it to the lvd constructor, adding no behaviour of its own.
 */
package unnamed;

public final class DelegateFutureWrapper extends lvd {
    public DelegateFutureWrapper(DelegateFuture delegateFuture) {
        super(delegateFuture);
    }
}
