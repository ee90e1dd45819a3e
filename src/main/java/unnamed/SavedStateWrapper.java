/*
 * Wraps a DelegateFuture and inherits all behaviour from ForwardingFuture unchanged.
 */
package unnamed;

public final class SavedStateWrapper extends ForwardingFuture {
   public SavedStateWrapper(DelegateFuture delegate) {
      super(delegate);
   }
}
