/*
 * Adds no behaviour; it builds a DelegateWrapper around the given DelegateFuture.
 */
package unnamed;

public final class ListWrapper2 extends DelegateWrapper {
    public ListWrapper2(DelegateFuture delegate) {
        super(delegate);
    }
}
