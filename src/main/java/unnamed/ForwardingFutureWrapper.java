/*
 * Final DelegatingBase subclass that only passes its DelegateFuture to the superclass.
 */
package unnamed;

public final class ForwardingFutureWrapper extends DelegatingBase {
  public ForwardingFutureWrapper(DelegateFuture delegate) {
    super(delegate);
  }

}
